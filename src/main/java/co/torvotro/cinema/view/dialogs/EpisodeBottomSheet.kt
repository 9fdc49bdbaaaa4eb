/*
 * BaseDialogFragment inflates the sheet from bottom_sheet_episode. The caller sets listener before
 * showing it, and the choice index is all the listener receives.
 */
package co.torvotro.cinema.view.dialogs

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.ui.binding.ButtonsBaseBinding
import app.ui.listeners2.EpisodeSheetClickListener
import co.torvotro.cinema.R

/**
 * Two choices for an episode; the left button reports 0 and the right one 1 to [listener], then
 * the sheet closes (EpisodeSheetClickListener).
 */
class EpisodeBottomSheet : BaseDialogFragment<ButtonsBaseBinding>(R.layout.bottom_sheet_episode) {
    @JvmField
    var listener: (Int) -> Unit = {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DataBindingUtil.bind(view)
        binding?.leftButton?.setOnClickListener(EpisodeSheetClickListener(this, 0))
        binding?.rightButton?.setOnClickListener(EpisodeSheetClickListener(this, 1))
    }
}
