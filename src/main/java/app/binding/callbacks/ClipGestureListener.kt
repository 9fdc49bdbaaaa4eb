/*
 * Turns gestures on a clip into like and play/pause actions when mode is 0, casting owner to
 * ClipView; ClipTouchListener feeds it events through a GestureDetector. A double tap, when Hawk
 * holds a JWT entry, plays the like animation and likes an unliked clip, and otherwise opens
 * AuthActivity. A confirmed single tap flips playWhenReady and schedules a ClipAnimationCallback
 * half a second later. Other modes fall through to the default handling.
 */
package app.binding.callbacks

import android.content.Intent
import android.view.GestureDetector
import android.view.MotionEvent
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.view.activities.AuthActivity
import co.torvotro.cinema.view.clips.ClipView
import com.orhanobut.hawk.Hawk
import androidx.core.content.ContextCompat as h_2
import unnamed.makeVisible

/**
 * Gesture handling for a clip (mode 0).
 */
class ClipGestureListener(val owner: Any, val mode: Int) : GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(e: MotionEvent): Boolean {
        when(mode) {
            0 -> {
                val b = owner as ClipView
                if (Hawk.contains("JWT")) {
                    b.animateLike(b.clip, true)
                    val binding = b.binding
                    // The icon gets the same fixed tint on every double tap, whatever the prior
                    // liked state.
                    binding?.favoriteIcon?.imageTintList = h_2.getColorStateList(
                        b.requireContext(),
                        2131099732
                    )
                    // Unlike the click listener, a double tap only ever adds a like: an unliked
                    // clip with 7 likes goes to 8, while an already liked clip keeps its 7 and is
                    // not liked again.
                    if (b.clip?.isLiked == false) {
                        b.like()
                        b.clip?.likes = b.clip?.likes?.plus(1)
                        val timeText = binding?.timeText
                        if (timeText != null) {
                            timeText.text = (b.clip?.likes ?: 0).toString()
                        }
                    }
                } else {
                    val context = b.context
                    context?.startActivity(Intent(context, AuthActivity::class.java));
                }
                return super.onDoubleTap(e)
            }

            // Mode 1 zoomed a crop image view through library internals; nothing builds it.
            else -> {}
        }

        // Reached only for modes other than 0, which return the superclass result unchanged.
        return super.onDoubleTap(e)
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        when(mode) {
            0 -> {
                val b = owner as ClipView
                // Requires a non-null player. playWhenReady is read again after the toggle: false shows
                // castIcon, true shows fullscreenIcon. Either icon pulses, and its callback runs
                // after 500 ms.
                b.player?.playWhenReady = !b.player?.playWhenReady!!
                if (b.player?.playWhenReady == false) {
                    val binding = b.binding
                    binding?.castIcon?.makeVisible()
                    binding?.castIcon?.let { b.pulseView(it) }
                    // The callback type differs by branch: 3 after pausing, 2 after resuming.
                    AppUtils.runDelayed(b, 500L, ClipAnimationCallback(b, 3))
                } else {
                    val binding = b.binding
                    binding?.fullscreenIcon?.makeVisible()
                    binding?.fullscreenIcon?.let { b.pulseView(it) }
                    AppUtils.runDelayed(b, 500L, ClipAnimationCallback(b, 2))
                }
                return super.onSingleTapConfirmed(e)
            }
            else -> return super.onSingleTapConfirmed(e)
        }
    }
}
