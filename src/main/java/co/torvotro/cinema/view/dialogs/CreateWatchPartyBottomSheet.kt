/*
 * Shows a bottom sheet for setting up a watch party room: a name, a description, a public/private
 * toggle and a member limit that stays between 2 and 50. The create button passes these, with the
 * media type and a media id, to `WatchPartyViewModel.createRoom`. It then shows a loader, and
 * `connectStateView` keeps the in-flight state in sync. The member limit, visibility, in-flight
 * flag and lifecycle ownership are saved and restored across recreation. Closing the sheet leaves
 * the room through `WatchPartyManager` only when the view model is waiting for resume, the sheet
 * owns the room lifecycle and the close did not come from the start or close button.
 */
package co.torvotro.cinema.view.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyVisibility
import co.torvotro.cinema.model.networking.WatchPartyManager
import co.torvotro.cinema.view_model.WatchPartyViewModel
import androidx.databinding.DataBindingUtil
import unnamed.makeGone
import unnamed.makeVisible
import app.ui.binding.ContentBaseBinding
import app.player.callbacks.ActionDispatcher
import app.player.callbacks.CallbackDispatcher2
import co.torvotro.cinema.view.fragments.PostFragment

class CreateWatchPartyBottomSheet : BaseDialogFragment<ContentBaseBinding>(R.layout.bottom_sheet_create_watch_party) {

    val viewModel by viewModels<WatchPartyViewModel>()

    var mediaType: String = "MOVIE"
    /**
     * Starts at 10; the plus and minus buttons keep it between 2 and 50.
     */
    private var maxMembers: Int = 10
    /**
     * Passed to `createRoom`, and used as the id for the start button when `WatchPartyManager`
     * resolves no launch episode id.
     */
    var memberCountHint: Int = 0
    private var visibility: WatchPartyVisibility = WatchPartyVisibility.PRIVATE
    /**
     * When true, the title text is shown; otherwise it is hidden.
     */
    var aboutToCreate = false
    /**
     * Media id that is used only when `postId` is null.
     */
    var pendingRoomId: Int? = null
    var initialName: String? = null
    var initialDescription: String? = null
    /**
     * Must be true for `onDismiss` to leave the room.
     */
    var ownsRoomLifecycle = false
    /** The post the room is for; its media id when no pending room id is given. */
    var postId: Int? = null
    /**
     * Set by the start and close buttons so that `onDismiss` does not leave the room.
     */
    var isDismissing = false

    /**
     * Saved with the instance state; when true on view creation, the form is hidden and only the
     * loader is shown.
     */
    var createInFlight = false
    var nameWatcher: Function<*>? = null
    var groupListener: Function<*>? = null

