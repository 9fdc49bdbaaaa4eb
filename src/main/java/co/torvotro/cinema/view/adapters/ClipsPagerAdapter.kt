/*
 * Pages through clips as ClipView fragments. Each page gets ClipActionCallback objects bound to
 * its position, codes 0 to 5, plus a FeedbackDetailAction for its feedback. Pages are identified
 * by clip identity, and updateClips appends clips and then diffs them so the pager is told about
 * the new pages.
 */
package co.torvotro.cinema.view.adapters

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import app.feedback.listeners.FeedbackDetailAction
import androidx.viewpager2.adapter.FragmentStateAdapter as FragmentPageAdapter
import app.ui.ListDiffCallback
import co.torvotro.cinema.model.data_models.response_models.Clip
import co.torvotro.cinema.view.clips.ClipView
import co.torvotro.cinema.view.fragments.ClipsFragment

class ClipsPagerAdapter(parent: ClipsFragment, val clips: ArrayList<Clip>, val fragment: ClipsFragment) : FragmentPageAdapter(parent.childFragmentManager, parent.lifecycle) {

    override fun createFragment(i: Int): Fragment {
        // A position past the end falls back to the last clip, and an empty list to a blank
        // Clip(). The callbacks still get the raw i.
        return ClipView.newInstance(clips.getOrNull(i.coerceAtMost(clips.size.minus(1))) ?: Clip(), ClipActionCallback(this, i, 0), ClipActionCallback(this, i, 1), ClipActionCallback(this, i, 2), ClipActionCallback(this, i, 3), ClipActionCallback(this, i, 4), { FeedbackDetailAction(i, 3, this)(it) }, i , ClipActionCallback(this, i, 5))
    }

    /** Each page is keyed by its clip object, so a clip taken out of [clips] takes its page with it. */
    override fun getItemId(position: Int) = System.identityHashCode(clips[position]).toLong()

    /**
     * This scans all of clips, so each check costs one pass over the list.
     */
    override fun containsItem(itemId: Long) = clips.any { System.identityHashCode(it).toLong() == itemId }

    override fun getItemCount(): Int {
        return clips.size
    }

    fun updateClips(newItems: ArrayList<Clip>) {
        // The copy is taken before appending so the diff compares the old contents with the grown
        // list.
        val oldList = clips.toList()
        synchronized(clips) {
            clips.addAll(newItems)
        }
        DiffUtil.calculateDiff(ListDiffCallback(oldList, clips)).dispatchUpdatesTo(AdapterListUpdateCallback(this))
    }

}
