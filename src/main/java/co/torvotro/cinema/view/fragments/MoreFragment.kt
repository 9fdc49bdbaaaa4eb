package co.torvotro.cinema.view.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import co.torvotro.cinema.R
import co.torvotro.cinema.utilities.isOfflineUser
import co.torvotro.cinema.utilities.logAnalyticsEnabled
import co.torvotro.cinema.utilities.user
import co.torvotro.cinema.view_model.AuthViewModel
import app.ui.binding.SettingsScreenBinding
import app.ui.callbacks.MoreClickListener
import unnamed.makeGone
import unnamed.setTextSafe

/**
 * Settings screen whose visible entries depend on offline and kid status.
 */
class MoreFragment : BaseFragment<SettingsScreenBinding>(R.layout.fragment_more) {
    val viewModelDelegate: AuthViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            this?.apply {
                toggle.apply {
                    toolBar.bindFragment(this@MoreFragment)
                    // Reflects the persisted analytics flag before the change listener is attached
                    // below, so this initial set does not write it back.
                    isChecked = logAnalyticsEnabled
                    footerText.setTextSafe("${getString(R.string.caption_version_status)} 4.6.12")
                    // Offline users get no family watch section and no analytics toggle.
                    if (isOfflineUser) {
                        navIcon.makeGone()
                        titleText.makeGone()
                        toggle.makeGone()
                        bottomDivider.makeGone()
                    }
                    // Feedback is hidden for kid accounts and for offline users.
                    if ((user()?.isKid == true) || isOfflineUser) {
                        infoIcon.makeGone()
                        infoText.makeGone()
                    }
                }
            }
        }

        binding?.apply {
            toolBar.setNavigationClickListener { findNavController().navigateUp() }
            helpIcon.setOnClickListener { findNavController().navigate(MoreFragmentDirections.actionMoreFragmentToSettingsSubFragment()) }
            nameText.setOnClickListener { findNavController().navigate(MoreFragmentDirections.actionMoreFragmentToProfileDetailsFragment()) }
            // Writes straight through to the stored analytics preference on every toggle.
            toggle.setOnCheckedChangeListener { _, isChecked ->
                logAnalyticsEnabled = isChecked
            }
            actionText.setOnClickListener(MoreClickListener(this@MoreFragment, 3))
            emailText.setOnClickListener {
                findNavController().navigate(MoreFragmentDirections.actionMoreFragmentToFeedbackFragment())
            }
            infoText.setOnClickListener {
                findNavController().navigate(MoreFragmentDirections.actionMoreFragmentToHistoryFragment())
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
