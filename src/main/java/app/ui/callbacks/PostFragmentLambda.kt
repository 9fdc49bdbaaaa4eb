/*
 * Supplies values and actions for PostFragment through one Function0, with caseIndex choosing what
 * invoke returns: a new loading overlay, a new SectionsAdapter, a fragment argument, or Unit after
 * a side effect.
 */
package app.ui.callbacks

import unnamed.showSnackbar

import app.ui.binding.CastPlayerBinding
import co.torvotro.cinema.view.dialogs.LoadingDialog as LoadingOverlay
import co.torvotro.cinema.view.activities.MainActivity
import co.torvotro.cinema.view.adapters.SectionsAdapter
import co.torvotro.cinema.view.fragments.PostFragment

class PostFragmentLambda(
    private val fragment: PostFragment,
    private val caseIndex: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> LoadingOverlay(fragment.requireContext())
            1 -> {
                // Marks the fragment busy before the dialog shows; PostFragmentObserver cases 0
                // and 4 clear the flag and dismiss the dialog.
                fragment.isProcessing = true
                fragment.lazyInitial.showDialog()
                Unit
            }
            2 -> SectionsAdapter(fragment)
            3 -> {
                val episodeId = fragment.post?.postInfo?.episodeId
                // Without an episode id, onCastProgress is not called and only the snackbar is
                // shown.
                if (episodeId != null) {
                    (fragment.activity as MainActivity?)?.downloadViewModel?.onCastProgress(episodeId)
                } else {
                    // No episode to act on: tell the user with an error snackbar
                    (fragment.binding as CastPlayerBinding?)?.root?.showSnackbar(
                        fragment.getString(2132017448),
                        2131099818
                    )
                }
                Unit
            }
            // With no arguments bundle this yields 1, while a bundle that lacks POST_ID yields 0.
            4 -> fragment.arguments?.getInt("POST_ID", 0) ?: 1
            else -> fragment.arguments?.getString("POST_TYPE")
        }
    }
}
