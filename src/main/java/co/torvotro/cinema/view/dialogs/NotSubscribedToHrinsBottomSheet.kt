/*
 * Binds the layout once the base class has created the view, and gives its only button an
 * ActionClickListener that holds this sheet.
 */
package co.torvotro.cinema.view.dialogs

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.animation.ActionClickListener
import app.ui.binding.ProfileHeaderBinding
import co.torvotro.cinema.R

/**
 * Sign-up push for users who are not customers of the partner ISP; its button opens the partner
 * link (ActionClickListener kind 15).
 */
class NotSubscribedToHrinsBottomSheet :
    BaseDialogFragment<ProfileHeaderBinding>(R.layout.bottom_sheet_not_sbscribed_to_hrins) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DataBindingUtil.bind(view)
        // The safe calls leave the button without a listener when the view cannot be bound.
        binding?.actionButton?.setOnClickListener(ActionClickListener(this, 15))
    }
}
