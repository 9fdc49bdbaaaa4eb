/*
 * Sets up the More screen. It hides parts of the screen for offline users and kid accounts, and it
 * ties the analytics toggle to the stored logAnalyticsEnabled flag and to Firebase collection.
 * Clicks are routed to back navigation, to the settings fragment, and to MoreClickListener, which
 * receives this fragment and an index from 0 to 3. Every setup step reads the binding, so all of
 * it happens in onViewCreated.
 */
package co.torvotro.cinema.view.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.ui.FragmentKey
import com.google.firebase.analytics.FirebaseAnalytics
import co.torvotro.cinema.R
import co.torvotro.cinema.utilities.isOfflineUser
import co.torvotro.cinema.utilities.logAnalyticsEnabled
import co.torvotro.cinema.utilities.user
import co.torvotro.cinema.view_model.AuthViewModel
import app.ui.binding.SettingsScreenBinding
import app.ui.callbacks.MoreClickListener
import unnamed.makeGone
import unnamed.setTextSafe

class MoreFragment : BaseFragment<SettingsScreenBinding>(R.layout.fragment_more) {
    val viewModelDelegate: AuthViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            this?.apply {
                // Within toggle.apply, isChecked belongs to the toggle; the other names fall
                // through to the binding.
                toggle.apply {
                    toolBar.bindFragment(this@MoreFragment)
                    isChecked = logAnalyticsEnabled
                    footerText.setTextSafe("${getString(R.string.caption_version_status)} 4.6.12")
                    // Offline users lose the toggle and its neighbouring views, so they cannot
                    // change collection from this screen.
                    if (isOfflineUser) {
                        navIcon.makeGone()
                        titleText.makeGone()
                        toggle.makeGone()
                        bottomDivider.makeGone()
                    }
                    // Kid accounts and offline users both lose the info entry.
                    if ((user()?.isKid == true) || isOfflineUser) {
                        infoIcon.makeGone()
                        infoText.makeGone()
                    }
                }
            }
        }

        binding?.apply {
            toolBar.setNavigationClickListener { callback?.goBack() }
            subtitleText.setOnClickListener { callback?.showFragment(BaseFragment.getFragment(FragmentKey.SETTINGS)) }
            nameText.setOnClickListener(MoreClickListener(this@MoreFragment, 0))
            // Added after isChecked was set above, so the initial state does not write back to the
            // flag or to Firebase; only later user changes do.
            toggle.setOnCheckedChangeListener { _, isChecked ->
                logAnalyticsEnabled = isChecked
                // Firebase keeps the choice and reads it whenever the app logs (the ISP user property).
                FirebaseAnalytics.getInstance(requireContext()).setAnalyticsCollectionEnabled(isChecked)
            }
            actionText.setOnClickListener(MoreClickListener(this@MoreFragment, 3))
            emailText.setOnClickListener {
                MoreClickListener(this@MoreFragment, 1).onClick(it)
            }
            infoText.setOnClickListener {
                MoreClickListener(this@MoreFragment, 2).onClick(it)
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
