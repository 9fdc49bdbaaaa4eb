/*
 * Handles clicks on the player screen using state read from the activity it holds. Kind 0 jumps to
 * the intro end when isHostFlag is true, or to the outro end when it is false. It seeks the
 * separate audio track if that has loaded, otherwise the main player, and then forwards the same
 * position to any watch party sync. Any other kind opens the watch party info sheet.
 */
package app.player.callbacks

import android.view.View

import co.torvotro.cinema.view.activities.PlayerActivity
import co.torvotro.cinema.view.dialogs.WatchPartyInfoBottomSheet

/**
 * Click handler of [PlayerActivity]: kind 0 skips the intro or outro, any other kind opens the watch party info sheet.
 */
class PlayerOverlayClickListener(
    val kind: Int,
    val activity: PlayerActivity,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val isIntroAvailable = activity.isHostFlag
                // A null flag means neither segment applies, so the click does nothing. Each
                // nested null check below likewise ends the click silently.
                if (isIntroAvailable != null) {
                    if (isIntroAvailable) {
                        val parentalAccess = activity.parentalAccess
                        if (parentalAccess != null) {
                            val intro = parentalAccess.intro
                            if (intro != null) {
                                val introEnd = intro.end
                                if (introEnd != null) {
                                    var seekMs = introEnd.toLong()

                                    // Only one of the two players is moved: the audio track when
                                    // it has loaded, the main player otherwise.
                                    if (activity.audio.didLoaded) {
                                        activity.audio.seek(seekMs)
                                    } else {
                                        activity.playerManager.seekTo(seekMs)
                                    }
                                    activity.watchPartySync?.seekTo(seekMs)
                                }
                            }
                        }
                    } else {
                        val parentalAccess = activity.parentalAccess
                        if (parentalAccess != null) {
                            val outro = parentalAccess.outro
                            if (outro != null) {
                                val outroEnd = outro.end
                                if (outroEnd != null) {
                                    var seekMs = outroEnd.toLong()

                                    // Media length is in seconds; fall back to the player's duration.
                                    val duration: Long =
                                        activity.mediaInfo?.length?.times(1000)?.toLong()
                                            ?: activity.playerManager.getDuration()

                                    // Clamps the target so it never passes the end. For example,
                                    // an outro end of 5,400,000 with a media length of 5,340
                                    // seconds gives a duration of 5,340,000, so the seek lands at
                                    // 5,340,000.
                                    if (seekMs > duration) {
                                        seekMs = duration
                                    }
                                    if (activity.audio.didLoaded) {
                                        activity.audio.seek(seekMs)
                                    } else {
                                        activity.playerManager.seekTo(seekMs)
                                    }
                                    activity.watchPartySync?.seekTo(seekMs)
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                val doOnSwipe =
                    WatchPartyInfoBottomSheet()


                // A new sheet instance is created on every click.
                val fm = activity.getSupportFragmentManager()
                doOnSwipe.showDialog(fm)
            }
        }
    }
}
