package co.torvotro.cinema.jobs

import allcast.AllCast
import app.dispatch.ClipStateHolder
import android.content.Intent
import android.os.Looper
import android.view.View
import app.ui.cards.SectionCardView2
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.find
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.launchMain
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.nextStarted
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.storeCustomerStatus
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.token
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.waitUntil
import co.torvotro.cinema.model.data_models.dto_models.SharedDto
import co.torvotro.cinema.model.data_models.response_models.User
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.view.activities.MainActivity
import co.torvotro.cinema.view.activities.PlayerActivity
import co.torvotro.cinema.view.fragments.PostFragment
import com.orhanobut.hawk.Hawk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Cast jobs (jobs.md M) from the app's start: the cast buttons of the title page and the player open
 * the device picker, and the title played while a session is connected shows in the mini
 * controller. Discovery and the remote player are the Cast SDK's; where the SDK would report a
 * connected session or progress, the test reports it to the app's listener as the SDK does.
 */
@RunWith(RobolectricTestRunner::class)
class CastJobsTest {
    private lateinit var api: SessionJobsHost

    @Before
    fun setUp() {
        api = SessionJobsHost().start()
        storeCustomerStatus()
        Hawk.put("JWT", token(42))
        UserSession.saveUser(User(id = 42, name = "Me", role = "user"))
        SessionJobsHost.online()
        api.answer("GET", "/shows/shows/dynamic/7", """{"post_info":{"id":7,"type":"MOVIE","title":"Film","episode_id":301,"length":5400000},"sections":[]}""")
        api.answer("GET", "/shows/episodes/player/301", """{"id":301,"episodes":[{"id":301,"title":"E1","videos":[{"id":1,"quality":"480p","url":"${api.server.url("/v.mp4")}"}]}]}""")
    }

    @After
    fun tearDown() {
        AllCast.getInstance().apply { mediaInfo = null; didLoaded = false }
        api.server.shutdown()
    }

    /** The title page a movie's link opens. */
    private fun openFilm(): Pair<MainActivity, PostFragment> {
        val main = launchMain(Intent().putExtra("SHARED_DATA", SharedDto(type = "MOVIE", id = 7)))
        var post: PostFragment? = null
        waitUntil { post = main.supportFragmentManager.fragments.filterIsInstance<PostFragment>().firstOrNull(); post?.currentPost != null }
        shadowOf(Looper.getMainLooper()).idle()
        return main to post!!
    }

    private fun pickerShown(): Boolean {
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() ?: return false
        // No Cast device here: the picker says none was found.
        assertEquals("No devices found", dialog.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString())
        return dialog.isShowing.also { dialog.dismiss() }
    }

    @Test
    fun theTitlePagesAndThePlayersCastButtonsOpenTheDevicePicker() {
        val (main, post) = openFilm()

        post.binding!!.castButton.binding.button.performClick()
        assertTrue(pickerShown())

        find(post.binding!!.recyclerView, SectionCardView2::class.java)!!.b.secondaryButton.performClick()
        val started = generateSequence { nextStarted(main) }.first { it.component?.className == PlayerActivity::class.java.name }
        val player = Robolectric.buildActivity(PlayerActivity::class.java, started).setup().get()
        player.binding.playerController.binding.castButton.binding.button.performClick()
        assertTrue(pickerShown())
    }

    @Test
    fun theTitlePlayedShowsInTheMiniControllerOnceASessionConnectsWithItsProgress() {
        val (main, post) = openFilm()
        find(post.binding!!.recyclerView, SectionCardView2::class.java)!!.b.secondaryButton.performClick()
        val controller = main.binding.castController
        assertEquals("Film", controller.binding.subtitle.text.toString())
        assertEquals(View.GONE, controller.visibility)

        // The Cast SDK reports a started session, then the remote player's progress.
        val listener = AllCast.getInstance().castStatusListener!!
        listener.onCastConnected()
        assertEquals(View.VISIBLE, controller.visibility)
        listener.onCastProgress(60_000L)
        assertEquals(AppUtils.formatDuration(3, 60_000L), controller.binding.title.text.toString())
        assertEquals(60_000f, controller.binding.seekBar.value, 0f)

        // Once the receiver has loaded the title, the player opened on it leaves the session in charge.
        AllCast.getInstance().apply { mediaInfo = ClipStateHolder(301, "E1", "", "", "", ""); didLoaded = true }
        val started = generateSequence { nextStarted(main) }.first { it.component?.className == PlayerActivity::class.java.name }
        Robolectric.buildActivity(PlayerActivity::class.java, started).setup()
        assertTrue(AllCast.getInstance().didLoaded)
    }
}
