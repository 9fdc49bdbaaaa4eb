package co.torvotro.cinema.jobs

import allcast.AllCast
import allcast.CastDevice
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import co.torvotro.cinema.model.data_models.response_models.BaseClick
import co.torvotro.cinema.model.data_models.response_models.Post
import co.torvotro.cinema.model.data_models.response_models.PostInfo
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.utilities.EnumPost
import co.torvotro.cinema.view.cast.CastController
import co.torvotro.cinema.view.cast.CastVideoInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Cast jobs (jobs.md M), only what the app decides: which item is cast and how the mini controller
 * shows it, and the controller's state as devices come and go. Discovery, the device dialog and the
 * remote player are the Cast SDK's (a stand-in here) and are not tested.
 */
@RunWith(RobolectricTestRunner::class)
class CastJobsTest {

    private fun controller() = CastController(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get(), null)

    private val film = Post(postInfo = PostInfo(id = 7, type = "movie", title = "Film", length = 5_400_000L))

    @Test
    fun castingAPostOrOneOfItsEpisodesShowsItInTheMiniController() {
        val cast = controller()

        cast.castMedia(film)
        assertEquals(CastVideoInfo(7, EnumPost.MOVIE), cast.getCastVideoInfo())
        assertEquals("Film", cast.binding.subtitle.text.toString())
        assertEquals(AppUtils.formatDuration(3, 5_400_000L), cast.binding.durationText.text.toString())
        assertEquals(5_400_000f, cast.binding.seekBar.valueTo, 0f)

        // Progress past the end keeps the slider where it is.
        cast.setProgress(60_000L)
        cast.setProgress(9_000_000L)
        assertEquals(60_000f, cast.binding.seekBar.value, 0f)

        // An episode click names the episode, not the show.
        cast.castMedia(film, BaseClick(id = 301, title = "Episode 1"))
        assertEquals(301, cast.getCastVideoInfo()?.videoId)

        cast.state = CastController.ERROR
        assertEquals(true, cast.getCastVideoInfo()?.failed)
    }

    @Test
    fun aConnectedDeviceTurnsTheControllerOnAndAnEndedSessionClearsIt() {
        val cast = controller()
        cast.castMedia(film)

        cast.prepareCastMenu(listOf(CastDevice("Living room", AllCast.CastMethod.ChromeCast, Any())))
        assertEquals(CastController.ON, cast.state)

        // Back from the background with no session left.
        cast.restore()
        assertEquals(CastController.OFF, cast.state)
        cast.notifyCastVideoInfo()
        assertNull(cast.getCastVideoInfo())
        assertEquals(View.GONE, cast.visibility)
    }
}
