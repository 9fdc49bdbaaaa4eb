/*
 * Drives the feedback board end to end under Robolectric. Each test launches the app's activities
 * against the stub server held in SessionJobsHost.board, acts on the views, then checks the screen
 * it reached and the requests the server recorded. setUp points the app and the board client at
 * that server and clears the board token. It stores a signed-in session, queues answers for the
 * token mint and every board endpoint a test touches, then clears the request log so each test
 * sees only its own calls. openBoard accepts the confirmation dialog a feedback link raises, and
 * board() builds on it by skipping boarding and waiting for the first row.
 */
package co.torvotro.cinema.jobs

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import co.torvotro.cinema.R
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.launchMain
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.nextStarted
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.shows
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.storeCustomerStatus
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.token
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.waitUntil
import co.torvotro.cinema.model.data_models.dto_models.SharedDto
import co.torvotro.cinema.model.data_models.response_models.User
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.model.networking.feedback.FeedbackNetworkFactory
import co.torvotro.cinema.model.networking.feedback.FeedbackTokenManager
import co.torvotro.cinema.model.repositories.FeedbackRepository
import co.torvotro.cinema.utilities.Constants
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.view.activities.MainActivity
import co.torvotro.cinema.view.activities.SplashActivity
import co.torvotro.cinema.view.dialogs.feedback.FeedbackFiltersBottomSheet
import co.torvotro.cinema.view.fragments.feedback.CreateFeedbackFragment
import co.torvotro.cinema.view.fragments.feedback.FeedbackBoardingFragment
import co.torvotro.cinema.view.fragments.feedback.FeedbackDetailFragment
import co.torvotro.cinema.view.fragments.feedback.FeedbackListFragment
import co.torvotro.cinema.view.fragments.feedback.FeedbackVotersFragment
import app.ui.binding.ChipRowBindingBase
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.Shadows.shadowOf
import android.hardware.Sensor
import android.hardware.SensorManager
import java.util.Base64

