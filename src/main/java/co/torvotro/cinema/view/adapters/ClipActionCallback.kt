/*
 * Runs one clip page's user actions on the pager's fragment. The action code fixed at construction
 * picks the action: mark the clip viewed, move to the next page, open the clip screen, confirm
 * deletion, report, or toggle the like. Each instance reads its clip from owner.clips at index
 * only when invoked, so the list must still hold that index at that time.
 */
package co.torvotro.cinema.view.adapters

import unnamed.showAlertDialog

import android.os.Bundle
import kotlin.Function0 as ActionCallback
import app.player.callbacks.CallbackDispatcher
import app.ui.FragmentKey as FragmentType
import app.ui.binding.BasePagerBinding
import co.torvotro.cinema.R
import co.torvotro.cinema.view.activities.BaseActivity
import co.torvotro.cinema.view.dialogs.ReportsBottomSheet
import co.torvotro.cinema.view.fragments.BaseFragment

// action selects which of the ClipView callbacks this instance serves
class ClipActionCallback(val owner: ClipsPagerAdapter, val index: Int, val action: Int) : ActionCallback<Unit> {
    override fun invoke() {
        when (action) {
            // A clip with a null id does nothing here, and the same holds for codes 2 and 4.
            0 -> owner.clips[index].id?.toInt()?.let { owner.fragment.clipsViewModel.markClipAsViewed(it) }
            // This moves to index + 1 with smooth scrolling. The binding cast is nullable, so a
            // missing binding or pager skips the move.
            1 -> (owner.fragment.binding as BasePagerBinding?)?.pager?.setCurrentItem(index.plus(1), true)
            2 -> {
                owner.clips[index].id?.toInt()?.let { clipId ->
                    val fragment = BaseFragment.getFragment(FragmentType.CLIP)
                    val fragBundle = Bundle()
                    // The clip screen reads the id from the CLIP_ID argument. The fragment is
                    // pushed only when the host callback is set, and that callback is cast to
                    // BaseActivity.
                    fragBundle.putInt("CLIP_ID", clipId)
                    fragment.arguments = fragBundle
                    owner.fragment.callback?.let { (it as BaseActivity).pushFragment(fragment) }
                }
            }
            3 -> {
                val clip = owner.clips[index]
                (owner.fragment.binding as BasePagerBinding?)?.root?.let {
                    // Nothing is deleted here. The dialog's CallbackDispatcher is built with code
                    // 5, the clip and the fragment, and it handles the answer.
                    it.showAlertDialog(
                        owner.fragment.getString(R.string.delete_clip), owner.fragment.getString(
                            R.string.delete_clip_warning
                        ), owner.fragment.getString(R.string.yes), owner.fragment.getString(R.string.no), CallbackDispatcher(5, clip, owner.fragment)
                    )
                }
            }
            4 -> owner.clips[index].id?.toInt()?.let {
                ReportsBottomSheet(it, "CLIPS", "CLIPS").showDialog(owner.fragment.childFragmentManager)
            }
            else -> {
                owner.fragment.clipsViewModel.likeDislikeClip(owner.clips[index])
                // The page has already flipped this clip's flag; the new value goes as the change
                // payload.
                owner.notifyItemChanged(index, owner.clips[index].isLiked)
            }
        }
    }
}
