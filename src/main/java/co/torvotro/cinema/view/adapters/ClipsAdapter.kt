/*
 * Shows each Clip as a full-page ClipView fragment in a ViewPager2 and turns the fragment's
 * callbacks into ClipInteractionListener calls. The callbacks look up the clip by position when
 * they fire. Liking flips the local like state and refreshes that page. addItems appends clips and
 * lets DiffUtil work out what changed.
 */
package co.torvotro.cinema.view.adapters

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter

import co.torvotro.cinema.model.data_models.response_models.Clip
import co.torvotro.cinema.view.clips.ClipInteractionListener
import co.torvotro.cinema.view.clips.ClipView

class ClipsAdapter(
    fragment: Fragment,
    val clips: MutableList<Clip> = mutableListOf(),
    private val listener: ClipInteractionListener
) : FragmentStateAdapter(fragment) {
    override fun getItemCount() = clips.size
    override fun createFragment(position: Int): Fragment {
        // The position is clamped to the last index, and an empty list (lastIndex -1) yields null,
        // so a blank Clip() is used rather than throwing.
        val clip = clips.getOrNull(position.coerceAtMost(clips.lastIndex)) ?: Clip()
        return ClipView.newInstance(
            clipArgs = clip,
            viewed = { listener.onMarkClipAsViewed(clips[position]) },
            skipClip = { listener.onSkipClip(position) },
            onClickEditClip = { listener.onClickEditClip(clips[position]) },
            onClickDeleteClip = { listener.onClickDeleteClip(clips[position]) },
            onClickReportClip = { listener.onClickReportClip(clips[position]) },
            position = position,
            like = { likeClip(position) }
        )
    }

    private fun likeClip(pos: Int) {
        listener.onClickLikeClip(clips[pos])
        // The listener is called before the toggle, with the same Clip object. A null isLiked
        // stays null.
        clips[pos].isLiked = clips[pos].isLiked?.not()
        // notify only the changed item, passing the new like state as payload
        notifyItemChanged(pos, clips[pos].isLiked)
    }

    fun addItems(newItems: ArrayList<Clip>) {
        // The list is copied before appending because the diff needs the old contents.
        val oldList = clips.toList()
        synchronized(clips) {
            clips.addAll(newItems)
        }
        // Items are matched by equality, so 3 existing clips plus 2 distinct new ones give
        // insertions at positions 3 and 4.
        val diffResult = DiffUtil.calculateDiff(MyDiffCallback(oldList, clips))
        diffResult.dispatchUpdatesTo(this)
    }

    private class MyDiffCallback(
        private val oldList: List<Any>,
        private val newList: List<Any>
    ) : DiffUtil.Callback() {

        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldList[oldItemPosition] == newList[newItemPosition]


        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

    }
}
