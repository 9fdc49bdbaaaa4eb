/*
 * Handles clicks on two clip controls, chosen by actionType: type 0 adjusts the like count shown
 * in the clip's timeText, tints favoriteIcon and then calls ClipView.like, or opens AuthActivity
 * when Hawk holds no JWT entry; any other type lets playback start past the content warning.
 */
package app.binding.callbacks

import android.content.Intent
import android.view.View
import app.ui.binding.PlayerBaseBinding
import co.torvotro.cinema.view.activities.AuthActivity
import co.torvotro.cinema.view.clips.ClipView
import com.orhanobut.hawk.Hawk
import androidx.core.content.ContextCompat as h_2
import unnamed.makeGone

/**
 * Click handler for a clip: action type 0 toggles the like, any other type skips the content warning.
 */
class ClipActionClickListener(
    private val clipView: ClipView,
    private val binding: PlayerBaseBinding,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                if (Hawk.contains("JWT")) {
                    var integer: Int?
                    val clip = clipView.clip
                    // The count moves opposite to the current liked state, read before like()
                    // runs: 5 likes while liked gives 4, while unliked gives 6; a count of 0 while
                    // liked stays 0, and a null count stays null but is shown as 0.
                    if (clip?.isLiked==true) {
                        integer = if (clip?.likes == 0) 0 else {
                            clip?.likes?.minus(1)
                        }
                    } else {
                        integer = clip?.likes?.plus(1)
                    }
                    clip?.likes = integer
                    val binding = clipView.binding
                    val timeText = binding?.timeText
                    if (timeText != null) {
                        timeText.text = (clip?.likes ?: 0).toString()
                    }

                    clipView.animateLike(clipView.clip, false)
                    // The tint is picked from isLiked before clipView.like() is called, so it
                    // reflects the state prior to that call.
                    this.binding.favoriteIcon.imageTintList = h_2.getColorStateList(
                        clipView.requireContext(),
                        if (clipView.clip?.isLiked == true) 2131100730 else 2131099732
                    )
                    clipView.like()
                } else {
                    clipView.context?.let {
                        it.startActivity(Intent(it, AuthActivity::class.java))
                    }
                }
            }

            else -> {
                // playbackAllowed is set first because the same field is then passed to player.playWhenReady.
                // Click listeners are set again only after the warning layout is hidden.
                clipView.playbackAllowed = true
                binding.warningLayout.makeGone()
                clipView.player?.playWhenReady = clipView.playbackAllowed
                clipView.clip?.skipWarning = true
                clipView.setClickListeners()
            }
        }
    }
}
