/*
 * Shows one button for each level of parentalAccess under a device-access label. A check icon
 * marks the selected level. Each button is built in code with its colors, font and ripple, added
 * to bottomRow and stretched to full width. Tapping any button closes the sheet.
 */
package co.torvotro.cinema.view.dialogs

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.ParentalAccess
import com.google.android.material.button.MaterialButton
import app.ui.binding.LinearRowBaseBinding

class ParentalAccessBottomSheet : BaseDialogFragment<LinearRowBaseBinding>(R.layout.bottom_sheet_quality) {
    var parentalAccess: ParentalAccess? = null
    /**
     * Callback slot cleared in onDestroyView so it is not kept past the view.
     */
    var adapter: (() -> Unit)? = null
    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DataBindingUtil.bind(view)

        binding?.apply {

            labelText.text = getString(R.string.device_access)
            // With no parentalAccess or no levels, no buttons are added.
            parentalAccess?.levels?.forEach {
                val button = MaterialButton(requireContext())
                // Each generated button gets its own id, since several are created at runtime.
                button.id = View.generateViewId()
                button.text = it.title
                button.iconGravity = MaterialButton.ICON_GRAVITY_START
                button.setTextColor(ContextCompat.getColor(requireContext(), R.color.highlight))
                button.setRippleColorResource(R.color.highlight_ripple)
                button.setIconTintResource(R.color.highlight)
                button.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.container))
                button.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.bold), Typeface.BOLD)
                button.setAllCaps(false)


                // Unselected levels get no icon, so only the selected one shows the check.
                if (it.isSelected) {
                    button.setIconResource(R.drawable.ic_baseline_check_24)
                } else {
                    button.icon = null
                }

                // Added before the width is set, because addView supplies the layout params that
                // the next line changes.
                bottomRow.addView(button)

                (button.layoutParams as ViewGroup.LayoutParams ).width = ViewGroup.LayoutParams.MATCH_PARENT

                // Every button only dismisses the sheet.
                button.setOnClickListener {
                    dismiss()
                }

            }
        }

    }
}
