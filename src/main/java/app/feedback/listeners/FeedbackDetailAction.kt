/*
 * Turns a mode and a stored index into a one-argument callback. Mode 0 reads the argument as an
 * emoji and toggles that reaction for the fragment's post at index, while any other mode marks the
 * adapter's clip at index as a viewed ad. Both return Unit.
 */
package app.feedback.listeners

import co.torvotro.cinema.model.data_models.response_models.Clip
import co.torvotro.cinema.view.adapters.ClipsPagerAdapter
import co.torvotro.cinema.view.fragments.feedback.FeedbackDetailFragment

/**
 * Callback whose mode picks the action; target holds the fragment or the adapter.
 */
class FeedbackDetailAction(
    private val index: Int,
    private val mode: Int,
    private val target: Any?
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (mode) {
            0 -> {
                val fragment = target as FeedbackDetailFragment
                val emoji = value as String
                fragment.viewModel.toggleReaction(fragment.feedbackId, index, emoji)
                Unit
            }
            else -> {
                val adapter = target as ClipsPagerAdapter
                val clip = adapter.clips[index] as Clip
                adapter.fragment.clipsViewModel.markAdAsViewed(clip)
                Unit
            }
        }
    }
}
