package co.torvotro.cinema.view.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import co.torvotro.cinema.R
import co.torvotro.cinema.utilities.isOfflineUser
import co.torvotro.cinema.utilities.logAnalyticsEnabled
import co.torvotro.cinema.utilities.user
import co.torvotro.cinema.view_model.AuthViewModel
import app.ui.binding.SettingsScreenBinding
import unnamed.makeGone

/**
 * Settings screen whose visible entries depend on offline and kid status.
 */
class MoreFragment : BaseFragment<SettingsScreenBinding>(R.layout.fragment_more) {
    private val viewModelDelegate: AuthViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            this?.apply {
                toggle.apply {
                    toolBar.bindFragment(this@MoreFragment)
                    // Reflects the persisted analytics flag before the change listener is attached
                    // below, so this initial set does not write it back.
                    isChecked = logAnalyticsEnabled
                    versionTexView.setTextSafe("${getString(R.string.caption_version_status)} 4.6.12")
                    // Offline users get no family watch section and no analytics toggle.
                    if (isOfflineUser) {
                        familyWatchImage.makeGone()
                        familyWatchTitle.makeGone()
                        toggle.makeGone()
                        line2.makeGone()
                    }
                    // Feedback is hidden for kid accounts and for offline users.
                    if ((user()?.isKid == true) || isOfflineUser) {
                        feedbackImage.makeGone()
                        feedbackTitle.makeGone()
                    }
                }
            }
        }

        binding?.apply {
            toolBar.setNavigationClickListener { navController.navigateUp() }
            helpIcon.setOnClickListener { nav { to(MoreFragmentDirections.actionMoreFragmentToSettingsSubFragment()) } }
            nameText.setOnClickListener { nav { to(MoreFragmentDirections.actionMoreFragmentToProfileDetailsFragment()) } }
            // Writes straight through to the stored analytics preference on every toggle.
            toggle.setOnCheckedChangeListener { _, isChecked ->
                logAnalyticsEnabled = isChecked
            }
            actionText.setOnClickListener { viewModelDelegate.logout() }
            emailText.setOnClickListener {
                navController.nav().to(MoreFragmentDirections.actionMoreFragmentToFeedbackFragment())
            }
            feedbackTitle.setOnClickListener {
                navController.nav().to(MoreFragmentDirections.actionMoreFragmentToHistoryFragment())
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
