/*
 * Fills a bottom sheet with one full-width button for each PlaybackSpeed in speeds and marks the
 * selected one with a check icon. Every button's click goes through a TaggedClickListener that
 * holds the binding and the sheet. Callers set speeds and listener before the view is created, and
 * listener is cleared when the view is destroyed.
 */
package co.torvotro.cinema.view.dialogs

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.binding.SplitPanelBinding
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.PlaybackSpeed
import co.torvotro.cinema.utilities.AppUtils
import com.google.android.material.button.MaterialButton
import androidx.core.content.ContextCompat as ColorCompat
import androidx.core.content.res.ResourcesCompat as FontLoader
import E2.TaggedClickListener

class PlaybackSpeedBottomSheet : BaseDialogFragment<SplitPanelBinding>(R.layout.bottom_sheet_playback_speed) {
    /**
     * Not saved with the fragment's state, so a sheet the system recreates starts with null here
     * and shows no buttons; an empty list gives the same result.
     */
    var speeds: ArrayList<PlaybackSpeed>? = null
    var listener: ((PlaybackSpeed, Int) -> Unit)? = null


    override fun onDestroyView() {
        super.onDestroyView()
        listener = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DataBindingUtil.bind(view)
        val v = binding ?: return
        speeds?.forEach { speed ->
            val button = MaterialButton(requireContext()).apply {
                id = View.generateViewId()
                text = speed.label
                iconGravity = MaterialButton.ICON_GRAVITY_START
                AppUtils.offsetPattern
                setTextColor(ColorCompat.getColor(requireContext(), R.color.thin_light_gray))
                setRippleColorResource(R.color.ripple_gray)
                setIconTintResource(R.color.thin_light_gray)
                setBackgroundColor(ColorCompat.getColor(requireContext(), R.color.dialog_background))
                setTypeface(FontLoader.getFont(requireContext(), R.font.font_bold), Typeface.BOLD)
                isAllCaps = false

                if (speed.isSelected) setIconResource(R.drawable.ic_check)
                else icon = null
            }
            v.rightPanel.addView(button)
            // Width is set after addView because the button has no layout params until its parent
            // gives it default ones.
            button.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            button.setOnClickListener(TaggedClickListener(9, v, this@PlaybackSpeedBottomSheet))
        }
    }
}
