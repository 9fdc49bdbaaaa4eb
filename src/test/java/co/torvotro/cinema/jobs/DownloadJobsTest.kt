package co.torvotro.cinema.jobs

import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Download
import co.torvotro.cinema.model.data_models.response_models.User
import co.torvotro.cinema.utilities.toEpisodeEntity
import co.torvotro.cinema.view.adapters.ProfileViewHolder
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.model.repositories.DatabaseRepository
import co.torvotro.cinema.model.services.DownloadingService
import co.torvotro.cinema.view.activities.MainActivity
import co.torvotro.cinema.view.dialogs.ProfilesBottomSheet
import co.torvotro.cinema.view.fragments.DownloadsFragment
import co.torvotro.cinema.view_model.DownloadViewModel
import com.google.android.material.button.MaterialButton
import com.orhanobut.hawk.Hawk
import config.AppConfig
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
 * Download jobs (jobs.md L): the app's queue rules (duplicate check, download request, the quality
 * choice, database rows, the service intent) and the profile switch guard; OkDownload's transfer
 * itself is not tested.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadJobsTest {
    private val server = MockWebServer()
    private val http = mutableMapOf<String, String>()
    private val requests = CopyOnWriteArrayList<RecordedRequest>()
    private val app get() = RuntimeEnvironment.getApplication()

    private val download = """{"episode_id":%d,"show_id":2,"season_id":0,"title":"Film","type":"MOVIE","image":"",
        "videos":[{"id":1,"quality":"360p","file":"http://127.0.0.1:1/v360.mp4","file_size":1},{"id":2,"quality":"720p","file":"http://127.0.0.1:1/v720.mp4","file_size":2}],
        "subtitles":[{"id":11,"language":"ar","srt_path":"http://127.0.0.1:1/ar.srt"}]}"""

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                val body = http[request.path!!.substringBefore('?')] ?: return MockResponse().setResponseCode(404)
                return MockResponse().setBody(body)
            }
        }
        server.start()
        Hawk.init(app).build()
        Hawk.put("JWT", "header.payload.sig")
        Hawk.put("USER", User(id = 42, role = "User"))
        AppConfig.publicBaseUrl = server.url("/").toString()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** MainActivity as Android starts it: binding the downloading service answers with its binder. */
    private fun mainActivity(): MainActivity {
        val intent = Intent(app, DownloadingService::class.java)
        val binder = Robolectric.buildService(DownloadingService::class.java, intent).create().get().onBind(intent)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, binder)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun stored(fullId: String) = runBlocking { DatabaseRepository.instance(app).getEpisodeByFullId(fullId) }

    @Test
    fun queueingAnEpisodeAsksForItsDownloadOffersTheQualitiesAndHandsTheChoiceToTheService() {
        http["/shows/episodes/501/download"] = download.format(501)
        val activity = mainActivity()

        // What PostFragment's "download" action calls.
        activity.downloadViewModel.fetchDownload(501)
        idleUntil("the quality sheet") { activity.qualityBottomSheetLazy.isInitialized() && activity.qualityBottomSheetLazy.value.binding != null }
        val request = requests.first { it.path!!.startsWith("/shows/episodes/") }
        assertEquals("/shows/episodes/501/download", request.path)
        assertEquals("GET", request.method)
        assertEquals("header.payload.sig", request.getHeader("Authorization"))
        val buttons = activity.qualityBottomSheetLazy.value.binding!!.bottomRow.children.filterIsInstance<MaterialButton>().toList()
        assertEquals(listOf("360p", "720p"), buttons.map { it.text.toString() })

        buttons[1].performClick()
        idleUntil("the episode row") { stored("501_42")?.let { runBlocking { DatabaseRepository.instance(app).getSubtitlesByEpisodeId(501) } }?.isNotEmpty() == true }
        val episode = stored("501_42")!!
        assertEquals("START", episode.state)
        assertEquals("720p", episode.quality)
        assertEquals("http://127.0.0.1:1/v720.mp4", episode.fileUrl)
        val service = generateSequence { shadowOf(activity).nextStartedService }.first { it.hasExtra("DOWNLOAD_TASK") }
        assertEquals(DownloadingService::class.java.name, service.component?.className)
        val task = service.getParcelableExtra<Download>("DOWNLOAD_TASK")!!
        assertEquals(501, task.episodeId)
        assertEquals(1, task.selectedResolutionId)
    }

    @Test
    fun anEpisodeAlreadyDownloadedForThisUserIsRefusedWithoutAsking() {
        runBlocking { DatabaseRepository.instance(app).addToDb(Download(episodeId = 502, status = "COMPLETED").toEpisodeEntity()) }
        val viewModel = DownloadViewModel(app)

        viewModel.fetchDownload(502)
        idleUntil("the answer") { viewModel.downloadResult.value is Results.Error }

        assertEquals(app.getString(R.string.episode_already_added), (viewModel.downloadResult.value as Results.Error).error?.errors?.first()?.message)
        assertTrue(requests.isEmpty())
    }

    @Test
    fun switchingProfileWithUnfinishedDownloadsAsksFirst() {
        http["/auth/profiles"] = """{"profiles":[{"id":42,"name":"Me","current_profile":true},{"id":43,"name":"Kid"}]}"""
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ViewModelProvider(activity)[DownloadViewModel::class.java].downloads.value = arrayListOf(Download(status = "PROGRESS"))
        val sheet = ProfilesBottomSheet()
        sheet.show(activity.supportFragmentManager, null)
        idleUntil("the profiles") { sheet.adapter.items.size == 2 }

        // The kid profile is marked, then the switch button pressed.
        val row = sheet.adapter.createViewHolder(sheet.binding!!.list as RecyclerView, 0) as ProfileViewHolder
        sheet.adapter.bindViewHolder(row, 1)
        row.binding.value.photo.performClick()
        assertEquals(true, (sheet.adapter.items[1] as User).isCurrentProfile)
        sheet.binding!!.submitButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(ShadowDialog.getLatestDialog())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(requests.none { it.path == "/auth/profiles/switch" })
    }

    @Test
    fun theDownloadsTabListsTheCompletedMoviesUnderTheirHeader() {
        runBlocking { DatabaseRepository.instance(app).addToDb(Download(episodeId = 601, status = "COMPLETED", type = "MOVIE", title = "Done").toEpisodeEntity()) }
        val activity = mainActivity()
        val tab = DownloadsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()

        idleUntil("the list") { tab.adapter.items.any { it.episodeId == 601 } }
        val items = tab.adapter.items
        val header = items.indexOfFirst { it.id == "1" }
        val done = items.indexOfFirst { it.episodeId == 601 }
        assertTrue("$header < $done", header in 0 until done)
        assertEquals(2, items[done].recyclerViewCurrentSection)
    }

    @Test
    fun theServiceRunsInTheForegroundAndTakesUpDownloadsThatFailedAsPaused() {
        runBlocking { DatabaseRepository.instance(app).addToDb(Download(episodeId = 701, status = "ERROR").toEpisodeEntity()) }

        val service = Robolectric.buildService(DownloadingService::class.java, Intent(app, DownloadingService::class.java)).create().startCommand(0, 1).get()

        idleUntil("the failed row to be paused") { stored("701_42")?.state == "PAUSE" }
        assertEquals(200, shadowOf(service).lastForegroundNotificationId)
    }
}
