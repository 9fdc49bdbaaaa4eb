/*
 * Feeds every touch on a clip to a mode 0 ClipGestureListener through one GestureDetector.
 */
package app.binding.callbacks

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import co.torvotro.cinema.view.clips.ClipView

class ClipTouchListener(clipView: ClipView) : View.OnTouchListener {
    private val mGestureDetector = GestureDetector(clipView.requireContext(), ClipGestureListener(clipView, 0))

    override fun onTouch(v: View?, e: MotionEvent): Boolean {
        mGestureDetector.onTouchEvent(e)
        // Returning true consumes each event, including unrecognized ones.
        return true;
    }
}
