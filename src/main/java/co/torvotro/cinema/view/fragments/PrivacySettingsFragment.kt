/*
 * Shows the user's privacy settings as switches and sends each change to the view model as soon as
 * a switch is clicked. One observer loads the settings into the switches through a result handler;
 * a second observer tracks each save, so the loading view shows LOADING while a request runs,
 * SUCCESS after a save and the error's status on failure. The switch tag supplies the setting name
 * and the checked state is turned into a PUBLIC or PRIVATE status. Switches and labels for
 * subscriptions or watch parties are hidden when the session has those features turned off.
 */
package co.torvotro.cinema.view.fragments

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels

import app.ui.binding.BaseSettingsBinding
import app.ui.callbacks.PrivacySettingsResultHandler

import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.ErrorObj
import co.torvotro.cinema.utilities.EnumLoading
import co.torvotro.cinema.utilities.EnumPrivacySettingsStatus
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.utilities.withObserver
import co.torvotro.cinema.view_model.PrivacySettingsViewModel

import com.google.android.material.switchmaterial.SwitchMaterial
import unnamed.makeGone

/*
* Fragment for the user's privacy settings
* */
class PrivacySettingsFragment :
    BaseFragment<BaseSettingsBinding>(R.layout.fragment_privacy_settings) {

    val privacyViewModel by viewModels<PrivacySettingsViewModel>()

    private fun setupSwitchListener(switch: SwitchMaterial) = switch.setOnClickListener {
        // The tag must be a String or the cast throws; Android toggles the switch before calling
        // the click listener, so isChecked is already the new value.
        privacyViewModel.updatePrivacySetting(it.tag as String, (it as SwitchMaterial).toPrivacyStatus())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /*
        * sets up toolbar, with navigation listener
        * */
        binding?.toolBar?.apply {
            bindFragment(this@PrivacySettingsFragment)
            setNavigationClickListener {
                callback?.goBack()
            }
        }
        // Loading is shown while the settings load; the loaded settings set the switches.
        withObserver(
            privacyViewModel.privacySettingsLiveData,
            PrivacySettingsResultHandler(this, 0),
            { showLoading() },
            { error -> showError(error) }
        )
        // A saved change shows as loading until the server answers.
        withObserver(privacyViewModel.updateResultLiveData, { _ -> hideLoading() }, { showLoading() }, { error -> showError(error) })

        binding?.apply {
            /*
            * set's up action click listeners for switch buttons
            * */
            setupSwitchListener(switchA)
            setupSwitchListener(switchD)
            setupSwitchListener(switchF)
            setupSwitchListener(switchB)
            setupSwitchListener(switchC)
            setupSwitchListener(switchE)
        }

        /*
        * hides the settings of features
        * that are not enabled
        * */
        binding?.apply {
            // With subscriptions off, two labels and two switches are hidden.
            if (!UserSession.isSubscriptionsEnabled()) {
                labelD.makeGone()
                switchF.makeGone()
                labelA.makeGone()
                switchD.makeGone()
            }

            // With watch parties off, the divider, two labels and one switch are hidden.
            if (!UserSession.isWatchPartiesEnabled()) {
                divider2.makeGone()

                labelB.makeGone()

                labelC.makeGone()
                switchE.makeGone()
            }
        }
    }

    private fun showLoading() = binding?.loadingView?.setState(EnumLoading.LOADING)

    /**
     * Called after a successful save, so the loading view returns to SUCCESS.
     */
    private fun hideLoading() = binding?.loadingView?.setState(EnumLoading.SUCCESS)

    private fun showError(error: ErrorObj) = binding?.loadingView?.setState(error.loadingStatus)

    /**
     * The public wrapper exposes the private extension under the JVM name privacyStatusOf.
     */
    companion object {
        /** The status a settings switch sends, for callers outside this class. */
        @JvmName("privacyStatusOf")
        fun toPrivacyStatus(switch: SwitchMaterial): String = switch.toPrivacyStatus()

        private fun SwitchMaterial.toPrivacyStatus(): String {
            // A checked switch maps to the PUBLIC status, an unchecked one to PRIVATE.
            return if (isChecked)
                EnumPrivacySettingsStatus.PUBLIC.status
            else EnumPrivacySettingsStatus.PRIVATE.status
        }
    }
}
