/*
 * Plays one YouTube video given by the YOUTUBE_URL extra. onCreate starts player initialization,
 * and the two listener callbacks either load the video or report failure. initFailed decides
 * whether back closes the screen, and onDestroy releases the player.
 */
package co.torvotro.cinema.view.activities

import android.os.Bundle
import co.torvotro.cinema.R
import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerView
import unnamed.showSnackbar

class YoutubeActivity : YouTubeBaseActivity(), YouTubePlayer.OnInitializedListener {
    private lateinit var youtubePlayerView: YouTubePlayerView

    private var initFailed = false
    private var youTubePlayer: YouTubePlayer? = null

    /**
     * Back is ignored until initFailed becomes true. That happens when initialize throws, when the
     * failure callback runs, and also when initialization succeeds.
     */
    override fun onBackPressed() {
        if (initFailed)
            super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_youtube)

        youtubePlayerView = findViewById(R.id.youtubeView)

        try {
            youtubePlayerView.initialize("YOUR_YOUTUBE_API_KEY", this)
        } catch (e: Exception) {
            youtubePlayerView.showSnackbar(getString(R.string.msg_video_load_failed), R.color
                .red)
            initFailed = true
        }
    }

    override fun onInitializationFailure(provider: YouTubePlayer.Provider?,
                                         error: YouTubeInitializationResult?) {
        initFailed = true
        youtubePlayerView.showSnackbar(getString(R.string.msg_video_load_failed), R.color
            .red)
    }

    override fun onInitializationSuccess(provider: YouTubePlayer.Provider?,
                                         player: YouTubePlayer?,
                                         wasRestored: Boolean) {
        youTubePlayer = player
        youTubePlayer?.setShowFullscreenButton(false)

        // Stripping the watch-page prefix leaves only the value of the v parameter. A missing
        // extra becomes an empty string.
        youTubePlayer?.loadVideo((intent.getStringExtra("YOUTUBE_URL") ?: "").replace
            ("https://www.youtube.com/watch?v=",
                ""))

        initFailed = true
    }

    override fun onDestroy() {
        // The player is released and its reference dropped here, so no reference outlives the
        // activity.
        youTubePlayer?.release()
        youTubePlayer = null

        super.onDestroy()
    }
}
