/*
 * A deferred row update for SectionsAdapter, built with its arguments and run later as a plain
 * function.
 */
package co.torvotro.cinema.view.adapters

import co.torvotro.cinema.model.data_models.response_models.Section

/**
 * Run through AppUtils.safeCall on the section list: kind 1 takes the item whose id is [position]
 * (the removed continue-watching entry's id, as DiscoverCallback reports it) out of the section at
 * [index] and redraws that row; other kinds only redraw it.
 */
class SectionUpdateAction(
    private val adapter: SectionsAdapter,
    private val index: Int,
    private val position: Int,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // An index past the end gives null, and the action then does nothing.
        val section = adapter.items.getOrNull(index) as Section? ?: return
        if (kind == 1) {
            val data = section.data ?: return
            // Every entry with that id is removed, and the row is redrawn even when none matched.
            data.removeAll { it.id == position }
        }
        adapter.notifyItemChanged(index)
    }
}
