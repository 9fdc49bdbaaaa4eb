/*
 * Builds a bottom sheet of choices at run time. Each string in options becomes a full-width button
 * in the footer, styled with the app's colours and bold font. Every button gets a
 * TaggedClickListener that carries the binding and this sheet.
 */
package co.torvotro.cinema.view.dialogs

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import E2.TaggedClickListener
import app.ui.binding.LinearTextBaseBinding
import co.torvotro.cinema.R
import com.google.android.material.button.MaterialButton

/**
 * Lists [options] as full-width buttons under [title]; a tap reports the option and its index to
 * [listener] and closes the sheet (TaggedClickListener kind 5).
 */
class GeneralSelectorBottomSheet :
    BaseDialogFragment<LinearTextBaseBinding>(R.layout.bottom_sheet_general_selector) {
    /**
     * These are plain fields, not fragment arguments, so the caller sets them before showing the
     * sheet. A sheet the system recreates starts with a null title, an empty list and no listener.
     */
    var title: String? = null
    var options: ArrayList<String> = arrayListOf()
    var listener: ((Any?, Any?) -> Any?)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DataBindingUtil.bind(view)
        binding?.apply {
            caption.text = title
            // An empty list leaves the footer without buttons, and duplicate strings give
            // duplicate buttons.
            options.forEach {
                val button = MaterialButton(requireContext())
                button.id = View.generateViewId()
                button.text = it
                button.setTextColor(ContextCompat.getColor(requireContext(), R.color.highlight))
                button.setRippleColorResource(R.color.highlight_ripple)
                button.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.container))
                button.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.bold), Typeface.BOLD)
                button.setAllCaps(false)
                footer.addView(button)
                // This comes after addView because a view made in code has no layout params until
                // its parent gives it default ones. Reading them before the add would return null.
                button.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                button.setOnClickListener(TaggedClickListener(5, this, this@GeneralSelectorBottomSheet))
            }
        }
    }
}