/**
 * The feedback board, reached from the start. [SessionJobsHost.board] answers the main API (where
 * `auth/feedback-token` is) and the board's `api/v1`, named through FeedbackNetworkFactory.initialize(url).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TALL)
class FeedbackJobsTest {
    /**
     * Taken from SessionJobsHost's companion rather than started per test, unlike
     * NotificationsJobsTest, so setUp re-queues every answer it needs before each test.
     */
    private val api = SessionJobsHost.board
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The deep link the board tests start from; openBoard copies its data Uri straight onto a
     * MainActivity intent, while the launcher test lets the splash forward it.
     */
    private val link = Intent(Intent.ACTION_VIEW, Uri.parse("cinemabox://feedback"))

    /** A board token with the "user/id" claim FeedbackTokenManager reads. */
    private fun boardToken(userId: Int) = "e30." + Base64.getUrlEncoder().withoutPadding()
        .encodeToString("""{"user/id":$userId}""".toByteArray()) + ".sig"

    @Before
    fun setUp() {
        api.pointApp()
        // The board client's base url is the stub server's root, so the board's `api/v1` paths and
        // the main API's `auth/feedback-token` reach one server and differ only by path.
        FeedbackNetworkFactory.initialize(api.server.url("/").toString())
        // Drops any board token a previous test minted; otherwise getValidToken could reuse it,
        // and the single-mint count in the token test would not hold.
        FeedbackTokenManager.resetForLogout()
        storeCustomerStatus()
        // The main-API JWT for user 7; the token test expects exactly this stored value as the
        // mint request's Authorization header.
        Hawk.put("JWT", token(7))
        Hawk.put("TOC_DATE", Constants.TOC_DATE)
        Hawk.put("IS_SKIPPED_AUTH", true)
        UserSession.saveUser(User(id = 7, name = "Rana", role = "user"))
        // Expiry one hour ahead in epoch seconds, e.g. now 1,000,000 s gives 1,003,600, so the
        // minted token stays valid for every call within a test.
        val exp = System.currentTimeMillis() / 1000 + 3600
        // The minted board token carries user id 31 while the session user is 7; the token test
        // reads 31 back, showing the id comes from the board token's claim.
        api.answer("GET", "/auth/feedback-token", """{"token":"${boardToken(31)}","expiresAt":$exp,"board":"cinema"}""")
        // A single post numbered 12; the detail, comments and votes answers below use the same
        // number, so tapping row 0 leads to them.
        api.answer("GET", "/api/v1/posts", """{"posts":[{"number":12,"title":"Dark mode","votesCount":4}],"totalCount":1,"totalPages":1,"page":1,"limit":20}""")
        // Two tags in this order: the filter test taps child 0 and expects slug bug, and the form
        // test taps child 1 and expects slug idea.
        api.answer("GET", "/api/v1/tags", """[{"id":1,"name":"Bug","slug":"bug","color":"#ff0000"},{"id":2,"name":"Idea","slug":"idea"}]""")
        api.answer("GET", "/api/v1/posts/12", """{"number":12,"title":"Dark mode","description":"Please","votesCount":4}""")
        api.answer("GET", "/api/v1/posts/12/comments", """{"comments":[],"page":1,"totalPages":1}""")
        api.answer("GET", "/api/v1/posts/12/votes", """[{"user":{"id":31,"name":"Samir"},"createdAt":"2026-01-01"}]""")
        api.answer("GET", "/api/v1/similarposts", "[]")
        // The setup above may already have reached the server; clearing leaves only the requests
        // the test itself causes, which the count assertions rely on.
        api.requests.clear()
    }

    /**
     * The fragment on top of the navigation stack; tests wait on it to learn which screen a tap
     * led to.
     */
    private fun current(main: MainActivity) = main.fragNavController.currentFrag

    /** The feedback link as SplashActivity hands it on: MainActivity asks first; yes opens the board. */
    private fun openBoard(): MainActivity {
        // The link arrives as intent data on MainActivity directly, skipping the splash; only the
        // launcher test covers that hop.
        val main = launchMain(Intent(app, MainActivity::class.java).setData(link.data))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Either screen is accepted because board() sets FEEDBACK_BOARDING_SHOWN before calling
        // this and the launcher test does not.
        waitUntil { current(main) is FeedbackBoardingFragment || current(main) is FeedbackListFragment }
        return main
    }

    /** The board after its first page came, boarding already seen. */
    private fun board(): Pair<MainActivity, FeedbackListFragment> {
        // With boarding marked as seen, the yes in openBoard leads straight to the list.
        Hawk.put("FEEDBACK_BOARDING_SHOWN", true)
        val main = openBoard()
        val list = current(main) as FeedbackListFragment
        // Advancing frames inside the wait lets the adapter bind its rows; binding is null-checked
        // because the view may not exist yet.
        waitUntil { frame(); list.binding?.recyclerView?.let { shows(it, "Dark mode") } == true }
        return main to list
    }

    /**
     * A RecyclerView only has holders for rows it has laid out, so this waits with frames
     * advancing; the non-null assertion below relies on that wait.
     */
    private fun RecyclerView.row(position: Int): View {
        waitUntil { frame(); findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun theLinkThroughTheLauncherActivityShowsTheBoardingScreenOnceAndThenTheBoard() {
        // The activity the package manager resolves for the link must be the splash, so an outside
        // tap on the link goes through it first.
        assertEquals(SplashActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, link).setup().get()
        var next: Intent? = null
        // next is assigned inside the lambda so the intent the splash starts survives the wait.
        waitUntil { next = nextStarted(splash); next != null }
        api.pointApp() // the splash applied the Remote Config defaults
        // The splash forwards the link's data unchanged, and MainActivity then raises the same
        // confirmation dialog openBoard answers.
        assertEquals(link.data, next!!.data)

        val main = launchMain(next)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Boarding shows first here because this test never sets FEEDBACK_BOARDING_SHOWN.
        waitUntil { current(main) is FeedbackBoardingFragment }
        (current(main) as FeedbackBoardingFragment).binding!!.button.performClick()
        waitUntil { current(main) is FeedbackListFragment }
        val list = current(main) as FeedbackListFragment
        // The posts request carries the minted board token as an auth cookie rather than the main
        // JWT.
        assertEquals("auth=${boardToken(31)}", api.request("GET", "/api/v1/posts").getHeader("Cookie"))
        waitUntil { frame(); shows(list.binding!!.recyclerView, "Dark mode") }

        // A second start with the link opens the board itself.
        assertTrue(current(openBoard()) is FeedbackListFragment)
    }

    /** 16 ms of the main looper's clock, so a list lays its rows out while a wait runs. */
    private fun frame() = shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))

    @Test
    fun aShakeOfTheDeviceAsksAndOpensTheBoard() {
        // Marked as seen so the shake's yes opens the list rather than boarding.
        Hawk.put("FEEDBACK_BOARDING_SHOWN", true)
        val sensors = app.getSystemService(SensorManager::class.java)
        // The accelerometer is added to the shadow SensorManager before launchMain, so it already
        // exists when the activity starts.
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensors).addSensor(accelerometer)
        val main = launchMain()

        // Eight readings of 30 on each axis are sent back to back; the test expects them to raise
        // the same dialog the link raises.
        repeat(8) { // strong readings in a second: a shake
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(30f, 30f, 30f)).build())
        }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitUntil { current(main) is FeedbackListFragment }
        // Looks up the posts request the list made after opening; its result is not needed.
        api.request("GET", "/api/v1/posts")
        waitUntil { frame(); shows((current(main) as FeedbackListFragment).binding!!.recyclerView, "Dark mode") }
    }

    @Test
    fun theBoardSearchesSortsAndReloadsWithTheTagsAndStatusesChosenInTheFilterSheet() {
        val (_, list) = board()
        val screen = list.binding!!

        // Submitting the query (second argument true) is expected to reload posts with query=dark
        // mode.
        screen.toolBar.binding.searchBar.setQuery("dark mode", true)
        waitUntil { api.requests.any { it.requestUrl!!.queryParameter("query") == "dark mode" } }
        // The sort option is found by id on the list's root view rather than through the binding.
        val fresh = list.requireView().findViewById<TextView>(R.id.sort_fresh)
        fresh.performClick()
        waitUntil { api.requests.any { it.requestUrl!!.queryParameter("view") == "fresh" } }
        // Comparing constant states checks that the chosen option now uses the accent background
        // drawable.
        assertEquals(list.requireContext().getDrawable(R.drawable.sort_option_background_accent)!!.constantState, fresh.background.constantState)

        // The toolbar button opens the filter sheet as a child fragment of the list.
        screen.toolBar.binding.button.performClick()
        waitUntil { list.childFragmentManager.fragments.any { it is FeedbackFiltersBottomSheet } }
        val sheet = list.childFragmentManager.fragments.filterIsInstance<FeedbackFiltersBottomSheet>().single()
        // The cast reaches the tag row and the status chip row of the sheet.
        val filters = sheet.binding as ChipRowBindingBase
        // One tag chip per answered tag, in answer order.
        waitUntil { filters.tagsLayout.childCount == 2 }
        assertTrue(shows(filters.tagsLayout, "Bug"))
        filters.tagsLayout.getChildAt(0).performClick()
        filters.chipsLayout.getChildAt(2).performClick() // "planned"
        // Cleared after the choices so that the reload found below is the one the apply button
        // caused.
        api.requests.clear()
        filters.button.performClick()

        waitUntil { api.requests.any { it.requestUrl!!.queryParameter("statuses") == "planned" } }
        // The latest posts request must keep the earlier query and fresh sort next to the new tag
        // slug and status, so filters add to the search state rather than replace it.
        val reload = api.requests.last { it.requestUrl!!.encodedPath == "/api/v1/posts" }.requestUrl!!
        assertEquals("bug", reload.queryParameter("tags"))
        assertEquals("fresh", reload.queryParameter("view"))
        assertEquals("dark mode", reload.queryParameter("query"))
        // Applying must also close the sheet.
        waitUntil { frame(); shows(screen.recyclerView, "Dark mode") && list.childFragmentManager.fragments.none { it is FeedbackFiltersBottomSheet } }
    }

    @Test
    fun aPostsVotersLoadOnceFromItsPage() {
        val (main, list) = board()
        list.binding!!.recyclerView.row(0).performClick()
        waitUntil { current(main) is FeedbackDetailFragment }
        val post = current(main) as FeedbackDetailFragment
        waitUntil { post.binding?.titleView?.text?.toString() == "Dark mode" }

        // Tapping durationText on the detail page opens the voters screen.
        post.binding!!.durationText.performClick()
        waitUntil { current(main) is FeedbackVotersFragment }
        val voters = current(main) as FeedbackVotersFragment
        waitUntil { frame(); shows(voters.binding!!.recyclerView, "Samir") }
        // About half a second more with waits in between gives any second votes request time to
        // reach the server before the count.
        repeat(20) { Thread.sleep(25); waitUntil { true } }
        // Exactly one votes request for one opening of the voters screen.
        assertEquals(1, api.requests.count { it.requestUrl!!.encodedPath == "/api/v1/posts/12/votes" })
    }

    @Test
    fun theFabOpensTheFormAndAnApprovedNewPostOpensItsPage() {
        // Queued before board() so they are in place when the form submits; isApproved true is the
        // case in which the app opens the new post.
        api.answer("POST", "/api/v1/posts", """{"id":40,"number":13,"title":"Bigger subtitles","isApproved":true}""")
        api.answer("GET", "/api/v1/posts/13", """{"number":13,"title":"Bigger subtitles"}""")
        val (main, list) = board()

        list.binding!!.fab.performClick()
        waitUntil { current(main) is CreateFeedbackFragment }
        val form = (current(main) as CreateFeedbackFragment)
        // Waits for both tag chips; child 1 is the idea tag.
        waitUntil { form.binding!!.tagsLayout.childCount == 2 }
        form.binding!!.tagsLayout.getChildAt(1).performClick()
        form.binding!!.titleInput.setText("Bigger subtitles")
        form.binding!!.descriptionInput.setText("Bigger please")
        form.binding!!.actionButton.performClick()

        // The create body must carry the title and the chosen tag's slug.
        val create = JSONObject(api.request("POST", "/api/v1/posts").body.readUtf8())
        assertEquals("Bigger subtitles", create.getString("title"))
        assertEquals("idea", create.getJSONArray("tags").getString(0))
        waitUntil { current(main) is FeedbackDetailFragment }
        val page = current(main) as FeedbackDetailFragment
        // The new page is opened by post number 13 from the create answer, not by its id 40.
        assertEquals(13, page.requireArguments().getInt("FEEDBACK_POST_NUMBER"))
        waitUntil { page.binding?.titleView?.text?.toString() == "Bigger subtitles" }
    }

    @Test
    fun anEditedPostIsPutUnderItsNumber() {
        api.answer("PUT", "/api/v1/posts/12", "{}")
        val (main, list) = board()
        list.binding!!.recyclerView.row(0).performClick()
        waitUntil { (current(main) as? FeedbackDetailFragment)?.binding?.titleView?.text?.toString() == "Dark mode" }

        (current(main) as FeedbackDetailFragment).binding!!.back.performClick()
        waitUntil { current(main) is CreateFeedbackFragment }
        val form = current(main) as CreateFeedbackFragment
        // The form is prefilled from the loaded post before the title is changed.
        waitUntil { form.binding!!.titleInput.text.toString() == "Dark mode" }
        form.binding!!.titleInput.setText("Dark mode everywhere")
        form.binding!!.actionButton.performClick()

        // The edit is sent as a PUT to the post's number path.
        val update = JSONObject(api.request("PUT", "/api/v1/posts/12").body.readUtf8())
        assertEquals("Dark mode everywhere", update.getString("title"))
        // After saving, the form no longer sits on top of the stack.
        waitUntil { current(main) !is CreateFeedbackFragment }
    }

    @Test
    fun aFeedbackPushOpensItsPostAndMarksTheNotificationRead() {
        // Push data for post 12 with notification 40; type FEEDBACK_A routes to the feedback
        // detail page.
        val push = SharedDto(id = 12, type = "FEEDBACK_A", notificationId = 40)

        val main = launchMain(Intent(app, MainActivity::class.java).putExtra("SHARED_DATA", push))

        // The detail page is on top right after launch, with no dialog to accept, unlike the link.
        val post = current(main) as FeedbackDetailFragment
        // The push's notification is marked read on the main API while the post itself loads from
        // the board.
        api.request("POST", "/notifications/40")
        api.request("GET", "/api/v1/posts/12")
        waitUntil { post.binding?.titleView?.text?.toString() == "Dark mode" }
    }

    @Test
    fun theBoardTokenIsMintedOnTheMainApiOnceAndKeptUntilItExpires() = runBlocking {
        // A second call in a row must reuse the first token.
        val first = FeedbackTokenManager.getValidToken()
        val second = FeedbackTokenManager.getValidToken()

        // The answer in setUp expires an hour ahead, so one mint has to serve both calls.
        val mints = api.requests.filter { it.requestUrl!!.encodedPath == "/auth/feedback-token" }
        assertEquals(1, mints.size)
        // The mint is authorised with the stored JWT, as is, in the Authorization header.
        assertEquals(Hawk.get<String>("JWT"), mints.single().getHeader("Authorization"))
        assertEquals(first, second)
        // The token is kept in Hawk under FEEDBACK_JWT.
        assertEquals(first, Hawk.get<String>("FEEDBACK_JWT"))
        // The user id 31 comes from the board token's user/id claim, not from session user 7.
        assertEquals(31L, FeedbackTokenManager.currentUserId())
    }

    @Test
    fun aRedirectToSignInDropsTheTokenAndRetriesOnceWithAFreshOne() {
        // Mints and caches the first token, for user 31, before the mint answer is replaced.
        runBlocking { FeedbackTokenManager.getValidToken() }
        val exp = System.currentTimeMillis() / 1000 + 3600
        // Later mints return a token for user 32, so the retry's cookie shows that a fresh mint
        // happened.
        api.answer("GET", "/auth/feedback-token", """{"token":"${boardToken(32)}","expiresAt":$exp,"board":"cinema"}""")
        // Only the first votes call gets a 302 to the sign-in path; the retry falls back to the
        // votes answer from setUp.
        api.answerOnce("GET", "/api/v1/posts/12/votes", okhttp3.mockwebserver.MockResponse().setResponseCode(302).setHeader("Location", "/signin"))

        val voters = runBlocking { FeedbackRepository.instance().getVotes(12) }

        // The caller gets success and never sees the redirect.
        assertTrue(voters is Results.Success)
        val board = api.requests.filter { it.requestUrl!!.encodedPath == "/api/v1/posts/12/votes" }
        // Exactly two votes requests in order, the first with the old token and the retry with the
        // new one, so there is a single retry.
        assertEquals(listOf("auth=${boardToken(31)}", "auth=${boardToken(32)}"), board.map { it.getHeader("Cookie") })
        // The fresh token replaces the old one in storage.
        assertEquals(boardToken(32), Hawk.get<String>("FEEDBACK_JWT"))
    }
}
