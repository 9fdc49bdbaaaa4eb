/*
 * Lists the Video entries in qualities as full-width buttons in bottomRow, each labelled with its
 * quality string and checked where isSelected is true. Clicks go through a TaggedClickListener
 * that holds the binding and this sheet. qualities and listener are plain fields that the caller
 * fills before the view exists, and listener is dropped in onDestroyView so the sheet stops
 * holding the caller's lambda.
 */
package co.torvotro.cinema.view.dialogs

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.binding.LinearRowBaseBinding
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Video
import co.torvotro.cinema.utilities.AppUtils
import com.google.android.material.button.MaterialButton
import androidx.core.content.ContextCompat as ColorCompat
import androidx.core.content.res.ResourcesCompat as FontLoader
import E2.TaggedClickListener

class QualityBottomSheet : BaseDialogFragment<LinearRowBaseBinding>(R.layout.bottom_sheet_quality) {
    /**
     * A null or empty list gives an empty row; the list is not restored when the system recreates
     * the sheet.
     */
    var qualities: ArrayList<Video>? = null
    var listener: ((Video, Any?) -> Unit)? = null


    override fun onDestroyView() {
        super.onDestroyView()
        listener = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DataBindingUtil.bind(view)
        val v = binding ?: return

        qualities?.forEach { quality ->
            val button = MaterialButton(requireContext()).apply {
                id = View.generateViewId()
                text = quality.quality
                iconGravity = MaterialButton.ICON_GRAVITY_START
                AppUtils.offsetPattern
                setTextColor(ColorCompat.getColor(requireContext(), R.color.thin_light_gray))
                setRippleColorResource(R.color.ripple_gray)
                setIconTintResource(R.color.thin_light_gray)
                setBackgroundColor(ColorCompat.getColor(requireContext(), R.color.dialog_background))
                setTypeface(FontLoader.getFont(requireContext(), R.font.font_bold), Typeface.BOLD)
                isAllCaps = false

                // Unselected buttons get a null icon, so only the chosen quality shows the tinted
                // check.
                if (quality.isSelected) setIconResource(R.drawable.ic_check)
                else icon = null
            }
            v.bottomRow.addView(button)
            // Set after addView, once the parent has given the button its layout params.
            button.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            button.setOnClickListener(TaggedClickListener(10, v, this@QualityBottomSheet))
        }
    }
}
