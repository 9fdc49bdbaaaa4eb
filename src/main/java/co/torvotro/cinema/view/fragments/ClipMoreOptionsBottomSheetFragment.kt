/*
 * Shows a sheet of clip actions whose delete and report buttons depend on whether the signed-in
 * user owns the clip. The three callbacks are kept as fields for the click listeners attached to
 * the buttons. A sheet the system rebuilds from saved state closes itself at once in onCreate,
 * because the no-argument constructor leaves the clip null and the callbacks empty.
 */
package co.torvotro.cinema.view.fragments

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Clip
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.view.dialogs.BaseDialogFragment
import app.ui.binding.MaterialButtonsBinding
import unnamed.makeGone
import unnamed.makeVisible
import app.ui.callbacks.ClipMoreOptionsClickListener

class ClipMoreOptionsBottomSheetFragment(
    val clip: Clip?,
    @JvmField val onClickEditClip: () -> Unit,
    @JvmField val onClickDeleteClip: () -> Unit,
    @JvmField val onClickReportClip: () -> Unit
) : BaseDialogFragment<MaterialButtonsBinding>(R.layout.fragment_clip_more_options_bottom_sheet) {

    /** The system makes the sheet again with no arguments; it has lost what it showed, so it closes. */
    constructor() : this(null, {}, {}, {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle means the system recreated the sheet. Dismissing while allowing state
        // loss still works after state has been saved, where a plain dismiss can throw.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Both blocks below go through binding?.let, so they are skipped while binding is null.
        binding = DataBindingUtil.bind(view)

        val clipOwnerId = clip?.user?.id
        val user = UserSession.currentUser()
        val currentUserId = user?.id
        binding?.let {
            val deleteClip = it.tertiaryButton
            val reportClip = it.secondaryButton

            // Only the owner of the clip may delete it; everyone else may report it
            if (clipOwnerId != null && currentUserId != null && clipOwnerId == currentUserId) {
                deleteClip.makeVisible()
                reportClip.makeGone()
            } else {
                // This branch also runs when either id is null, for example when no user is signed
                // in or the clip is null. An unknown owner therefore gets report rather than
                // delete.
                deleteClip.makeGone()
                reportClip.makeVisible()
            }
        }

        binding?.let {
            // All three buttons share one listener type and are told apart only by the number
            // passed with this sheet.
            it.tertiaryButton.setOnClickListener(ClipMoreOptionsClickListener(this, 0))
            it.primaryButton.setOnClickListener(ClipMoreOptionsClickListener(this, 1))
            it.secondaryButton.setOnClickListener(ClipMoreOptionsClickListener(this, 2))
        }
    }
}
