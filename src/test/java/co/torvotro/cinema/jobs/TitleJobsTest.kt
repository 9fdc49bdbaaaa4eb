/*
 * Tests the title page and the player from a signed-in customer's view. The host serves the home,
 * two title pages and a movie's media, all scripted in setUp before any launch asks for them. Each
 * test launches MainActivity, opens a title from a card, link or push, taps real views, and checks
 * the recorded requests and the player's state. openMovie and infoBlock return the info block only
 * after the page is current and has fetched its data. player takes the PlayerActivity intent the
 * page started and runs it through its lifecycle until a media URL is set.
 */
package co.torvotro.cinema.jobs

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import androidx.core.view.children
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import app.ui.cards.CardItemView
import app.ui.cards.SectionCardView
import app.ui.cards.SectionCardView2
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.dto_models.SharedDto
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.utilities.episodeFilePath
import co.torvotro.cinema.utilities.toEpisodeEntity
import co.torvotro.cinema.model.data_models.response_models.Download
import co.torvotro.cinema.model.repositories.DatabaseRepository
import co.torvotro.cinema.view.cards.DownloadCard
import kotlinx.coroutines.runBlocking
import co.torvotro.cinema.view.activities.MainActivity
import co.torvotro.cinema.view.activities.PlayerActivity
import co.torvotro.cinema.view.dialogs.PlaybackSpeedBottomSheet
import co.torvotro.cinema.view.dialogs.QualityBottomSheet
import co.torvotro.cinema.view.dialogs.ReadMoreBottomSheet
import co.torvotro.cinema.view.dialogs.ReportsBottomSheet
import co.torvotro.cinema.view.dialogs.SubtitleBottomSheet
import co.torvotro.cinema.view.fragments.PostFragment
import com.google.android.material.button.MaterialButton
import com.google.gson.JsonParser
import com.orhanobut.hawk.Hawk
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/** The title page and the player, reached from MainActivity (a card, a link, a push) as a signed-in customer. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TALL)
class TitleJobsTest {
    /**
     * JUnit builds a new test instance for each test, so each test also gets its own host.
     */
    private val host = SessionJobsHost()
    /**
     * Lazy because the server's address is known only after start(); the trailing slash is
     * dropped, so the fixed paths such as /v480.mp4 join cleanly.
     */
    private val url by lazy { host.server.url("/").toString().trimEnd('/') }

    /**
     * Movie 31 points to episode 501, whose media is answered in setUp.
     */
    private val movie = """{"post_info":{"id":31,"type":"MOVIE","title":"Dune","episode_id":501,"description":"Sand"},"sections":[]}"""
    /**
     * The series has a seasons section holding season 9 and an episodes section holding episode
     * 601. That episode is 2820 seconds long, which the episode-row test expects to see as 47m 0s
     * (2820 / 60 = 47).
     */
    private val series = """{"post_info":{"id":32,"type":"SERIES","title":"Arrakis"},"sections":[
        {"id":40,"section_type":"shows","type":"SEASONS","title":"Seasons","data":[{"id":9,"type":"SEASON","card_type":"seasonPoster","title":"Season 2","style":{}}]},
        {"id":50,"section_type":"episodes","type":"EPISODES","title":"Season 1","data":[{"id":601,"type":"EPISODE","title":"Landing","length":2820,"style":{}}]}]}"""
    /**
     * Two qualities, with 480p listed and played first. Parental access has an intro from 0 to
     * 20000 ms and one family cut from 60000 to 90000 ms, which the family-mode test relies on.
     * The value is lazy because it embeds url.
     */
    private val media by lazy {
        """{"id":501,"show_id":31,"show_type":"MOVIE","show_title":"Dune","length":7200,"continue_watching_progress":0,"episodes":[],
        "videos":[{"id":1,"quality":"480p","url":"$url/v480.mp4"},{"id":2,"quality":"1080p","url":"$url/v1080.mp4"}],
        "subtitles":[{"language":"en","srt":"$url/en.srt"}],
        "parental_access":{"intro":{"start":0,"end":20000},"levels":[{"type":"FAMILY","title":"Family","cuts":[{"start":60000,"end":90000}]}]}}"""
    }

    @Before
    fun setUp() {
        // Started before the answers below are scripted and before any request can reach it.
        host.start()
        SessionJobsHost.storeCustomerStatus()
        Hawk.put("JWT", SessionJobsHost.token(7))
        // The device is online: the player streams (offline it plays downloads).
        SessionJobsHost.online()
        // The home holds one featured card for title 31, which is the card openMovie taps.
        host.answer("GET", "/home", """{"sections":[{"id":1,"section_type":"featured","type":"SECTIONS","title":"Featured","data":[{"id":31,"type":"MOVIE","card_type":"featured","title":"Dune","style":{}}]}]}""")
        host.answer("GET", "/shows/shows/dynamic/31", movie)
        host.answer("GET", "/shows/shows/dynamic/32", series)
        host.answer("GET", "/shows/episodes/player/501", media)
    }

    @After
    fun tearDown() = host.server.shutdown()

    /** The home's featured card tapped: the movie's title page once its info block is drawn. */
    private fun openMovie(main: MainActivity): SectionCardView2 {
        // Takes the first card item on screen; with this home, that is the card for title 31.
        SessionJobsHost.viewsOf<CardItemView>(main.window.decorView).first().performClick()
        return infoBlock(main, 31)
    }

    private fun infoBlock(main: MainActivity, id: Int): SectionCardView2 {
        // The page counts as open only when the current fragment is a PostFragment for this id, so
        // an earlier page in the stack doesn't match.
        assertTrue(SessionJobsHost.frames { (main.fragNavController.currentFrag as? PostFragment)?.arguments?.getInt("POST_ID") == id })
        val page = main.fragNavController.currentFrag as PostFragment
        // Checks that the page fetched its data before its views are searched.
        host.request("GET", "/shows/shows/dynamic/$id")
        // single() fails if the page drew more than one info block.
        return SessionJobsHost.viewsOf<SectionCardView2>(page.requireView()).single()
    }

    /**
     * After each click the looper gets a pass, so the click's effects land before the next check.
     */
    private fun tap(view: View) { view.performClick(); SessionJobsHost.frames { true } }

    /** The player the title page started, run as Android runs it. */
    private fun player(main: MainActivity, episodeId: Int): ActivityController<PlayerActivity> {
        // Started activities are drained in order until the player's intent comes up, skipping
        // anything queued before it; first() throws if there is none.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.className == PlayerActivity::class.java.name }
        assertEquals(episodeId, started.getIntExtra("POST_ID", 0))
        // Building the activity with the captured intent and calling setup runs it through create,
        // start and resume.
        val controller = Robolectric.buildActivity(PlayerActivity::class.java, started).setup()
        host.request("GET", "/shows/episodes/player/$episodeId")
        // A set currentUrl means the media response has been applied to the player.
        assertTrue(SessionJobsHost.frames { controller.get().playerManager.currentUrl != null })
        return controller
    }

    private fun playing(activity: PlayerActivity): String {
        val player = activity.playerManager.player!!
        // playWhenReady shows that playback was requested; the returned URI is that of the item
        // now loaded.
        assertTrue(player.playWhenReady)
        return player.currentMediaItem!!.localConfiguration!!.uri.toString()
    }

    @Test
    fun aCardAShowLinkAndASeriesPushOpenTheTitlePage() {
        val main = SessionJobsHost.launchMain()
        assertTrue(SessionJobsHost.shows(openMovie(main), "Dune"))

        // A shared link with season 9 passes season_id=9 on the title request.
        val link = SessionJobsHost.launchMain(Intent(main, MainActivity::class.java).putExtra("SHARED_DATA", SharedDto(id = 32, type = "SHARE", seasonId = 9)))
        assertEquals("9", host.requests.last { it.requestUrl!!.encodedPath == "/shows/shows/dynamic/32" }.requestUrl!!.queryParameter("season_id"))
        assertTrue(SessionJobsHost.shows(infoBlock(link, 32), "Arrakis"))

        // A copy of the series with each 32 replaced, giving title 33.
        host.answer("GET", "/shows/shows/dynamic/33", series.replace("32", "33"))
        // A push of type SERIES opens title 33 and stores season 4 as its last season.
        val push = SessionJobsHost.launchMain(Intent(main, MainActivity::class.java).putExtra("SHARED_DATA", SharedDto(id = 33, type = "SERIES", seasonId = 4)))
        assertTrue(SessionJobsHost.shows(infoBlock(push, 33), "Arrakis"))
        assertEquals(4, UserSession.lastSeasons()[33])
    }

    @Test
    fun theInfoBlocksButtonsReachTheirCallsAndSheets() {
        host.answer("GET", "/reports/get-choices", """[{"id":3,"name":"Wrong audio"}]""")
        // The controller is kept so the activity can be recreated at the end.
        val controller = SessionJobsHost.launchMainController()
        val main = controller.get()
        val info = openMovie(main)
        val page = main.fragNavController.currentFrag as PostFragment

        // Each info-block area maps to one POST: footer is like, row1 is dislike, row3 is
        // favorite, bottom is subscribe.
        tap(info.b.footerLayout)
        host.request("POST", "/shows/shows/31/like")
        tap(info.b.row1Layout)
        host.request("POST", "/shows/shows/31/dislike")
        tap(info.b.row3Layout)
        host.request("POST", "/shows/shows/31/favorite")
        tap(info.b.bottomLayout)
        host.request("POST", "/shows/shows/31/subscribe")

        tap(info.b.extraLayout2)
        // Share opens a chooser whose wrapped intent carries text containing the show's path.
        val chooser = generateSequence { shadowOf(main).nextStartedActivity }.first { it.action == Intent.ACTION_CHOOSER }
        @Suppress("DEPRECATION")
        assertTrue(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains("/show/31"))

        tap(info.b.titleView)
        assertTrue(SessionJobsHost.frames { page.childFragmentManager.fragments.any { it is ReadMoreBottomSheet } })

        tap(info.b.extraLayout)
        // The report area loads its choices with reportType MOVIE, and the sheet shows one option
        // per choice.
        assertEquals("MOVIE", host.request("GET", "/reports/get-choices").requestUrl!!.queryParameter("reportType"))
        val report = page.childFragmentManager.fragments.filterIsInstance<ReportsBottomSheet>().single()
        assertTrue(SessionJobsHost.frames { report.binding?.optionGroup?.childCount == 1 })
        // Sent with no reason picked: the sheet asks for one and sends nothing.
        report.binding!!.submitButton.performClick()
        assertEquals(View.VISIBLE, report.binding!!.errorText.visibility)
        assertEquals("Choose a reason first.", report.binding!!.errorText.text.toString())
        (report.binding!!.optionGroup!!.getChildAt(0) as RadioButton).performClick()
        assertEquals(View.GONE, report.binding!!.errorText.visibility)
        report.binding!!.inputEdit.setText("no sound")
        report.binding!!.submitButton.performClick()
        // The sent report names choice 3 and the reported title 31.
        val body = JsonParser.parseString(host.request("POST", "/reports").body.readUtf8()).asJsonObject
        assertEquals(3, body["choiceId"].asInt)
        assertEquals(31, body["reportableId"].asInt)

        // Turned with the sheet open again once the sent one has closed, the screen is made again without it.
        assertTrue(SessionJobsHost.frames { page.childFragmentManager.fragments.none { it is ReportsBottomSheet } })
        tap(info.b.extraLayout)
        assertTrue(SessionJobsHost.frames { page.childFragmentManager.fragments.any { it is ReportsBottomSheet && it.isAdded } })
        // recreate() rebuilds the activity, and the report sheet is not restored into any
        // fragment's child manager.
        val again = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(again.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.none { it is ReportsBottomSheet })
    }

    @Test
    fun aChosenSeasonLoadsAndIsRemembered() {
        val main = SessionJobsHost.launchMain(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("SHARED_DATA", SharedDto(id = 32, type = "SHARE")))
        val page = main.fragNavController.currentFrag as PostFragment
        infoBlock(main, 32)

        // Tapping the season-9 poster reloads the page with season_id 9, and UserSession remembers
        // 9 for title 32.
        SessionJobsHost.viewsOf<app.ui.cards.PosterCardView>(page.requireView()).first().performClick()

        assertTrue(SessionJobsHost.frames { host.requests.any { it.requestUrl!!.queryParameter("season_id") == "9" } })
        assertEquals(9, UserSession.lastSeasons()[32])
    }

    @Test
    fun playStartsThePlayerOnTheTitlesVideoItsProgressGoesBackAndHomeReloadsContinueWatching() {
        val home = SessionJobsHost.launchMainController()
        val main = home.get()
        // Home is paused the way Android pauses it when the player starts over it.
        tap(openMovie(main).b.secondaryButton)
        home.pause()
        val controller = player(main, 501)
        val activity = controller.get()

        // The first-listed quality, 480p, plays by default, and the seek slider is enabled.
        assertEquals("$url/v480.mp4", playing(activity))
        assertTrue(activity.binding.playerController.binding.slider.isEnabled)
        // Pausing and stopping the player reports watch progress; the body lists episode 501.
        controller.pause().stop()
        val sent = JsonParser.parseString(host.request("POST", "/shows/episodes/watch").body.readUtf8()).asJsonObject
        assertEquals(501, sent["episodes"].asJsonArray[0].asJsonObject["episode_id"].asInt)

        val watching = """{"id":2,"section_type":"continueWatching","type":"CONTINUE_WATCHING","title":"Continue watching","data":[{"id":501,"type":"MOVIE","card_type":"continueWatching","title":"Dune"}]}"""
        host.answer("GET", "/shows/episodes/continue_watch_section", watching)
        // The play changed the data (UserSession.dataChanged): shown again, the home reloads its sections too.
        host.answer("GET", "/home", """{"sections":[$watching]}""")
        // Resuming the home refetches continue watching; going back then shows the reloaded home
        // with the new card.
        home.resume()
        host.request("GET", "/shows/episodes/continue_watch_section")
        @Suppress("DEPRECATION") main.onBackPressed()
        assertTrue(SessionJobsHost.frames { SessionJobsHost.views(main.window.decorView).any { it is app.ui.cards.MovieItemView2 } })
    }

    @Test
    fun anEpisodeRowPlaysItsEpisode() {
        // Episode 601's media is the movie's media with its id changed.
        host.answer("GET", "/shows/episodes/player/601", media.replace("\"id\":501", "\"id\":601"))
        val main = SessionJobsHost.launchMain(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("SHARED_DATA", SharedDto(id = 32, type = "SHARE")))
        val page = main.fragNavController.currentFrag as PostFragment
        infoBlock(main, 32)

        // The row at position 3 is scrolled into view, so the episode card is attached.
        page.binding!!.recyclerView.scrollToPosition(3)
        val row = SessionJobsHost.viewsOf<SectionCardView>(page.requireView()).first()
        // The user never chose a language: the page keeps the app's English durations.
        assertEquals("47m 0s", row.durationView.text.toString())
        // Tapping the row starts the player on episode 601.
        tap(row)

        assertEquals("$url/v480.mp4", playing(player(main, 601).get()))
    }

    @Test
    fun offlineADownloadedMoviePlaysFromTheDeviceThroughTheDownloadsTab() {
        val app = RuntimeEnvironment.getApplication()
        val network = app.getSystemService(ConnectivityManager::class.java)
        // Empty network capabilities make the device count as offline.
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, ShadowNetworkCapabilities.newInstance())
        UserSession.saveUser(co.torvotro.cinema.model.data_models.response_models.User(id = 7, role = "User"))
        // A completed download for 601 is stored in the database before launch.
        val stored = Download(episodeId = 601, status = "COMPLETED", type = "MOVIE", title = "Done").toEpisodeEntity()
        runBlocking { DatabaseRepository.instance(app).addToDb(stored) }
        val main = SessionJobsHost.launchMain()

        main.binding.bottomNavigation.findViewById<View>(R.id.watchlist).performClick()
        // The first visible download card's back layer starts the player.
        SessionJobsHost.viewsOf<DownloadCard>(main.window.decorView).first { it.isShown }.binding.backLayer.performClick()
        val started = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.className == PlayerActivity::class.java.name }
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, started).setup().get()

        assertTrue(SessionJobsHost.frames { activity.playerManager.currentUrl != null })
        assertEquals(Uri.parse(app.episodeFilePath(stored.id)).toString(), playing(activity))
        // Offline, the player plays the stored entity's local file path and never requests player
        // media.
        assertTrue(host.requests.none { it.requestUrl!!.encodedPath.startsWith("/shows/episodes/player") })
    }

    @Test
    fun qualitySpeedAndAPickedSubtitleFileApplyToThePlayer() {
        val main = SessionJobsHost.launchMain()
        tap(openMovie(main).b.secondaryButton)
        val activity = player(main, 501).get()
        val controls = activity.binding.playerController.binding

        tap(controls.button2)
        val quality = activity.supportFragmentManager.fragments.filterIsInstance<QualityBottomSheet>().single()
        // The quality sheet lists one button per video; picking 1080p switches the loaded URI.
        tap(quality.binding!!.bottomRow.children.filterIsInstance<MaterialButton>().first { it.text == "1080p" })
        assertEquals("$url/v1080.mp4", playing(activity))

        tap(controls.button4)
        val speeds = activity.supportFragmentManager.fragments.filterIsInstance<PlaybackSpeedBottomSheet>().single()
        // The 1.5 option is found by its value and clicked by its label, so the label format
        // doesn't matter to the test.
        val choice = speeds.speeds!!.first { it.value == 1.5f }
        tap(speeds.binding!!.rightPanel.children.filterIsInstance<MaterialButton>().first { it.text == choice.label })
        assertEquals(1.5f, activity.playerManager.getPlaybackSpeed())

        tap(controls.textView7)
        val subtitles = activity.supportFragmentManager.fragments.filterIsInstance<SubtitleBottomSheet>().single()
        tap(subtitles.binding!!.applyButton)
        // Apply opens a document picker, and the test answers it with an srt file written to the
        // cache.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        val srt = File(RuntimeEnvironment.getApplication().cacheDir, "mine.srt").apply { writeText("1\n00:00:01,000 --> 00:00:02,000\nHello\n") }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(srt)))
        assertTrue(SessionJobsHost.frames { activity.playerManager.currentSubtitles!!.any { it.srt == Uri.fromFile(srt).toString() } })
        // The sheet is removed at once, so the track parameters are read after it has closed.
        activity.supportFragmentManager.beginTransaction().remove(subtitles).commitNow()
        val preferred = (activity.playerManager.player!!.trackSelector as DefaultTrackSelector).parameters.preferredTextLanguages
        // The preferred text language is the last three characters of the URI's hashCode as a
        // decimal string. For example, a hash of 123456 gives "456", and -1234 gives "234".
        assertEquals(listOf(Uri.fromFile(srt).toString().hashCode().toString().takeLast(3)), preferred)
    }

    @Test
    fun familyModeSkipsTheFamilyCutsAndTheIntroSkipButtonSkipsTheIntro() {
        Hawk.put("FAMILY_WATCH", true)
        val main = SessionJobsHost.launchMain()
        tap(openMovie(main).b.secondaryButton)
        val activity = player(main, 501).get()
        val player = activity.playerManager.player!!

        // At the start the intro plays: its skip button shows and skips it.
        assertTrue(SessionJobsHost.frames { activity.binding.button3.visibility == View.VISIBLE })
        assertEquals(activity.getString(2132018001), activity.binding.button3.text.toString())
        tap(activity.binding.button3)
        // Skipping jumps to the intro's end at 20000 ms.
        assertEquals(20000L, player.currentPosition)

        // Playback inside a family cut moves on to its end.
        player.seekTo(70000L)
        // A seek to 70000 ms lands inside the 60000–90000 cut, so playback moves to 90000 ms;
        // outside the intro, the skip button is hidden.
        assertTrue(SessionJobsHost.frames { player.currentPosition == 90000L })
        assertEquals(View.GONE, activity.binding.button3.visibility)
    }

    @Test
    fun mediaTheServerRefusesShowTheErrorInThePlayer() {
        // A 404 response carrying an errors list, in place of the media.
        host.answer("GET", "/shows/episodes/player/501", """{"errors":[{"code":"EP_1","message":"not found"}]}""", code = 404)
        val main = SessionJobsHost.launchMain()
        tap(openMovie(main).b.secondaryButton)
        val started = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.className == PlayerActivity::class.java.name }
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, started).setup().get()

        host.request("GET", "/shows/episodes/player/501")
        // The player still requested the media, then shows the text_error toast and leaves
        // currentUrl null.
        assertTrue(SessionJobsHost.frames { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.text_error) })
        assertEquals(null, activity.playerManager.currentUrl)
    }
}
