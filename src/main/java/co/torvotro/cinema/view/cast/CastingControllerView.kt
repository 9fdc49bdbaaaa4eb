/*
 * Bottom-sheet casting controller with a mini bar and a full controller, both driven by callers
 * through setters. Click listeners report the requested BottomSheetBehavior state,
 * setControllerAlpha cross-fades the two bars by slide offset, and setStatus swaps the play and
 * pause animations on both buttons. The seek bar records user progress as a percentage. On release
 * it converts that to a player position using duration, which the caller must set first.
 */
package co.torvotro.cinema.view.cast

import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import co.torvotro.cinema.R
import co.torvotro.cinema.databinding.CastingControllerBinding
import co.torvotro.cinema.model.data_models.response_models.Data
import co.torvotro.cinema.utilities.tryCatch
import com.google.android.material.bottomsheet.BottomSheetBehavior
import unnamed.makeGone as gone
import unnamed.inflateBinding as inflateView
import unnamed.setTextSafe as set
import unnamed.makeVisible as visible

class CastingControllerView(context: Context, attributeSet: AttributeSet? = null) :
    RelativeLayout(context, attributeSet) {
    /**
     * A mini-bar tap reports STATE_EXPANDED and the drop-down arrow reports STATE_COLLAPSED. The
     * block receives only that state.
     */
    fun expandAndCollapseClickListener(block: (Int) -> Unit) {
        binding.miniController.setOnClickListener {
            block(BottomSheetBehavior.STATE_EXPANDED)
        }

        binding.dropDownArrow.setOnClickListener {
            block(BottomSheetBehavior.STATE_COLLAPSED)
        }
    }

    fun miniControllerVisibility(newState: Int) {
        // Only the expanded state hides the mini bar, and every other state shows it.
        if (newState == BottomSheetBehavior.STATE_EXPANDED) binding.miniController.gone()
        else binding.miniController.visible()
    }

    fun setControllerAlpha(slideOffset: Float) {
        // The mini bar fades out by offset 0.666 while the main one fades in linearly. At offset
        // 0.333 the mini bar is at 0.5 alpha and the main one at 0.333.
        binding.miniController.alpha = 1 - slideOffset / 0.666f
        binding.mainController.alpha = slideOffset
    }

    fun setupPlayPause(block: () -> Unit) {
        binding.apply {
            miniPlayPause.setOnClickListener { block() }
            mainPlayPause.setOnClickListener { block() }
        }
    }

    fun setStatus(isPlaying: Boolean?) {
        binding.apply {
            // A null status is shown as not playing, and while playing the buttons show the pause
            // animation.
            if (isPlaying == true) {
                mainPlayPause.setImageDrawable(pauseAnim)
                miniPlayPause.setImageDrawable(pauseAnim)
            } else {
                mainPlayPause.setImageDrawable(playAnim)
                miniPlayPause.setImageDrawable(playAnim)
            }
        }
        (binding.mainPlayPause.drawable as AnimatedVectorDrawable).start()
    }

    fun setupSeekBar(
        onStartTracking: () -> Unit,
        onStopTracking: (Long) -> Unit
    ) {
        binding.apply {
            mainSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                        seekBarProgress = progress
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    // Seeding from the current progress means a touch that ends without moving
                    // still reports a position.
                    seekBarProgress = mainSeekBar.progress
                    onStartTracking()
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    // For example, duration 200000 and progress 25 give 50000.
                    onStopTracking(convertToPlayerProgressValue(duration, seekBarProgress))
                }
            })
        }
    }

    private var seekBarProgress = 0
    var duration = 0L

    fun setData(data: Data) {
        binding.apply {
            mainTitle.set(data.title)
            mainDescription.set(data.description)
        }
    }

    private fun convertToPlayerProgressValue(duration: Long, progress: Int): Long {
        var playerProgress = 0L
        tryCatch {
            playerProgress = (progress * duration) / 100
        }
        return playerProgress
    }

    fun convertToSeekProgressValue(duration: Long, progress: Long): Int {
        var seekProgress = 0
        tryCatch {
            // This is the inverse of convertToPlayerProgressValue and truncates: duration 200000
            // and progress 50000 give 25. seekProgress stays 0 if the block does not complete.
            val temp: Int = (progress * 100 / duration).toInt()
            seekProgress = temp
        }
        return seekProgress
    }

    val binding = inflateView<CastingControllerBinding>(R.layout.casting_controller)
    private val playAnim = ContextCompat.getDrawable(context, R.drawable.ic_play_anim) as AnimatedVectorDrawable
    private val pauseAnim = ContextCompat.getDrawable(context, R.drawable.ic_pause_anim) as AnimatedVectorDrawable
}
