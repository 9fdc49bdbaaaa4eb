package co.torvotro.cinema.jobs

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import co.torvotro.cinema.model.data_models.response_models.Updater
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.view.activities.MainActivity
import co.torvotro.cinema.view.activities.AuthActivity
import co.torvotro.cinema.model.data_models.response_models.BaseClick
import app.ui.listeners2.DialogClickListener
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.google.gson.JsonParser
import co.torvotro.cinema.view.dialogs.UpdateDialog
import co.torvotro.cinema.view.fragments.CollectionFragment
import co.torvotro.cinema.view.fragments.CollectionsFragment
import co.torvotro.cinema.view.fragments.DiscoverFragment
import co.torvotro.cinema.view.fragments.FriendsFavoritesFragment
import co.torvotro.cinema.view.fragments.SearchFragment
import co.torvotro.cinema.view.fragments.SeeMoreFragment
import co.torvotro.cinema.view.fragments.SubCategoriesFragment
import co.torvotro.cinema.view_model.MainViewModel
import com.orhanobut.hawk.Hawk
import config.AppConfig
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The API as MockWebServer serves it to these job tests: a reply per path (else "{}"), every
 * request kept; waits run the main looper so the screens' observers see the replies.
 */
internal class K2Api : Dispatcher() {
    val server = MockWebServer()
    val seen = CopyOnWriteArrayList<RecordedRequest>()
    private val bodies = ConcurrentHashMap<String, Pair<Int, String>>()

    fun reply(path: String, body: String, code: Int = 200) { bodies[path] = code to body }

    override fun dispatch(request: RecordedRequest): MockResponse {
        seen.add(request)
        val (code, body) = bodies[request.requestUrl!!.encodedPath.trim('/')] ?: (200 to "{}")
        return MockResponse().setResponseCode(code).setBody(body)
    }

    fun start(): K2Api {
        server.dispatcher = this
        server.start()
        Hawk.init(RuntimeEnvironment.getApplication()).build()
        // No stored ISP status: NetworkFactory takes the public base URL.
        AppConfig.publicBaseUrl = server.url("/").toString()
        return this
    }

    fun stop() = server.shutdown()

    /** The first request of [method] on [path] (no query), waiting for it up to 5 s. */
    fun await(method: String, path: String): RecordedRequest {
        var found: RecordedRequest? = null
        settle { found = seen.firstOrNull { it.method == method && it.requestUrl!!.encodedPath == "/$path" }; found != null }
        return found ?: throw AssertionError("no $method /$path; got ${seen.map { "${it.method} ${it.path}" }}")
    }

    /** Runs the main looper until [done] holds (5 s at most); false if it never did. */
    fun settle(done: () -> Boolean): Boolean {
        repeat(250) {
            // 16 ms of the main looper's clock: posted work and the next frame (layout) run.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** MainActivity as the app opens it, its own services bound (as Android does on bindService). */
    fun mainActivity(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_SERVICES).services
            ?.filter { it.name.startsWith(app.packageName) }
            ?.forEach { info ->
                val intent = Intent().setClassName(app, info.name)
                val type = Class.forName(info.name).asSubclass(android.app.Service::class.java)
                val binder = Robolectric.buildService(type, intent).create().get().onBind(intent)
                Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, binder)
            }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        repeat(5) { Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16)); Thread.sleep(20) }
        return activity
    }

    /** Opens [fragment] with [args] in [activity] the way the screens open each other. */
    fun <F : Fragment> open(activity: MainActivity, fragment: F, args: Bundle = Bundle()): F {
        fragment.arguments = args
        activity.openFragment(fragment)
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
        return fragment
    }
}

/**
 * The placeholder tool_bar layout stacks its ~20 views (about 1000dp): on a phone-sized screen the
 * list under a ToolBarView gets no height and paging never starts; paged screens run on this one.
 */
internal const val TALL = "w400dp-h2000dp"

@RunWith(RobolectricTestRunner::class)
class BrowseJobsTest {
    private val api = K2Api()

    @Before
    fun setUp() { api.start() }

    @After
    fun tearDown() = api.stop()

    @Test
    fun homeLoadsTheDiscoverSectionsAndThisBuildsUpdateNotes() {
        api.reply("home", """{"sections":[{"id":5,"section_type":"title","type":"title","title":"Top picks","data":[]}]}""")
        val activity = api.mainActivity()

        assertEquals("GET", api.await("GET", "home").method)
        val home = activity.supportFragmentManager.fragments.filterIsInstance<DiscoverFragment>().single()
        assertTrue(api.settle { home.adapter.items.isNotEmpty() })
        assertEquals("5", home.adapter.items.joinToString { (it as co.torvotro.cinema.model.data_models.response_models.Section).id.toString() })
        api.await("GET", "admin_logs/update_logs/${co.torvotro.cinema.utilities.UserSession.deviceId}/155")
    }

    @Test
    fun subcategoriesAskForTheChosenCategory() {
        val activity = api.mainActivity()
        api.open(activity, SubCategoriesFragment(), Bundle().apply { putInt("SUBCATEGORY_ID", 7) })

        api.await("GET", "categories/7/subcategories")
    }

