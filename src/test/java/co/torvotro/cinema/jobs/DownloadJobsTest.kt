/*
 * Checks downloads from the app's start against the answer server and the app's on-device
 * database. setUp stores a token and a user with id 42, and empties every table, so stored
 * downloads are keyed by episode id and user, such as "602_42" for episode 602. store and stored
 * write and read that database directly. downloadsTab, row and openTitle reach the screens the
 * user would. The tests cover listing, pausing, deleting and playing rows, queuing a download with
 * a chosen quality, and running DownloadingService to fetch the file. They also cover the guard
 * that asks before a profile switch when a download is unfinished.
 */
package co.torvotro.cinema.jobs

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import co.torvotro.cinema.R
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.launchMain
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.nextStarted
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.storeCustomerStatus
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.token
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.waitUntil
import co.torvotro.cinema.model.data_models.response_models.Download
import co.torvotro.cinema.model.data_models.response_models.User
import co.torvotro.cinema.model.repositories.DatabaseRepository
import co.torvotro.cinema.model.database.AppDatabase
import co.torvotro.cinema.model.services.DownloadingService
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.utilities.toEpisodeEntity
import co.torvotro.cinema.view.activities.MainActivity
import co.torvotro.cinema.view.activities.PlayerActivity
import co.torvotro.cinema.view.adapters.DownloadViewHolder
import co.torvotro.cinema.view.cards.DownloadCard
import co.torvotro.cinema.view.fragments.DownloadedSeriesFragment
import co.torvotro.cinema.view.fragments.DownloadsFragment
import co.torvotro.cinema.view.fragments.PostFragment
import co.torvotro.cinema.view.fragments.ProfileFragment
import co.torvotro.cinema.view.dialogs.ProfilesBottomSheet
import co.torvotro.cinema.view.adapters.ProfileViewHolder
import co.torvotro.cinema.model.data_models.dto_models.SharedDto
import app.ui.cards.SectionCardView
import app.ui.cards.SectionCardView2
import app.ui.cards.UserProfileView
import androidx.core.view.children
import com.google.android.material.button.MaterialButton
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.find
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.layOut
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.shows
import org.junit.Assert.assertFalse
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Download jobs (jobs.md L) from the app's start: the downloads tab, its rows, the notification
 * taps that open it, the service's transfer of a queued download, the offline player.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadJobsTest {
    private lateinit var api: SessionJobsHost
    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        api = SessionJobsHost().start()
        storeCustomerStatus()
        Hawk.put("JWT", token(42))
        // User id 42 matches the id in the token, and it is the suffix in every full id this class
        // looks up.
        UserSession.saveUser(User(id = 42, name = "Me", role = "user"))
        // The app's database is one per process: each test starts with no downloads.
        kotlin.concurrent.thread { AppDatabase(app).clearAllTables() }.join()
    }

    @After
    fun tearDown() = api.server.shutdown()

    /**
     * Each Download is converted to its episode entity and added. runBlocking makes the rows exist
     * before the app is launched.
     */
    private fun store(vararg downloads: Download) = runBlocking { downloads.forEach { DatabaseRepository.instance(app).addToDb(it.toEpisodeEntity()) } }

    /**
     * Reads one stored episode by its full id, the episode id and user id joined by an underscore,
     * or null when none exists.
     */
    private fun stored(fullId: String) = runBlocking { DatabaseRepository.instance(app).getEpisodeByFullId(fullId) }

    /**
     * The %d is the episode id. "URL" stands in for the answer server's base address and is
     * replaced where the answer is queued, so the video files are fetched from the same server.
     */
    private val download = """{"episode_id":%d,"show_id":7,"season_id":0,"title":"Film","type":"MOVIE","image":"",
        "videos":[{"id":1,"quality":"360p","file":"URL/v360.mp4","file_size":1},{"id":2,"quality":"720p","file":"URL/v720.mp4","file_size":2}],"subtitles":[]}"""

    /** The title page as a link opens it, with the video permission a download asks for granted. */
    private fun openTitle(body: String, id: Int, type: String): Pair<MainActivity, PostFragment> {
        // The download path checks this media permission, so it is granted before the title opens.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_VIDEO)
        return api.openTitle(body, id, type)
    }

    private fun downloadsTab(main: MainActivity): DownloadsFragment {
        // Selecting the watchlist item shows DownloadsFragment. Idling the main looper lets the
        // fragment transaction run.
        main.binding.bottomNavigation.selectedItemId = R.id.watchlist
        shadowOf(Looper.getMainLooper()).idle()
        return main.supportFragmentManager.fragments.filterIsInstance<DownloadsFragment>().single()
    }

    /** The row of [episodeId] on the list, laid out as on screen. */
    private fun row(list: RecyclerView, episodeId: Int): DownloadViewHolder {
        // An exact 600 by 3000 layout is tall enough for every row in these tests to be bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 600, 3000)
        val items = (list.adapter as co.torvotro.cinema.view.adapters.DownloadAdapter).items
        // The holder is found by the episode's index in the adapter's items, which include
        // non-download rows, rather than by counting downloads.
        return list.findViewHolderForAdapterPosition(items.indexOfFirst { it.episodeId == episodeId }) as DownloadViewHolder
    }

    @Test
    fun theDownloadsTabListsUnfinishedAndFinishedDownloads() {
        store(Download(episodeId = 601, status = "COMPLETED", type = "MOVIE", title = "Done"),
            Download(episodeId = 602, status = "PAUSE", type = "MOVIE", title = "Halfway"))
        val tab = downloadsTab(launchMain())

        waitUntil { tab.adapter.items.any { it.episodeId == 601 } }
        val items = tab.adapter.items
        // The paused download is listed with section value 0 and the completed one with 2. These
        // are the two groups the tab shows.
        assertEquals(0, items.first { it.episodeId == 602 }.recyclerViewCurrentSection)
        assertEquals(2, items.first { it.episodeId == 601 }.recyclerViewCurrentSection)
        // The item whose id is "1" comes before the finished download in the list.
        assertTrue(items.indexOfFirst { it.id == "1" } < items.indexOfFirst { it.episodeId == 601 })
    }

    @Test
    fun aDownloadNotificationTapOpensTheDownloadsTab() {
        // The extra that a download notification's tap carries. The activity must open with the
        // downloads tab selected and visible.
        val main = launchMain(Intent().putExtra("NOTIFICATION_INTENT", "NOTIFICATION_INTENT"))

        assertEquals(R.id.watchlist, main.binding.bottomNavigation.selectedItemId)
        assertTrue(main.supportFragmentManager.fragments.any { it is DownloadsFragment && it.isVisible })
    }

    @Test
    fun anUnfinishedRowPausesOrResumesInTheServiceAndDeleteRemovesIt() {
        store(Download(episodeId = 602, status = "PAUSE", type = "MOVIE", title = "Halfway"),
            Download(episodeId = 603, status = "PAUSE", type = "MOVIE", title = "Other"))
        val main = launchMain()
        val tab = downloadsTab(main)
        waitUntil { tab.adapter.items.any { it.episodeId == 602 } && tab.adapter.items.any { it.episodeId == 603 } }

        (row(tab.binding!!.recyclerView, 602).rootView as DownloadCard).binding.downloadToggle.performClick()
        // Started services are taken one by one until one carries DOWNLOAD_TOGGLE. first throws if
        // the queue runs out first.
        val toggle = generateSequence { shadowOf(main).nextStartedService }.first { it.hasExtra("DOWNLOAD_TOGGLE") }
        assertEquals(DownloadingService::class.java.name, toggle.component?.className)
        // The toggle carries the Download of the tapped row, episode 602.
        assertEquals(602, toggle.getParcelableExtra<Download>("DOWNLOAD_TOGGLE")?.episodeId)

        (row(tab.binding!!.recyclerView, 602).rootView as DownloadCard).binding.actionButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // button1 is the confirm button of the delete dialog.
        ShadowDialog.getLatestDialog().findViewById<Button>(android.R.id.button1).performClick()
        // The row must leave the database as well as the list.
        waitUntil { stored("602_42") == null }
        assertTrue(tab.adapter.items.none { it.episodeId == 602 })
        // Only the deleted row goes: the other download stays listed.
        assertTrue(tab.adapter.items.any { it.episodeId == 603 })
    }

    @Test
    fun aFinishedMoviePlaysItsStoredFileOutsideAnyParty() {
        store(Download(episodeId = 601, status = "COMPLETED", type = "MOVIE", title = "Done"))
        val main = launchMain()
        val tab = downloadsTab(main)
        waitUntil { tab.adapter.items.any { it.episodeId == 601 } }

        (row(tab.binding!!.recyclerView, 601).rootView as DownloadCard).binding.backLayer.performClick()
        // Other activities may have started first, so started intents are taken until the player
        // is found.
        val started = generateSequence { nextStarted(main) }.first { it.component?.className == PlayerActivity::class.java.name }
        assertEquals(601, started.getIntExtra("POST_ID", 0))
        // The offline flag and the episode id are what the player uses to read the stored file.
        assertTrue(started.getBooleanExtra("IS_OFFLINE_PLAYER", false))

        // The player is built from the captured intent, as Android would start it.
        val player = Robolectric.buildActivity(PlayerActivity::class.java, started).setup().get()
        waitUntil { player.mediaInfo != null }
        val file = player.mediaInfo!!.videos!!.first().url!!
        // The media url is a local path containing the full id "601_42", not an http address.
        assertTrue(file, file.contains("601_42") && !file.startsWith("http"))
        // Playing offline must not ask the server for a player entry.
        assertTrue(api.requests.none { it.path!!.startsWith("/shows/episodes/player") })
        // An offline player is not linked to any watch party.
        assertNull(player.watchPartySync)
    }

    @Test
    fun aFinishedSeriesOpensItsEpisodesUnderTheirSeason() {
        store(Download(episodeId = 701, showId = 70, seasonNumber = 1, episodeNumber = 1, status = "COMPLETED", type = "SERIES", title = "Show"),
            Download(episodeId = 702, showId = 70, seasonNumber = 1, episodeNumber = 2, status = "COMPLETED", type = "SERIES", title = "Show"))
        val main = launchMain()
        val tab = downloadsTab(main)
        waitUntil { tab.adapter.items.any { it.showId == 70 } }

        (row(tab.binding!!.recyclerView, tab.adapter.items.first { it.showId == 70 }.episodeId!!).rootView as DownloadCard).binding.backLayer.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val series = main.supportFragmentManager.fragments.filterIsInstance<DownloadedSeriesFragment>().single()
        // Three items: one header with section value 6, then the season's two episodes.
        waitUntil { series.adapter.items.size == 3 }
        assertEquals(6, series.adapter.items[0].recyclerViewCurrentSection)
        // The episodes follow the header in episode order, 701 then 702.
        assertEquals(listOf(701, 702), series.adapter.items.drop(1).map { it.episodeId })
    }

    @Test
    fun queueingFromTheTitlePageOffersTheQualitiesAndTheServiceDownloadsTheChoice() {
        // The download answer points its two video files at this server, for example at
        // "/v720.mp4".
        api.answer("GET", "/shows/episodes/301/download", download.format(301).replace("URL", api.server.url("/").toString().trimEnd('/')))
        val (main, post) = openTitle("""{"post_info":{"id":7,"type":"MOVIE","title":"Film","episode_id":301},"sections":[]}""", 7, "MOVIE")

        // primaryButton on the title's info card starts a download for the title's episode_id 301.
        find(post.binding!!.recyclerView, SectionCardView2::class.java)!!.b.primaryButton.performClick()
        api.request("GET", "/shows/episodes/301/download")
        // The quality sheet is a lazy value on the activity. Its binding must exist before its
        // buttons can be read.
        waitUntil { main.qualityBottomSheetLazy.isInitialized() && main.qualityBottomSheetLazy.value.binding != null }
        val buttons = main.qualityBottomSheetLazy.value.binding!!.bottomRow.children.filterIsInstance<MaterialButton>().toList()
        // One button per video in the answer, in answer order.
        assertEquals(listOf("360p", "720p"), buttons.map { it.text.toString() })

        // Choosing 720p stores the download with that quality and starts the service with a
        // DOWNLOAD_TASK.
        buttons[1].performClick()
        waitUntil { stored("301_42") != null }
        assertEquals("720p", stored("301_42")!!.quality)
        val task = generateSequence { shadowOf(main).nextStartedService }.first { it.hasExtra("DOWNLOAD_TASK") }
        assertEquals(301, task.getParcelableExtra<Download>("DOWNLOAD_TASK")!!.episodeId)

        // The service, started as Android starts it, fetches the chosen video and finishes the download.
        // As a media host that serves ranges answers: the trial's first byte, then the whole file.
        val video = "the 720p video"
        // The video is 14 characters long. The first answer is "bytes 0-0/14" with one byte, and
        // every later request gets "bytes 0-13/14" with the whole body.
        api.answerOnce("GET", "/v720.mp4", MockResponse().setResponseCode(206).setHeader("Content-Range", "bytes 0-0/${video.length}").setBody(video.take(1)))
        api.answers["GET /v720.mp4"] = MockResponse().setResponseCode(206).setHeader("Content-Range", "bytes 0-${video.length - 1}/${video.length}").setBody(video)
        // create and startCommand with flags 0 and start id 1 run the service as the system does
        // when it is started.
        Robolectric.buildService(DownloadingService::class.java, task).create().startCommand(0, 1)
        waitUntil { stored("301_42")?.state == "COMPLETED" }
        api.request("GET", "/v720.mp4")
        // The finished file is saved under episodes/301_42 in the app's external files directory
        // and holds exactly the served body.
        assertEquals(video, java.io.File(app.getExternalFilesDir(null), "episodes/301_42").readText())
    }

    @Test
    fun anEpisodesDownloadIconQueuesThatEpisodeAndOneAlreadyDownloadedIsRefused() {
        // Episode 502 is already complete, so its download must be refused.
        store(Download(episodeId = 502, status = "COMPLETED", type = "SERIES"))
        api.answer("GET", "/shows/episodes/501/download", download.format(501).replace("URL", api.server.url("/").toString().trimEnd('/')))
        // Positions 2 and 3 of the title list hold episodes 501 and 502.
        val (main, post) = openTitle("""{"post_info":{"id":31,"type":"SERIES","title":"Dune"},"sections":[{"id":1,"section_type":"episodes","data":[{"id":501,"title":"E1"},{"id":502,"title":"E2"}]}]}""", 31, "SERIES_A")
        val list = post.binding!!.recyclerView
        // The list is laid out by the shared helper so the episode rows have holders.
        layOut(list)

        (list.findViewHolderForAdapterPosition(2)!!.itemView as SectionCardView).statusIcon.performClick()
        // Tapping 501's status icon asks the server for that episode's download details.
        api.request("GET", "/shows/episodes/501/download")

        // The processing flag is cleared so that the second tap is handled and not held back by
        // the first.
        post.isProcessing = false
        (list.findViewHolderForAdapterPosition(3)!!.itemView as SectionCardView).statusIcon.performClick()
        // The refusal shows the already-added message in the activity's window.
        waitUntil { shows(main.window.decorView, main.getString(R.string.episode_already_added)) }
        // No request is made for episode 502.
        assertTrue(api.requests.none { it.path!!.startsWith("/shows/episodes/502") })
    }

    /** Profile tab, its profiles button, the kid profile marked and switch pressed: whether a confirmation is asked. */
    private fun switchToKidAsks(main: MainActivity): Boolean {
        // The profile tab holds the profiles button. Idling lets its fragment attach.
        main.binding.bottomNavigation.selectedItemId = R.id.profileTab
        shadowOf(Looper.getMainLooper()).idle()
        val profile = main.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
        waitUntil { profile.binding?.let { find(it.root, UserProfileView::class.java) } != null }
        find(profile.binding!!.root, UserProfileView::class.java)!!.profilesBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = profile.childFragmentManager.fragments.filterIsInstance<ProfilesBottomSheet>().last()
        // The sheet shows two profiles, 42 and 43, from the profiles answer.
        waitUntil { sheet.adapter.items.size == 2 }
        val rows = sheet.binding!!.list as RecyclerView
        // Scrolling brings the kid's row to position 1 so it can be laid out and tapped.
        rows.scrollToPosition(1) // the kid's row, as the user scrolls to it
        // The sheet is a dialog, so its window's decor view is laid out for its rows to get
        // holders.
        layOut(sheet.dialog!!.window!!.decorView)
        (rows.findViewHolderForAdapterPosition(1) as ProfileViewHolder).binding.value.photo.performClick()
        // The guard's own confirmation, not any other dialog the start may show.
        val asking = main.getString(R.string.profile_delete_downloads_message)
        // Counts only AlertDialogs that are showing and show the delete-downloads message. Earlier
        // dialogs are left out by comparing the counts before and after.
        fun confirmations() = ShadowDialog.getShownDialogs().count { it is androidx.appcompat.app.AlertDialog && it.isShowing && SessionJobsHost.shows(it.window!!.decorView, asking) }
        val before = confirmations()
        sheet.binding!!.submitButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Returns true only if pressing switch added a new confirmation.
        return confirmations() > before
    }

    private fun profilesAfterTheDownloadsTab(vararg downloads: Download): MainActivity {
        store(*downloads)
        // Profile 42 is current and 43 is the kid, the switch target.
        api.answer("GET", "/users/profile", """{"id":42,"name":"Me"}""")
        api.answer("GET", "/auth/profiles", """{"profiles":[{"id":42,"name":"Me","current_profile":true},{"id":43,"name":"Kid"}]}""")
        val main = launchMain()
        val tab = downloadsTab(main)
        // The tab must list every stored download before the guard is tried, so it sees the tab's
        // rows.
        waitUntil { downloads.all { d -> tab.adapter.items.any { it.episodeId == d.episodeId } } }
        return main
    }

    @Test
    fun switchingProfileWithAnUnfinishedDownloadAsksFirst() {
        // One paused download is enough for the guard to ask.
        val main = profilesAfterTheDownloadsTab(Download(episodeId = 602, status = "PAUSE", type = "MOVIE"), Download(episodeId = 601, status = "COMPLETED", type = "MOVIE"))

        assertTrue(switchToKidAsks(main))
        // While it asks, no switch request goes out.
        assertTrue(api.requests.none { it.path == "/auth/profiles/switch" })
    }

    @Test
    fun theProfileSwitchGuardDoesNotCountTheDownloadsTabsHeaderRows() {
        // With only a finished download, the tab's rows hold no unfinished download, so the guard
        // must not ask.
        val main = profilesAfterTheDownloadsTab(Download(episodeId = 601, status = "COMPLETED", type = "MOVIE"))

        assertFalse(switchToKidAsks(main))
        // The switch goes through at once.
        api.request("POST", "/auth/profiles/switch")
    }

    @Test
    fun theServiceRunsInTheForegroundAndTakesUpDownloadsThatFailedAsPaused() {
        // A download left in ERROR is taken up by the service and set back to PAUSE.
        store(Download(episodeId = 703, status = "ERROR"))

        val service = Robolectric.buildService(DownloadingService::class.java, Intent(app, DownloadingService::class.java)).create().startCommand(0, 1).get()

        waitUntil { stored("703_42")?.state == "PAUSE" }
        // The service has called startForeground, and its last notification id is 200.
        assertEquals(200, shadowOf(service).lastForegroundNotificationId)
    }
}