    override fun onDestroyView() {
        super.onDestroyView()
        nameWatcher = null
        groupListener = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs before `super.onDismiss` so the room is left while the fragment is still attached.
        if (viewModel.isWaitingForResume && !isDismissing && ownsRoomLifecycle) {
            WatchPartyManager.leaveRoom {}
        }
        super.onDismiss(dialog)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys are read back at the top of `onViewCreated`.
        outState.putInt(STATE_MAX_MEMBERS, maxMembers)
        outState.putString(STATE_VISIBILITY, visibility.name)
        outState.putBoolean(STATE_OWNS_ROOM_LIFECYCLE, ownsRoomLifecycle)
        outState.putBoolean(STATE_CREATE_IN_FLIGHT, createInFlight)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        savedInstanceState?.let { state ->
            maxMembers = state.getInt(STATE_MAX_MEMBERS, maxMembers).coerceIn(2, 50)
            // An unknown name makes `valueOf` throw, which `runCatching` turns into null, so the
            // current visibility is kept.
            visibility = state.getString(STATE_VISIBILITY)?.runCatching {
                WatchPartyVisibility.valueOf(this)
            }?.getOrNull() ?: visibility
            ownsRoomLifecycle = state.getBoolean(STATE_OWNS_ROOM_LIFECYCLE, ownsRoomLifecycle)
            createInFlight = state.getBoolean(STATE_CREATE_IN_FLIGHT, createInFlight)
        }

        binding = DataBindingUtil.bind(view)
        binding?.apply {
            val descText = titleText
            val nameText = messageView
            initialName?.let { nameText.setText(it) }

            val descInput = descriptionView
            initialDescription?.let { descInput.setText(it) }

            // `aboutToCreate` only controls whether the title text is shown.
            if (aboutToCreate) {
                descText.makeVisible()
            } else descText.makeGone()
            subtitleText.text = "$maxMembers"
            updateMemberButtons()

            binding?.let {
                val checkedId = when (visibility) {
                    WatchPartyVisibility.PUBLIC -> R.id.visibility_public
                    WatchPartyVisibility.PRIVATE -> R.id.visibility_private
                }
                it.toggleGroup.check(checkedId)

                // Added after the initial `check`, so seeding the toggle from the saved visibility
                // does not pass through this listener.
                it.toggleGroup.addOnButtonCheckedListener { _, checkedButtonId, _ ->
                    when (checkedButtonId) {
                        R.id.visibility_public -> visibility = WatchPartyVisibility.PUBLIC
                        R.id.visibility_private -> visibility = WatchPartyVisibility.PRIVATE
                    }
                }
            }

            // ── Minus: remove a spot ──────────────────────────────────
            binding?.imageView?.setOnClickListener {
                // At 2 the tap is ignored; `updateMemberButtons` also dims and disables the button
                // there.
                if (maxMembers > 2) {
                    maxMembers--
                    binding?.subtitleText?.text = "$maxMembers"
                    updateMemberButtons()
                }
            }

            // ── Plus: add a spot ──────────────────────────────────────
            binding?.playIcon?.setOnClickListener {
                // At 50 the tap is ignored, matching the upper bound used on restore.
                if (maxMembers < 50) {
                    maxMembers++
                    binding?.subtitleText?.text = "$maxMembers"
                    updateMemberButtons()
                }
            }

            // ── Create Watch Party ────────────────────────────────────
            binding?.negativeButton?.setOnClickListener {
                val name = messageView.text.toString().trim()
                val description = descriptionView.text.toString().trim()
                // Without a pending media id or post id the tap is ignored and no request starts.
                val mediaId = pendingRoomId ?: postId ?: return@setOnClickListener

                createInFlight = true
                negativeButton.makeGone()
                loadingBar.makeVisible()
                // `postId` wins over `pendingRoomId` when both are set: with pendingRoomId 7 and
                // postId 3 the request carries 3, and with postId null it carries 7.
                viewModel.createRoom(name, description, visibility, maxMembers, mediaType, postId ?: mediaId, memberCountHint)
            }

            // ── Cancel ────────────────────────────────────────────────
            binding?.deleteButton?.setOnClickListener {
                // Does not set `isDismissing`, so cancelling can still leave the room in
                // `onDismiss`.
                binding?.let { dismiss() }
            }

            binding?.button?.setOnClickListener {
                isDismissing = true
                dismiss()
            }

            binding?.positiveButton?.setOnClickListener {
                it.makeGone()
                // The start button opens the player in the room as its host; the room stays, so dismissing does not leave it.
                (parentFragment as? PostFragment)?.let { post -> CallbackDispatcher2(post, 6)(WatchPartyManager.resolvedLaunchEpisodeId() ?: memberCountHint, true) }
                isDismissing = true
                dismiss()
            }

            // Restores the loading layout after recreation while a create request is still marked
            // in flight.
            if (createInFlight) {
                negativeButton.makeGone()
                contentRoot.makeGone()
                controlContainer.makeGone()
                loadingBar.makeVisible()
            }

            viewModel.connectStateView.observe(viewLifecycleOwner) { (isLoading, message) ->
                if (isLoading) {
                    // A loading state from the view model also marks the create as in flight, so
                    // the loader comes back if the sheet is recreated.
                    createInFlight = true
                    loadingBar.makeVisible()
                    negativeButton.makeGone()
                }
                // The whole pair, loading or not, is passed on, so this dispatcher also gets
                // states where loading has ended.
                ActionDispatcher(2, this, this@CreateWatchPartyBottomSheet)(isLoading to message)
            }
        }
    }

    // ── Helper ────────────────────────────────────────────────────────────

    fun updateMemberButtons() {
        // Called from `onViewCreated` and both member buttons; it does nothing once the view is
        // gone.
        val binding = binding ?: return
        val plus = binding.playIcon
        val minus = binding.imageView

        // Member buttons
        minus.isEnabled = maxMembers > 2
        // A disabled button is drawn at 40% opacity: at 2 members the minus button is dimmed, and
        // at 50 the plus button is dimmed.
        minus.alpha = if (minus.isEnabled) 1.0f else 0.4f

        plus.isEnabled = maxMembers < 50
        plus.alpha = if (plus.isEnabled) 1.0f else 0.4f
    }

    /**
     * Bundle keys for the values kept across recreation.
     */
    companion object {
        private val STATE_MAX_MEMBERS = "state_max_members"
        private val STATE_VISIBILITY = "state_visibility"
        private val STATE_OWNS_ROOM_LIFECYCLE = "state_owns_room_lifecycle"
        private val STATE_CREATE_IN_FLIGHT = "state_create_in_flight"
    }
}