    @Test
    @Config(qualifiers = TALL)
    fun seeMoreOfAHomeSectionPagesThroughThatSection() {
        api.reply("home/section/12/more", """{"results":[{"card_type":"normalPoster","id":3,"title":"A","type":"show"}],"pagination":{"current_page":1,"total_pages":1}}""")
        val activity = api.mainActivity()
        api.open(activity, SeeMoreFragment(), Bundle().apply { putInt("SEE_MORE_ID", 12); putString("SEE_MORE_TYPE", "SECTIONS") })

        val request = api.await("GET", "home/section/12/more")
        assertEquals("20", request.requestUrl!!.queryParameter("page_size"))
        assertEquals("1", request.requestUrl!!.queryParameter("page_number"))
    }

    @Test
    @Config(qualifiers = TALL)
    fun seeMoreOfMyFavoritesAsksForTheSignedInUsersOwnList() {
        val activity = api.mainActivity()
        api.open(activity, SeeMoreFragment(), Bundle().apply { putString("SEE_MORE_TYPE", "FAVORITES") })

        val request = api.await("GET", "users/profile/show_favorites")
        assertEquals(null, request.requestUrl!!.queryParameter("userId"))
    }

    @Test
    @Config(qualifiers = TALL)
    fun collectionsListTheCollectionsPageByPage() {
        val activity = api.mainActivity()
        api.open(activity, CollectionsFragment())

        assertEquals("1", api.await("GET", "shows/collections/more").requestUrl!!.queryParameter("page_number"))
    }

    @Test
    fun oneCollectionListsItsShows() {
        val activity = api.mainActivity()
        api.open(activity, CollectionFragment(), Bundle().apply { putInt("COLLECTION_ID", 9); putString("COLLECTION_COLOR", "#336699") })

        assertEquals("1", api.await("GET", "shows/collections/9/more").requestUrl!!.queryParameter("page_number"))
    }

    @Test
    @Config(qualifiers = TALL)
    fun searchSendsTheTypedTermAndLoadsTheFilters() {
        val activity = api.mainActivity()
        val search = api.open(activity, SearchFragment())
        api.await("GET", "search/settings")
        // The first (empty) page has been answered before the user types.
        assertTrue(api.settle { search.viewModelDelegate.searchLiveData.value != null })

        search.binding!!.toolBar.binding.searchBar.setQuery("dune", true)

        var typed: RecordedRequest? = null
        assertTrue(api.seen.map { it.path }.toString(), api.settle { typed = api.seen.firstOrNull { it.requestUrl!!.encodedPath == "/search" && it.requestUrl!!.queryParameter("term") == "dune" }; typed != null })
        assertEquals("25", typed!!.requestUrl!!.queryParameter("page_size"))
        assertEquals("1", typed!!.requestUrl!!.queryParameter("page_number"))
    }

    @Test
    @Config(qualifiers = TALL)
    fun friendsFavoritesAsksForTheFirstPage() {
        val activity = api.mainActivity()
        api.open(activity, FriendsFavoritesFragment(), Bundle().apply { putString("SECTION_TITLE", "Friends") })

        assertEquals("1", api.await("GET", "users/follows/favorites").requestUrl!!.queryParameter("page_number"))
    }

    @Test
    fun aNewerBuildOnTheServerShowsTheUpdatePrompt() {
        api.reply("check_for_updates", """{"android":[{"title":"New","description":"Faster","link":"https://example.org/app","version_code":999,"update":"5.0","type":"OPTIONAL"}]}""")
        val activity = api.mainActivity()
        val viewModel = MainViewModel()

        viewModel.fetchUpdaterCheck()
        api.await("GET", "check_for_updates")
        assertTrue(api.settle { viewModel.updaterCheck.value is Results.Success<*> })
        UpdateDialog(activity, (viewModel.updaterCheck.value as Results.Success<Updater>).data!!)

        val shown = ShadowDialog.getLatestDialog()
        assertTrue(shown != null && shown.isShowing)
    }

    @Test
    fun homeOnAnExpiredSessionClearsItAndOpensSignIn() {
        Hawk.put("JWT", "header.payload.sig")
        api.reply("home", """{"errors":[{"code":"AUTH_58","message":"login required"}]}""", code = 401)
        val activity = api.mainActivity()

        api.await("GET", "home")
        assertTrue(api.settle {
            generateSequence { Shadows.shadowOf(activity).nextStartedActivity }.any { it.component?.className == AuthActivity::class.java.name }
        })
        assertTrue(!Hawk.contains("JWT"))
    }

    @Test
    fun removingAContinueWatchingEntrySendsItsProgressAsMinusOne() {
        val activity = api.mainActivity()
        val home = activity.supportFragmentManager.fragments.filterIsInstance<DiscoverFragment>().single()

        // The confirmation dialog's positive button.
        DialogClickListener(2, home, BaseClick(id = 501)).onClick(AlertDialog.Builder(activity).create(), DialogInterface.BUTTON_POSITIVE)

        val body = JsonParser.parseString(api.await("POST", "shows/episodes/watch").body.readUtf8()).asJsonObject
        val entry = body["episodes"].asJsonArray.single().asJsonObject
        assertEquals(501, entry["episode_id"].asInt)
        assertEquals(-1, entry["progress"].asInt)
    }

    @Test
    fun anUpdateNoNewerThanThisBuildIsNotOffered() {
        val activity = api.mainActivity()
        val updater = com.google.gson.Gson().fromJson("""{"android":[{"title":"Old","version_code":107,"type":"FORCE"}]}""", Updater::class.java)

        UpdateDialog(activity, updater)

        assertTrue(ShadowDialog.getLatestDialog()?.isShowing != true)
    }
}
