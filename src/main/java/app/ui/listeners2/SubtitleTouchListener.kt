/*
 * Both indices run the same code. On ACTION_DOWN the listener creates a main-looper Handler,
 * stores it in the shared ref and posts repeatTask after 200 ms. On ACTION_UP or ACTION_CANCEL it
 * removes repeatTask and clears the ref. A non-null ref therefore marks an active press.
 */
package app.ui.listeners2

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import co.torvotro.cinema.view.dialogs.SubtitleBottomSheet
import kotlin.jvm.internal.Ref

// Starts repeating the offset step while pressed and stops it on release
class SubtitleTouchListener(
    private val handlerRef: Ref.ObjectRef<Handler?>,
    private val sheet: SubtitleBottomSheet,
    private val repeatTask: Runnable,
    private val actionIndex: Int
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val action = event.action
        when (actionIndex) {
            0 -> {
                if (action == MotionEvent.ACTION_DOWN) {
                    // A second DOWN while a handler exists is consumed without starting another
                    // repeat.
                    if (handlerRef.element != null) return true
                    // Cleared at the start of each press, so the click listener can tell a plain
                    // tap (no repeat ran) from a held press.
                    sheet.hasChanges = false
                    handlerRef.element = Handler(Looper.getMainLooper()).also {
                        it.postDelayed(repeatTask, 200)
                    }
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    val handler = handlerRef.element ?: return true
                    handler.removeCallbacks(repeatTask)
                    handlerRef.element = null
                }
            }
            else -> {
                if (action == MotionEvent.ACTION_DOWN) {
                    if (handlerRef.element != null) return true
                    sheet.hasChanges = false
                    handlerRef.element = Handler(Looper.getMainLooper()).also {
                        it.postDelayed(repeatTask, 200)
                    }
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    val handler = handlerRef.element ?: return true
                    handler.removeCallbacks(repeatTask)
                    handlerRef.element = null
                }
            }
        }
        // Returning false leaves handled DOWN and UP events to the view, so its click listener
        // still fires on release.
        return false
    }
}
