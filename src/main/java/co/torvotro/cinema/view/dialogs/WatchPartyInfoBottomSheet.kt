/*
 * Shows the watch party's members in a bottom sheet, with the room code in the header and follow,
 * unfollow and kick actions on each row. Member lists and the follow-status flag come from
 * WatchPartyManager LiveData, and every update goes through submitMembers, which lays local follow
 * overrides over the list before giving it to the adapter. A follow or unfollow tap records a
 * pending action and an immediate override, then calls ProfileViewModel; handleFollowResult undoes
 * the override if the call fails. The view marks the members list active while observed and
 * inactive again in onDestroyView.
 */
package co.torvotro.cinema.view.dialogs

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyMemberInfo
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.model.networking.WatchPartyManager
import co.torvotro.cinema.utilities.AboxInterface
import co.torvotro.cinema.utilities.ConfirmationLevel
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.utilities.safeNavigate
import co.torvotro.cinema.utilities.toast
import co.torvotro.cinema.view.adapters.WatchPartyMembersAdapter
import co.torvotro.cinema.view_model.ProfileViewModel
import co.torvotro.cinema.view_model.WatchPartyChatState
import co.torvotro.cinema.view_model.WatchPartyViewModel
import app.ui.binding.BaseListBinding
import app.ui.listeners2.WatchPartyInfoCallback
import app.ui.listeners2.WatchPartyInviteClickListener
import app.ui.listeners2.WatchPartyKickedClickListener
import androidx.databinding.DataBindingUtil
import androidx.appcompat.app.AlertDialog as ConfirmDialog

class WatchPartyInfoBottomSheet : BaseDialogFragment<BaseListBinding>(R.layout.bottom_sheet_watch_party_info) {

    /**
     * User id and requested follow state (true for follow, false for unfollow) of the latest
     * follow tap; handleFollowResult clears it on the first non-loading result and reads it to
     * undo the override on error.
     */
    var pendingAction: Pair<Int, Boolean>? = null
    /**
     * Written to the saved state and read back in onViewCreated, so it survives recreation of the
     * fragment.
     */
    var pendingKickUserId: Int? = null
    /**
     * Mirrors membersFollowStatusLoaded and changes how submitMembers resolves members that have
     * no override.
     */
    var followStatusLoaded = false

    /** Runs when the user confirms closing the party (DialogClickHandler kind 4). */
    var onLeaveClicked: (() -> Any?)? = null
    private var kickConfirmDialog: ConfirmDialog? = null

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Persist the pending kick so it survives recreation
        pendingKickUserId?.let { outState.putInt(KEY_PENDING_KICK, it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with setMembersListActive(true) in observeMembers.
        WatchPartyManager.setMembersListActive(false)
        kickConfirmDialog = null
    }
    val watchPartyViewModel by viewModels<WatchPartyViewModel>()
    val profileViewModel by viewModels<ProfileViewModel>()
    /**
     * Follow and unfollow taps flip the row at once through an override and only then start the
     * request; a member with a null userId is ignored.
     */
    private val membersAdapter: WatchPartyMembersAdapter = WatchPartyMembersAdapter(
            currentUserId = UserSession.getUser()?.id,
            onFollowClicked = { member ->
                member.userId?.let { userId ->
                    pendingAction = userId to true
                    setFollowOverride(userId, true)
                    profileViewModel.followUser(userId)
                }
            },
            onUnfollowClicked = { member ->
                member.userId?.let { userId ->
                    pendingAction = userId to false
                    setFollowOverride(userId, false)
                    profileViewModel.unfollowUser(userId)
                }
            },
            onKickClicked = { member ->
                WatchPartyInfoCallback(this, 2)(member)
            },
            // A member's row opens their mini profile.
            onMemberClick = app.ui.listeners2.WatchPartyInfoCallback(this, 0),
    )
    /**
     * Keyed by nullable user id; entries are only ever set here, never removed, so an override
     * outranks server data for the lifetime of this fragment instance.
     */
    private val followOverrides = mutableMapOf<Int?, Boolean?>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restore the pending kick kept in onSaveInstanceState
        savedInstanceState?.let {
            // The containsKey check is needed because getInt returns 0 for a missing key, which
            // would look like a real user id.
            if (it.containsKey(KEY_PENDING_KICK)) pendingKickUserId = it.getInt(KEY_PENDING_KICK)
        }
        // If binding yields null, no list, header or observers are set up.
        binding = DataBindingUtil.bind(view)
        binding?.let { safeBind ->
            setupRecycler(safeBind)
            // An empty code is shown when no room info has arrived yet.
            val roomCode = WatchPartyManager.roomInfo.value?.code.orEmpty()
            updateHeader(safeBind, roomCode)
            observeMembers(safeBind)
        }
    }

    private fun setupRecycler(binding: BaseListBinding) {
        binding.run {
            itemsList.run {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = membersAdapter
            }
        }
    }

