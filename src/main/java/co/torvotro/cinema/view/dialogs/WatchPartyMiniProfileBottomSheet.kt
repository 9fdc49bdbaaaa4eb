/*
 * Shows a bottom-sheet card for one watch party member and lets the user follow, unfollow or kick
 * them. It shows the name and image from its arguments, loads the full profile through
 * ProfileViewModel, and sends kicks through WatchPartyViewModel. The view switches between
 * loading, error and details states. The follow button flips as soon as it is tapped and reverts
 * only when the matching result is an error. The four progress flags are saved with the instance
 * state and restored before the observers are attached, so a recreated card keeps a pending toggle
 * and the user's choice.
 */
package co.torvotro.cinema.view.dialogs

import unnamed.loadImage
import unnamed.showSnackbar

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.UserProfile
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.view_model.ProfileViewModel
import co.torvotro.cinema.view_model.WatchPartyViewModel
import app.ui.binding.DetailBinding2

class WatchPartyMiniProfileBottomSheet : BaseDialogFragment<DetailBinding2>(
    R.layout.bottom_sheet_watch_party_mini_profile
) {

    /**
     * Read from the arguments in onViewCreated. A missing, zero or negative id closes the dialog
     * before any view or observer is set up.
     */
    var profileId: Int = 0
    var isOwnProfile: Boolean = false
    /**
     * Read from the arguments. The kick button is shown only when this is true and the card is not
     * the user's own profile.
     */
    var canKick: Boolean = false

    /**
     * Last successfully loaded profile. updateFollowButton reads its isFollowingMe to choose
     * between the follow back and follow labels.
     */
    private var profile: UserProfile? = null

    /**
     * State shown on the follow button. It is taken from the loaded profile only while no toggle
     * is pending or made, flips on each tap and reverts on an error result.
     */
    var isFollowing: Boolean = false
    // Set while a follow or unfollow request is pending; further taps are ignored.
    var followInFlight: Boolean = false
    // Set once the user has toggled follow on this card.
    var followTouched: Boolean = false

    /**
     * Notified with the profile id and the follow state shown on this card
     * whenever that state changes.
     */
    var onFollowChange: ((userId: Int, nowFollowing: Boolean) -> Unit)? = null

    private val profileViewModel: ProfileViewModel by viewModels()
    val watchPartyViewModel: WatchPartyViewModel by viewModels()

    companion object {
        // Keys for the fragment arguments and, below, for the saved instance state.
        private const val PROFILE_ID = "PROFILE_ID"
        private const val ARG_NAME = "watch_party_mini_profile_name"
        private const val ARG_IMAGE_URL = "watch_party_mini_profile_image"
        private const val ARG_CAN_KICK = "watch_party_mini_profile_can_kick"

        private const val I_FOLLOWING = "wp_mini_is_following"
        private const val FOLLOW_IN_FLIGHT = "wp_mini_follow_in_flight"
        private const val FOLLOW_TOUCHED = "wp_mini_follow_touched"
        private const val KICK_IN_FLIGHT = "wp_mini_kick_in_flight"

        // Name and image URL are shown straight from these arguments, so the card has content
        // while the profile loads. A null name shows as empty text.
        fun newInstance(
            profileId: Int,
            name: String?,
            imageUrl: String?,
            canKick: Boolean = false,
        ): WatchPartyMiniProfileBottomSheet {

            val fragment = WatchPartyMiniProfileBottomSheet()

            val args = bundleOf(
                PROFILE_ID to profileId,
                ARG_NAME to name,
                ARG_IMAGE_URL to imageUrl,
                ARG_CAN_KICK to canKick,
            )

            fragment.arguments = args

            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drop the host callback together with the view.
        onFollowChange = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The loaded profile is not saved here; onViewCreated refetches only when the view model
        // holds no profile result.
        outState.putBoolean(I_FOLLOWING, isFollowing)
        outState.putBoolean(FOLLOW_IN_FLIGHT, followInFlight)
        outState.putBoolean(FOLLOW_TOUCHED, followTouched)
        outState.putBoolean(KICK_IN_FLIGHT, kickInFlight)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {

        super.onViewCreated(view, savedInstanceState)

        binding = DataBindingUtil.bind(view)

        // A missing argument reads as 0, which takes the cancel branch below.
        profileId = arguments?.getInt(PROFILE_ID, 0) ?: 0

        if (profileId <= 0) {

            cancelDialog()

            return
        }

        val me = UserSession.getProfile()
        // With no session profile, me?.id is null and never equals the Int id, so the card counts
        // as someone else's.
        isOwnProfile = me?.id == profileId
        canKick = arguments?.getBoolean(ARG_CAN_KICK, false) ?: false

        if (savedInstanceState != null) {

            isFollowing = savedInstanceState.getBoolean(I_FOLLOWING, false)
            followInFlight = savedInstanceState.getBoolean(FOLLOW_IN_FLIGHT, false)
            followTouched = savedInstanceState.getBoolean(FOLLOW_TOUCHED, false)
            kickInFlight = savedInstanceState.getBoolean(KICK_IN_FLIGHT, false)
        }

        binding?.apply {
            val avatars = listOf(image)

            avatars.onEach {

                // Clips the avatar to its view outline.
                it.clipToOutline = true
            }

            text4.text = arguments?.getString(ARG_NAME).orEmpty()

            image.loadImage(
                arguments?.getString(ARG_IMAGE_URL),
                R.drawable.placeholder,
            )

            image2.setOnClickListener { cancelDialog() }

            // list acts as the follow button, so all follow toggles enter through
            // handlePrimaryClick.
            list.setOnClickListener { handlePrimaryClick(profileId, it) }

            button.setOnClickListener { kickMember(profileId) }

            // Retries the profile fetch from the error state.
            materialButton.setOnClickListener { loadProfile() }
        }

        profileViewModel.userProfileLiveData.observe(
            viewLifecycleOwner
        ) {

            // Any result other than a Success carrying a UserProfile reaches onProfileLoaded as
            // null.
            onProfileLoaded((it as? Results.Success<*>)?.data as? UserProfile)
        }

        profileViewModel.followLiveData.observe(
            viewLifecycleOwner
        ) {

            // true marks results of followUser and false those of unfollowUser, so onFollowResult
            // can match them to the pending toggle.
            onFollowResult(it as Results<*>?, true)
        }

        profileViewModel.unfollowLiveData.observe(
            viewLifecycleOwner
        ) {

            onFollowResult(it as Results<*>?, false)
        }

        watchPartyViewModel.chatStateView.observe(
            viewLifecycleOwner
        ) {

            // The kick flag follows the view model's chat state, which is the only place it is
            // cleared again.
            kickInFlight = it.kickInFlight

            binding?.button?.isEnabled = !kickInFlight
        }

        // Fetch only when nothing is held. A held result is delivered by the observer above
        // instead.
        when (profileViewModel.userProfileLiveData.value) {

            null -> loadProfile()
            else -> {}
        }
    }

    private fun loadProfile() {

        showLoadingState()

        val profileId = profileId

        val me = UserSession.getProfile()

        when {

            // The own profile is requested without an id.
            (profileId == me?.id) -> profileViewModel.fetchUserProfile(null)

            else -> profileViewModel.fetchUserProfile(profileId)
        }
    }

    private fun onProfileLoaded(
        profile: UserProfile?
    ) {

        if (profile == null) {

            showErrorState()

            return
        }


        this.profile = profile

        // A pending or already made toggle keeps the state the user picked.
        if (!followInFlight && !followTouched) {

            // A null isFollowingHim counts as not following.
            isFollowing = when {

                profile.isFollowingHim == true -> true

                else -> false
            }
        }

        showDetailsState()
    }

    private fun handlePrimaryClick(
        profileId: Int,
        view: View
    ) {

        if (followInFlight) return

        followInFlight = true
        followTouched = true
        // The button stays disabled until onFollowResult handles a final result.
        view.isEnabled = false

        // The button flips right away; a failed request reverts it.
        val wasFollowing = isFollowing

        isFollowing = !wasFollowing

        updateFollowButton()

        // The host is told before the request completes. An error later sends the reverted state.
        onFollowChange?.invoke(profileId, isFollowing)

        when (wasFollowing) {

            true -> profileViewModel.unfollowUser(profileId)

            else -> profileViewModel.followUser(profileId)
        }
    }

    /**
     * Example: not following, tap. isFollowing becomes true and followUser is sent. The follow
     * result arrives with followDirection true, which equals isFollowing, so it is handled, while
     * an unfollow result would be ignored. A Loading result keeps the toggle pending. An Error
     * sets isFollowing back to false.
     */
    fun onFollowResult(
        result: Results<*>?,
        followDirection: Boolean
    ) {

        // Only the result of this card's pending toggle is handled.
        if (!(followInFlight && (followDirection == isFollowing) && result != null)) {

            return
        }

        if (result is Results.Loading) {

            return
        }

        // Success and Error both end the pending toggle. A success keeps the state already shown.
        followInFlight = false

        binding?.list?.isEnabled = true

        if (result is Results.Error) {

            isFollowing = !followDirection

            updateFollowButton()

            onFollowChange?.invoke(profileId, isFollowing)

            // Uses the first server error message, or a generic text when there is none.
            val message = result.error?.errors?.firstOrNull()?.message
                ?: getString(R.string.something_went_wrong)

            showMessage(R.color.red, message)
        }
    }

    private fun kickMember(profileId: Int) {

        // Repeat taps are ignored until chatStateView reports kickInFlight as false.
        if (kickInFlight) return

        kickInFlight = true

        binding?.button?.isEnabled = false

        watchPartyViewModel.chatKick(profileId)
    }

    var kickInFlight = false

    /**
     * Hides the progress and actions views and shows the tabs view.
     */
    fun showErrorState() {

        binding?.apply {

            hide(progress)

            hide(actions)

            show(tabs)
        }
    }

    fun showLoadingState() {

        binding?.apply {

            show(progress)

            hide(actions)

            hide(tabs)
        }
    }

    private fun showDetailsState() {

        binding?.apply {

            hide(progress)

            show(actions)

            hide(tabs)

            // The user cannot follow themselves, so the follow button is hidden on their own card.
            if (isOwnProfile) hide(list) else show(list)

            if (canKick && !isOwnProfile) show(button) else hide(button)

            // Restores the disabled state after recreation while a toggle or kick is still
            // pending.
            list.isEnabled = !followInFlight

            button.isEnabled = !kickInFlight
        }

        updateFollowButton()
    }


    /**
     * Example: not following and profile.isFollowingMe true gives the follow back label with the
     * follow_button color. Following gives the unfollow label with following_button. A null
     * profile falls back to the follow label.
     */
    fun updateFollowButton() {

        binding?.list?.let { button ->

            val textRes: Int
            val colorRes: Int

            if (isFollowing) {

                textRes = R.string.unfollow
                colorRes = R.color.following_button
            } else {

                colorRes = R.color.follow_button
                textRes = if (profile?.isFollowingMe == true) R.string.follow_back else R.string.follow
            }

            button.text = getString(textRes)

            button.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), colorRes))
        }
    }
}
