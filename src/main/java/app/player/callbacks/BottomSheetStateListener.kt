/*
 * Keeps the bottom navigation and the cast mini controller in step with a bottom sheet. A
 * collapsed or hidden sheet shows both the navigation and the mini controller, and an expanded
 * sheet hides both. Slide offsets are ignored.
 */
package app.player.callbacks

import android.view.View
import app.ui.binding.NavigationCastBinding
import co.torvotro.cinema.view.activities.MainActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import unnamed.makeGone
import unnamed.makeVisible

class BottomSheetStateListener(
    private val activity: MainActivity,
    private val binding: NavigationCastBinding,
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(
        bottomSheet: View,
        state: Int,
    ) {
        val castController = binding.castController
        activity.run {
            // Dragging, settling and other states change nothing, so the last settled layout
            // stays.
            when (state) {
                BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HIDDEN -> {
                    setBottomNavigationVisible(true, false)

                    castController.binding.miniController.makeVisible()
                }
                BottomSheetBehavior.STATE_EXPANDED -> {
                    setBottomNavigationVisible(false, false)

                    castController.binding.miniController.makeGone()
                }
            }
        }
    }

    override fun onSlide(
        bottomSheet: View,
        slideOffset: Float,
    ) { }
}