    private fun updateHeader(binding: BaseListBinding, roomCode: String) {
        binding.run {
            subtitleView.text = roomCode
            titleView.setOnClickListener {
                // Only available in debug builds.
                if (AboxInterface.isDebug().not()) return@setOnClickListener
                findNavController().safeNavigate(
                        directionSourceId = R.id.watchPartyInfoBottomSheet,
                        action = WatchPartyInfoBottomSheetDirections.actionWatchPartyInfoToWatchPartyKicked()
                )
            }
            // Poster and more button share the invite listener with the room code and differ only
            // in the last argument.
            posterView.setOnClickListener(WatchPartyInviteClickListener(this@WatchPartyInfoBottomSheet, roomCode, 0))
            moreButton.setOnClickListener(WatchPartyInviteClickListener(this@WatchPartyInfoBottomSheet, roomCode, 1))
            backdropView.setOnClickListener(WatchPartyKickedClickListener(this@WatchPartyInfoBottomSheet, 1))
            // Like the title, the play button only navigates in debug builds and ignores taps
            // otherwise.
            playButton.setOnClickListener {
                if (AboxInterface.isDebug().not()) return@setOnClickListener
                findNavController().safeNavigate(
                        directionSourceId = R.id.watchPartyInfoBottomSheet,
                        action = WatchPartyInfoBottomSheetDirections.actionWatchPartyInfoToWatchPartyKicked()
                )
            }
        }
    }

    private fun observeMembers(binding: BaseListBinding) {
        // Tell the manager the members list is on screen
        WatchPartyManager.setMembersListActive(true)

        WatchPartyManager.members.observe(viewLifecycleOwner) { members ->
            submitMembers(members)
        }
        WatchPartyManager.membersFollowStatusLoaded.observe(viewLifecycleOwner) { loaded ->
            followStatusLoaded = loaded
            // Resubmits the current list so a change of the flag takes effect without waiting for
            // a new members emission.
            submitMembers(WatchPartyManager.members.value.orEmpty())
        }
        // Follow and unfollow results share one handler, which relies on pendingAction to know
        // what was requested.
        profileViewModel.followLiveData.observe(viewLifecycleOwner) { result ->
            handleFollowResult(result)
        }
        profileViewModel.unfollowLiveData.observe(viewLifecycleOwner) { result ->
            handleFollowResult(result)
        }
        watchPartyViewModel.chatStateView.observe(viewLifecycleOwner) { state ->
            when (state) {
                is WatchPartyChatState.UserKicked -> {
                    // Notify the host that the user was kicked
                    this.toast(R.string.wp_host_kicked)
                }
                is WatchPartyChatState.Error -> {
                    // Notify the host that it failed to kick the user
                    this.toast(R.string.wp_members_kick_error)
                }
                else -> Unit
            }
        }
        WatchPartyManager.isHost.observe(viewLifecycleOwner) { isHost ->
            binding.backdropView.isInvisible = isHost.not()
            if (isHost) {
                binding.playButton.setText(R.string.wp_players_ready)
                // For the host the button needs at least one member; this is evaluated only when
                // isHost emits, not when the members change.
                binding.playButton.isEnabled = WatchPartyManager.members.value.isNullOrEmpty().not()
            } else {
                binding.playButton.setText(R.string.wp_start_without_users)
                binding.playButton.isEnabled = true
            }
        }
    }

    fun setFollowOverride(userId: Int, isFollowing: Boolean) {
        followOverrides[userId] = isFollowing
        submitMembers(WatchPartyManager.members.value.orEmpty())
    }

    /**
     * Example: tapping follow on user 7 sets pendingAction to (7, true) and override 7 to true; an
     * Error then sets override 7 to false and shows a message, while any other result just clears
     * pendingAction. Null or Loading results, and any result with no pending action, are ignored.
     */
    fun handleFollowResult(result: Any?) {
        val action = pendingAction ?: return
        if (result == null) return
        if (result is Results.Loading) return
        pendingAction = null
        when (result) {
            is Results.Error -> {
                setFollowOverride(action.first, !action.second)
                // Uses the first server error message, else the generic API error text.
                val message = result.error
                        ?.errors
                        ?.firstOrNull()
                        ?.message
                        ?: getString(R.string.api_error)
                showMessage(R.color.error, message)
            }
            else -> Unit
        }
    }

    /**
     * Resolution order: an override wins, even when it is null; once statuses are loaded only
     * false is kept and true or null become null; before loading every status is null. Example:
     * isFollowingHim true, no override, loaded gives null.
     */
    fun submitMembers(members: List<WatchPartyMemberInfo>) {

        val merged = members.map { member ->
            val userId = member.userId

            val resolved = when {
                // The map key is nullable, so a member with a null userId can match an override
                // stored under null.
                userId in followOverrides -> followOverrides[userId]
                // Once statuses are loaded only an explicit "not following" is shown
                followStatusLoaded ->
                    if (member.isFollowingHim == false) false else null
                else -> null
            }

            // Members whose status is unchanged are passed through as they are, and only changed
            // ones are copied.
            if (resolved == member.isFollowingHim) {
                member
            } else {
                member.copy(isFollowingHim = resolved)
            }
        }
        membersAdapter.updateMembers(merged)
    }

    companion object {
        /**
         * Bundle key for pendingKickUserId.
         */
        private const val KEY_PENDING_KICK = "wp_info_pending_kick"
    }
}
