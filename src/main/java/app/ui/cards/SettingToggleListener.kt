package app.ui.cards

import android.widget.CompoundButton
import com.orhanobut.hawk.Hawk

/**
 * Persists the state of a settings switch to Hawk under the key for its mode.
 */
class SettingToggleListener(private val mode: Int) : CompoundButton.OnCheckedChangeListener {

    /**
     * Mode 0 writes the "SENSITIVE_CONTENT" key; every other mode value, including unknown ones,
     * writes "FAMILY_WATCH".
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (mode) {
            MODE_SENSITIVE -> {
                Hawk.put("SENSITIVE_CONTENT", isChecked)
            }
            else -> {
                Hawk.put("FAMILY_WATCH", isChecked)
            }
        }
    }

    companion object {
        private const val MODE_SENSITIVE = 0
    }
}
