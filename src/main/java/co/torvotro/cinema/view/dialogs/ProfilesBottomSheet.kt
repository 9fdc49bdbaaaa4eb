/*
 * Holds a ProfileViewModel scoped to this sheet and watches three of its streams. The profile list
 * fills the adapter and sets the PIN options for the current profile. The switch result closes the
 * sheet and starts MainActivity again. The forgotten-PIN answer shows a snackbar. The three header
 * views share ProfilesClickListener, told apart by 0, 1 and 2.
 */
package co.torvotro.cinema.view.dialogs

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.ui.binding.FormListBinding
import app.ui.listeners2.ProfilesClickListener
import app.ui.listeners2.ProfilesSheetAction
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.ProfilesResponse
import co.torvotro.cinema.model.data_models.response_models.User
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.view.activities.MainActivity
import co.torvotro.cinema.view.adapters.ListItemMarker
import co.torvotro.cinema.view.adapters.ProfilesAdapter
import co.torvotro.cinema.view_model.DownloadViewModel
import co.torvotro.cinema.view_model.ProfileViewModel
import unnamed.makeGone
import unnamed.makeVisible
import unnamed.showSnackbar

/**
 * The account's profiles: tapping one marks it (ProfileClickListener), the button switches to it
 * with the PIN when the profile has one (ProfilesClickListener). The title opens the PIN sheet and
 * the subtitle asks for a forgotten PIN. A switch reloads the activity for the new profile.
 */
class ProfilesBottomSheet : BaseDialogFragment<FormListBinding>(R.layout.profiles_bottom_sheet),
    ListItemMarker {
    companion object {
        fun newInstance(): ProfilesBottomSheet = ProfilesBottomSheet()
    }

    /**
     * Scoped to this sheet, so it survives the sheet's recreation. A newly opened sheet starts
     * with no profiles and loads them.
     */
    val profileViewModel by viewModels<ProfileViewModel>()
    /**
     * Scoped to the activity, so it is the instance any screen of that activity gets from
     * activityViewModels.
     */
    val downloadViewModel = activityViewModels<DownloadViewModel>()
    val adapter: ProfilesAdapter by lazy { ProfilesSheetAction(this, 0).invoke() as ProfilesAdapter }
    /**
     * Created on first use and reused for as long as this sheet lives.
     */
    val lazyHelper = lazy { PinCodeBottomSheet.instance() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DataBindingUtil.bind(view)
        binding?.apply {
            list.adapter = adapter
            titleText.setOnClickListener(ProfilesClickListener(this@ProfilesBottomSheet, 0))
            subtitleText.setOnClickListener(ProfilesClickListener(this@ProfilesBottomSheet, 1))
            submitButton.setOnClickListener(ProfilesClickListener(this@ProfilesBottomSheet, 2))
        }
        profileViewModel.profilesLiveData.observe(viewLifecycleOwner) { result ->
            binding?.loadingBar?.apply { if (result is Results.Loading) makeVisible() else makeGone() }
            when (result) {
                is Results.Success<*> -> {
                    // A null response or null list shows an empty list rather than an error.
                    val profiles = (result.data as ProfilesResponse?)?.profiles ?: arrayListOf()
                    adapter.clearItems()
                    // The adapter gets its own copy of the list.
                    adapter.setItems(ArrayList(profiles))
                    // If no profile is marked current, the PIN views keep whatever visibility they
                    // already had.
                    profiles.find { it.isCurrentProfile == true }?.let { bindPinOptions(it) }
                }
                is Results.Error -> showMessage(R.color.red, getString(R.string.failed))
                else -> {}
            }
        }
        profileViewModel.switchProfileLiveData.observe(viewLifecycleOwner) { result ->
            binding?.progressBar?.apply { if (result is Results.Loading) makeVisible() else makeGone() }
            when (result) {
                is Results.Success<*> -> {
                    // Taken once and the sheet removed before the activity is made again, so no
                    // restored sheet switches (and recreates) again.
                    profileViewModel.switchProfileLiveData.value = null
                    // With the value reset to null, this observer sees the reset but matches no
                    // branch except the bar, which it hides.
                    dismiss()
                    // A fresh activity for the new profile: recreate() keeps the screens' view
                    // models, so the profile tab showed the previous profile's header too.
                    activity?.let { it.startActivity(Intent(it, MainActivity::class.java)); it.finish() }
                }
                is Results.Error -> showMessage(R.color.red, getString(R.string.failed))
                else -> {}
            }
        }
        // The forgotten-PIN request's answer.
        profileViewModel.pinCodeLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Results.Success<*> -> binding?.root?.showSnackbar(getString(R.string.code_sent), R.color.snackbar_success)
                is Results.Error -> binding?.root?.showSnackbar(result.error?.errors?.firstOrNull()?.message ?: getString(R.string.failed), R.color.red)
                else -> {}
            }
        }
        // false: a list the view model already holds is shown as is, so recreating the view does
        // not load it again.
        refreshProfiles(false)
    }

    /** Loads the profiles unless they are loaded already; [force] loads them again. */
    fun refreshProfiles(force: Boolean) {
        // Example: after a Success, refreshProfiles(false) does nothing and refreshProfiles(true)
        // loads again. After Loading, Error or no value, both load.
        if (force || profileViewModel.profilesLiveData.value !is Results.Success<*>) profileViewModel.getProfiles()
    }

    /** The PIN input and the forgotten-PIN link show only for a profile that has a PIN. */
    fun bindPinOptions(user: User) {
        binding?.apply {
            // A null hasPinCode counts as no PIN and hides both views.
            if (user.hasPinCode == true) {
                inputLayout.makeVisible()
                subtitleText.makeVisible()
            } else {
                inputLayout.makeGone()
                subtitleText.makeGone()
            }
        }
    }

    /**
     * Closes the sheet for code that holds only this instance.
     */
    fun hidePanel() {
        dismiss()
    }
}
