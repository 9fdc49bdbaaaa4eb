package co.torvotro.cinema.jobs

import android.os.Looper
import androidx.lifecycle.LiveData
import co.torvotro.cinema.model.data_models.response_models.feedback.FeedbackPost
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.model.networking.feedback.FeedbackNetworkFactory
import co.torvotro.cinema.model.networking.feedback.FeedbackTokenManager
import app.ui.FragmentKey
import co.torvotro.cinema.view.fragments.BaseFragment
import co.torvotro.cinema.view.fragments.feedback.FeedbackBoardingFragment
import co.torvotro.cinema.view.fragments.feedback.FeedbackListFragment
import co.torvotro.cinema.view_model.feedback.CreateFeedbackViewModel
import co.torvotro.cinema.view_model.feedback.FeedbackDetailViewModel
import co.torvotro.cinema.view_model.feedback.FeedbackListViewModel
import co.torvotro.cinema.view_model.feedback.FeedbackVotersViewModel
import com.orhanobut.hawk.Hawk
import config.AppConfig
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Base64
import java.util.concurrent.TimeUnit

/**
 * The feedback board. One server stands for both hosts for the whole class (the token manager
 * binds its token service once per process): `auth/feedback-token` of the main API and `api/v1`
 * of the board, which the test names through FeedbackNetworkFactory.initialize(url).
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackJobsTest {

    companion object {
        val server = MockWebServer().apply { start() }
        var mints = 0
        /** When set, the board answers the next request with a redirect to its sign-in page. */
        var expireOnce = false

        fun token(userId: Int) = "e30." + Base64.getUrlEncoder().withoutPadding()
            .encodeToString("""{"user/id":$userId}""".toByteArray()) + ".sig"

        init {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val path = request.path!!
                    if (path == "/auth/feedback-token") {
                        mints++
                        val exp = System.currentTimeMillis() / 1000 + 3600
                        return MockResponse().setBody("""{"token":"${token(30 + mints)}","expiresAt":$exp,"board":"cinema"}""")
                    }
                    if (expireOnce) {
                        expireOnce = false
                        return MockResponse().setResponseCode(302).setHeader("Location", "/signin?next=$path")
                    }
                    val body = when {
                        path.startsWith("/api/v1/posts?") -> """{"posts":[{"number":12,"title":"Dark mode"}],"totalCount":1,"totalPages":1,"page":1,"limit":20}"""
                        path == "/api/v1/posts/12/votes" -> """[{"user":{"id":31,"name":"Rana"},"createdAt":"2026-01-01"}]"""
                        path == "/api/v1/posts/12/votes/toggle" -> """{"voted":true}"""
                        path.startsWith("/api/v1/posts/12/comments") -> """{"comments":[],"page":1,"totalPages":1}"""
                        path == "/api/v1/posts/12" && request.method == "GET" -> """{"number":12,"title":"Dark mode","votesCount":4}"""
                        path == "/api/v1/posts" -> """{"id":40,"number":13,"title":"Subtitles","isApproved":false}"""
                        path.startsWith("/api/v1/tags") || path.startsWith("/api/v1/similarposts") -> "[]"
                        else -> "{}"
                    }
                    return MockResponse().setBody(body)
                }
            }
        }
    }

    @Before
    fun setUp() {
        Hawk.init(RuntimeEnvironment.getApplication()).build()
        Hawk.put("JWT", "main.jwt.sig")
        AppConfig.publicBaseUrl = server.url("/").toString()
        FeedbackNetworkFactory.initialize(server.url("/").toString())
        FeedbackTokenManager.resetForLogout()
        expireOnce = false
        mints = 0
        while (server.takeRequest(50, TimeUnit.MILLISECONDS) != null) Unit
    }

    private fun sent(): List<RecordedRequest> = generateSequence { server.takeRequest(500, TimeUnit.MILLISECONDS) }.toList()

    private fun <T> await(live: LiveData<T>, done: (T) -> Boolean = { it !is Results.Loading }): T {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            live.value?.let { if (done(it)) return it }
            Thread.sleep(10)
        }
        throw AssertionError("no value; last: ${live.value}")
    }

    @Test
    fun theBoardTokenIsMintedOnTheMainApiOnceAndKeptUntilItExpires() = runBlocking {
        val first = FeedbackTokenManager.getValidToken()
        val second = FeedbackTokenManager.getValidToken()

        val mint = sent().single()
        assertEquals("/auth/feedback-token", mint.path)
        assertEquals("main.jwt.sig", mint.getHeader("Authorization"))
        assertEquals(first, second)
        assertEquals(first, Hawk.get<String>("FEEDBACK_JWT"))
        assertEquals(FeedbackTokenManager.currentUserId(), JSONObject(String(Base64.getUrlDecoder().decode(first!!.split(".")[1]))).getLong("user/id"))
    }

    @Test
    fun theFirstVisitShowsTheBoardingScreenWhoseButtonOpensTheList() {
        val host = JobsHost.launch()
        // What MainActivity.openFeedbackBoarding pushes while the boarding flag is unset.
        host.pushFragment(BaseFragment.getFragment(FragmentKey.FEEDBACK_BOARDING))
        idleMain()
        assertTrue(host.fragNavController.currentFrag is FeedbackBoardingFragment)

        (host.fragNavController.currentFrag as FeedbackBoardingFragment).binding!!.button.performClick()
        idleMain()

        assertTrue(host.fragNavController.currentFrag is FeedbackListFragment)
        assertEquals(true, Hawk.get("FEEDBACK_BOARDING_SHOWN", false))
    }

    @Test
    fun theFeedbackLinkAsksFirstAndThenOpensTheBoardingScreenOnTheFirstVisit() {
        val link = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("cinemabox://feedback"),
            RuntimeEnvironment.getApplication(), co.torvotro.cinema.view.activities.MainActivity::class.java)

        Hawk.put("TOC_DATE", co.torvotro.cinema.utilities.Constants.TOC_DATE) // terms already accepted
        val main = launchMain(link)
        val prompt = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        prompt.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idleMain()

        assertTrue(main.fragNavController.currentFrag is FeedbackBoardingFragment)
    }

    @Test
    fun theListSearchesWithTheChosenSortAndTagsUnderTheBoardCookie() {
        val viewModel = FeedbackListViewModel()
        await(viewModel.pagesResult)
        viewModel.selectedTags = setOf("bug")
        viewModel.setSort("newest")
        viewModel.search("dark mode")

        var search: RecordedRequest? = null
        repeat(100) { if (search == null) { idleMain(); search = generateSequence { server.takeRequest(10, TimeUnit.MILLISECONDS) }.firstOrNull { "query=dark" in it.path!! } } }
        val page = await(viewModel.pagesResult) { it is Results.Success } as Results.Success
        assertEquals("Dark mode", page.data!!.posts!![0].title)
        search!!
        assertEquals("/api/v1/posts?query=dark%20mode&view=newest&tags=bug&limit=20&page=1", search.path)
        assertEquals("auth=${token(31)}", search.getHeader("Cookie"))
    }

    @Test
    fun aPostOpensWithItsCommentsAndAVoteTogglesIt() {
        val viewModel = FeedbackDetailViewModel()

        viewModel.refresh(12)
        assertEquals(4, (await(viewModel.postState) as Results.Success).data!!.votesCount)
        await(viewModel.commentsState)
        viewModel.toggleVote(12)
        assertEquals(true, (await(viewModel.voteState) as Results.Success).data!!.voted)

        val paths = sent().map { "${it.method} ${it.path}" }
        assertTrue(paths.toString(), paths.containsAll(listOf(
            "GET /api/v1/posts/12", "GET /api/v1/posts/12/comments?page=1&limit=20", "POST /api/v1/posts/12/votes/toggle"
        )))
    }

    @Test
    fun aPostsVotersAreListed() {
        val viewModel = FeedbackVotersViewModel()

        viewModel.loadVoters(12)

        val voters = (await(viewModel.votersResult) as Results.Success).data!!
        assertEquals("Rana", voters.single().user!!.name)
        assertEquals("/api/v1/posts/12/votes", sent().last().path)
    }

    @Test
    fun aNewPostIsSentWithItsTagAndAnEditedOneIsPutUnderItsNumber() {
        val viewModel = CreateFeedbackViewModel()

        viewModel.submitCreate("Bigger subtitles", "Bigger please", listOf("idea"), emptyList())
        assertEquals(13, (await(viewModel.createResult) as Results.Success).data!!.number)
        viewModel.loadPostForEdit(12)
        await(viewModel.editPostResult)
        viewModel.submitUpdate("Dark mode everywhere", emptyList(), "Everywhere")
        await(viewModel.updateResult)

        val requests = sent()
        val create = JSONObject(requests.first { it.method == "POST" && it.path == "/api/v1/posts" }.body.readUtf8())
        assertEquals("Bigger subtitles", create.getString("title"))
        assertEquals("Bigger please", create.getString("description"))
        assertEquals("idea", create.getJSONArray("tags").getString(0))
        val update = requests.first { it.method == "PUT" }
        assertEquals("/api/v1/posts/12", update.path)
        assertEquals("Everywhere", JSONObject(update.body.readUtf8()).getString("description"))
    }

    @Test
    fun aRedirectToSignInDropsTheTokenAndRetriesOnceWithAFreshOne() {
        val viewModel = FeedbackVotersViewModel()
        runBlocking { FeedbackTokenManager.getValidToken() }
        expireOnce = true

        viewModel.loadVoters(12)

        assertTrue(await(viewModel.votersResult) is Results.Success)
        val board = sent().filter { it.path!!.startsWith("/api/") }
        assertEquals(2, board.size)
        assertEquals("auth=${token(31)}", board[0].getHeader("Cookie"))
        assertEquals("auth=${token(32)}", board[1].getHeader("Cookie"))
    }
}
