package app.feedback.listeners

import co.torvotro.cinema.model.data_models.response_models.Clip
import co.torvotro.cinema.model.database.daos.EpisodesDao_Impl
import co.torvotro.cinema.view.adapters.ClipAdapter
import co.torvotro.cinema.view.fragments.feedback.FeedbackDetailFragment

/**
 * Callback whose mode picks the action; target holds the fragment, adapter or query argument.
 */
class FeedbackDetailAction(
    private val index: Int,
    private val mode: Int,
    private val target: Any?
) : (Any?) -> Any? {
    /**
     * This overload always selects mode 1, the episodes query.
     */
    constructor(index: Int, value: Int?) : this(index, 1, value)

    override fun invoke(value: Any?): Any? {
        return when (mode) {
            0 -> {
                val fragment = target as FeedbackDetailFragment
                val emoji = value as String
                // Index identifies the item the emoji reaction applies to.
                fragment.viewModel.toggleReaction(fragment.feedbackId, index, emoji)
                Unit
            }
            1 -> EpisodesDao_Impl.queryEpisodes(index, target as Int?, value as R1.a_2)
            2 -> EpisodesDao_Impl.queryEpisodesByName(target as String, index, value as R1.a_2)
            else -> {
                val adapter = target as ClipAdapter
                // Index must be within adapter.clips, and the element must be a Clip or the cast
                // throws.
                val clip = adapter.clips[index] as Clip
                adapter.fragment.clipsViewModel.selectClip(clip)
                Unit
            }
        }
    }
}
