/*
 * Puts the same gap, AppUtils.dpToPxInt of 8, on all four sides of every item, so neighbouring
 * items end up twice that far apart.
 */
package app.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.torvotro.cinema.utilities.AppUtils

class SpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spacingDp = AppUtils.dpToPxInt(parent.context, 8)
        outRect.top = spacingDp
        outRect.left = spacingDp
        outRect.right = spacingDp
        outRect.bottom = spacingDp
    }
}
