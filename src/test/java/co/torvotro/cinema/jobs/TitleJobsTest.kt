package co.torvotro.cinema.jobs

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import android.widget.RadioButton
import androidx.core.view.children
import co.torvotro.cinema.model.data_models.response_models.BaseClick
import co.torvotro.cinema.model.data_models.response_models.Section
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.view.activities.MainActivity
import co.torvotro.cinema.view.activities.PlayerActivity
import co.torvotro.cinema.view.dialogs.PlaybackSpeedBottomSheet
import co.torvotro.cinema.view.dialogs.QualityBottomSheet
import co.torvotro.cinema.view.dialogs.ReadMoreBottomSheet
import co.torvotro.cinema.view.dialogs.ReportsBottomSheet
import co.torvotro.cinema.view.fragments.PostFragment
import com.google.android.material.button.MaterialButton
import com.google.gson.JsonParser
import com.orhanobut.hawk.Hawk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.android.controller.ActivityController
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TitleJobsTest {
    private val api = K2Api()
    private lateinit var main: MainActivity

    private val series = """{"post_info":{"id":31,"type":"SERIES","title":"Dune","episode_id":501,"description":"Sand"},"sections":[]}"""
    private val media = """{"id":501,"episodes":[{"id":501,"title":"E1",
        "videos":[{"id":1,"quality":"480p","url":"URL/v480.mp4"},{"id":2,"quality":"1080p","url":"URL/v1080.mp4"}],
        "parental_access":{"levels":[{"type":"FAMILY","title":"Family","cuts":[{"start":60000,"end":90000}]}]}}]}"""

    @Before
    fun setUp() {
        api.start()
        Hawk.put("JWT", "header.payload.sig")
        // The device is online (the player streams; offline it plays downloads).
        val network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance()
        Shadows.shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        Shadows.shadowOf(network).setNetworkCapabilities(network.activeNetwork, online)
        api.reply("shows/shows/dynamic/31", series)
        api.reply("shows/episodes/player/501", media.replace("URL", api.server.url("/").toString().trimEnd('/')))
        main = api.mainActivity()
    }

    @After
    fun tearDown() = api.stop()

    private fun openSeries(): PostFragment {
        val post = api.open(main, PostFragment(), Bundle().apply { putInt("POST_ID", 31); putString("POST_TYPE", "SERIES") })
        api.await("GET", "shows/shows/dynamic/31")
        assertTrue(api.settle { post.currentPost != null })
        return post
    }

    private fun click(post: PostFragment, type: String, id: Int = 0, title: String? = "") {
        post.onItemAction(0, BaseClick(id = id, clickType = type, title = title))
        Shadows.shadowOf(Looper.getMainLooper()).idle()
    }

    private fun player(): ActivityController<PlayerActivity> {
        val post = openSeries()
        click(post, "play")
        val started = generateSequence { Shadows.shadowOf(main).nextStartedActivity }
            .first { it.component?.className == PlayerActivity::class.java.name }
        return Robolectric.buildActivity(PlayerActivity::class.java, started).setup()
    }

    @Test
    fun titlePageLoadsTheSeasonLastChosenForThisShowAndShowsItsInfo() {
        Hawk.put("LAST_SEASONS", hashMapOf<Int, Int?>(31 to 4))
        val post = openSeries()

        assertEquals("4", api.await("GET", "shows/shows/dynamic/31").requestUrl!!.queryParameter("season_id"))
        assertEquals("postInfo", (post.sectionsAdapter.items.first() as Section).sectionType)
    }

    @Test
    fun likeRemoveLikeFavoriteAndSubscribeReachTheShow() {
        val post = openSeries()
        click(post, "like")
        api.await("POST", "shows/shows/31/like")
        click(post, "likeStatus")
        api.await("DELETE", "shows/shows/31/like")
        click(post, "favorite")
        api.await("POST", "shows/shows/31/favorite")
        click(post, "subscribed")
        api.await("POST", "shows/shows/31/subscribe")
    }

    @Test
    fun aChosenSeasonIsRememberedAndLoaded() {
        val post = openSeries()
        click(post, "seasonPoster", id = 9)
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))

        assertEquals(9, UserSession.lastSeasons()[31])
        assertTrue(api.settle { api.seen.any { it.requestUrl!!.queryParameter("season_id") == "9" } })
    }

    @Test
    fun sharingATitleSendsItsLinkWithTheChosenSeason() {
        val post = openSeries()
        post.selectedSeasonId = 9
        click(post, "share", title = "Dune")

        val chooser = generateSequence { Shadows.shadowOf(main).nextStartedActivity }.first { it.action == Intent.ACTION_CHOOSER }
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://media.example/show/31?season_id=9"))
    }

    @Test
    fun reportingATitleSendsTheChosenReason() {
        api.reply("reports/get-choices", """[{"id":3,"name":"Wrong audio"}]""")
        val post = openSeries()
        click(post, "report")

        assertEquals("SERIES", api.await("GET", "reports/get-choices").requestUrl!!.queryParameter("reportType"))
        val sheet = post.childFragmentManager.fragments.filterIsInstance<ReportsBottomSheet>().single()
        assertTrue(api.settle { sheet.binding?.optionGroup?.childCount == 1 })
        (sheet.binding!!.optionGroup!!.getChildAt(0) as RadioButton).performClick()
        sheet.binding!!.inputEdit.setText("no sound")
        sheet.binding!!.submitButton.performClick()

        val body = JsonParser.parseString(api.await("POST", "reports").body.readUtf8()).asJsonObject
        assertEquals(3, body["choiceId"].asInt)
        assertEquals(31, body["reportableId"].asInt)
        assertEquals("SERIES", body["reportableType"].asString)
        assertEquals("no sound", body["message"].asString)
    }

    @Test
    fun theDescriptionButtonOpensTheFullDescription() {
        val post = openSeries()
        post.onItemAction(0, BaseClick(clickType = "description", description = "Sand", backgroundImage = null))
        Shadows.shadowOf(Looper.getMainLooper()).idle()

        val sheet = post.childFragmentManager.fragments.filterIsInstance<ReadMoreBottomSheet>().single()
        assertEquals("Sand", sheet.binding!!.titleText.text.toString())
    }

    @Test
    fun playOpensThePlayerOnTheTitlesEpisodeAndItsProgressIsSent() {
        val controller = player()
        val activity = controller.get()
        api.await("GET", "shows/episodes/player/501")
        assertTrue(api.settle { activity.episodeId == 501 })

        controller.pause()
        val body = JsonParser.parseString(api.await("POST", "shows/episodes/watch").body.readUtf8()).asJsonObject
        assertEquals(501, body["episodes"].asJsonArray[0].asJsonObject["episode_id"].asInt)
    }

    @Test
    fun aChosenQualityAndSpeedApplyToThePlayer() {
        val activity = player().get()
        assertTrue(api.settle { activity.episodeId == 501 })

        activity.binding.playerController.binding.button2.performClick()
        Shadows.shadowOf(Looper.getMainLooper()).idle()
        val quality = activity.supportFragmentManager.fragments.filterIsInstance<QualityBottomSheet>().single()
        (quality.binding!!.bottomRow.children.filterIsInstance<MaterialButton>().first { it.text == "1080p" }).performClick()
        assertEquals(1, activity.selectedVideoIndex)
        assertTrue(activity.playerManager.player!!.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/v1080.mp4"))

        activity.binding.playerController.binding.button4.performClick()
        Shadows.shadowOf(Looper.getMainLooper()).idle()
        val speeds = activity.supportFragmentManager.fragments.filterIsInstance<PlaybackSpeedBottomSheet>().single()
        val choice = speeds.speeds!!.first { it.value == 1.5f }
        (speeds.binding!!.rightPanel.children.filterIsInstance<MaterialButton>().first { it.text == choice.label }).performClick()
        assertEquals(1.5f, activity.playerManager.getPlaybackSpeed())
        assertEquals(1.5f, Hawk.get("PLAYBACK_SPEED", 1f))
    }

    @Test
    fun familyModeSkipsTheFamilyCutsOfAnEpisode() {
        Hawk.put("FAMILY_WATCH", true)
        val activity = player().get()
        assertTrue(api.settle { activity.episodeId == 501 })

        assertEquals("FAMILY", activity.level?.type)
        assertEquals(90000L, activity.seekAdjust(70000L, false))
        assertEquals(60000L, activity.seekAdjust(65000L, true))
        assertEquals(30000L, activity.seekAdjust(30000L, false))
    }

    @Test
    fun aReasonThatNeedsANoteIsNotSentWithoutOne() {
        api.reply("reports/get-choices", """[{"id":3,"name":"Other","noteRequired":true}]""")
        val post = openSeries()
        click(post, "report")
        val sheet = post.childFragmentManager.fragments.filterIsInstance<ReportsBottomSheet>().single()
        assertTrue(api.settle { sheet.binding?.optionGroup?.childCount == 1 })
        (sheet.binding!!.optionGroup!!.getChildAt(0) as RadioButton).performClick()
        sheet.binding!!.submitButton.performClick()
        Thread.sleep(300); Shadows.shadowOf(Looper.getMainLooper()).idle()

        assertTrue(api.seen.none { it.method == "POST" && it.requestUrl!!.encodedPath == "/reports" })
        assertTrue(sheet.binding!!.inputLayout.error != null)
    }

    @Test
    fun offlineThePlayerTakesTheEpisodeFromDownloadsNotTheServer() {
        val network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        Shadows.shadowOf(network).setNetworkCapabilities(network.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val intent = Intent(main, PlayerActivity::class.java).putExtra("POST_ID", 501)
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()

        // Not downloaded: the downloads database has no row, so the player reports an error.
        assertTrue(api.settle { activity.viewModel.mediaResults.value is co.torvotro.cinema.model.networking.Results.Error })
        assertTrue(api.seen.none { it.requestUrl!!.encodedPath.startsWith("/shows/episodes/player") })
    }
}
