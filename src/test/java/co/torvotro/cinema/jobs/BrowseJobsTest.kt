/*
 * Drives the app's browsing screens under Robolectric, with the app's network calls answered by a
 * local MockWebServer. K2Api maps request paths to canned replies, records every request and runs
 * the main looper until a condition holds; TALL gives paged screens room to lay out. In
 * BrowseJobsTest, setUp starts a SessionJobsHost and stores a signed-in session. Each test then
 * registers its answers before launching MainActivity, because the screens ask for them as they
 * start. The helpers row, titleOf, shown and back find views and fragments by polling frames. The
 * tests then click as a user would and check the requests sent and the screen shown.
 */
package co.torvotro.cinema.jobs

import android.content.Intent
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.cards.HorizontalCardsSection
import app.ui.cards.MovieItemView2
import app.ui.cards.PosterCardView
import co.torvotro.cinema.view.dialogs.FilterBottomSheet
import co.torvotro.cinema.view.fragments.PostFragment
import org.robolectric.shadows.ShadowDialog
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import co.torvotro.cinema.view.activities.MainActivity
import androidx.appcompat.app.AlertDialog
import com.google.gson.JsonParser
import co.torvotro.cinema.view.fragments.CollectionFragment
import co.torvotro.cinema.view.fragments.CollectionsFragment
import co.torvotro.cinema.view.fragments.DiscoverFragment
import co.torvotro.cinema.view.fragments.FriendsFavoritesFragment
import co.torvotro.cinema.view.fragments.SearchFragment
import co.torvotro.cinema.view.fragments.SeeMoreFragment
import co.torvotro.cinema.view.fragments.SubCategoriesFragment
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
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The API as MockWebServer serves it to these job tests: a reply per path (else "{}"), every
 * request kept; waits run the main looper so the screens' observers see the replies.
 */
internal class K2Api : Dispatcher() {
    /**
     * The server this dispatcher answers for; start() attaches the dispatcher and points the app
     * at the server's root URL.
     */
    val server = MockWebServer()
    /**
     * Written from the server's threads in dispatch and read on the test thread in await, which is
     * why it is a copy-on-write list.
     */
    val seen = CopyOnWriteArrayList<RecordedRequest>()
    /**
     * The key is the path with its leading and trailing slashes trimmed; the value is the status
     * code and the body. It is a concurrent map because dispatch reads it off the test thread.
     */
    private val bodies = ConcurrentHashMap<String, Pair<Int, String>>()

    /**
     * The path is given without slashes: reply("home/section/12/more", json) answers
     * /home/section/12/more with 200. A second reply on the same path replaces the first, and the
     * HTTP method is not part of the key.
     */
    fun reply(path: String, body: String, code: Int = 200) { bodies[path] = code to body }

    override fun dispatch(request: RecordedRequest): MockResponse {
        seen.add(request)
        // encodedPath holds no query, so "/search?term=x" looks up "search"; an unknown path gets
        // 200 with an empty JSON object.
        val (code, body) = bodies[request.requestUrl!!.encodedPath.trim('/')] ?: (200 to "{}")
        return MockResponse().setResponseCode(code).setBody(body)
    }

    fun start(): K2Api {
        // Set before the server starts, so the very first request is already routed through
        // dispatch.
        server.dispatcher = this
        server.start()
        // Hawk is set up here so that later Hawk calls made by the tests have storage to work
        // with.
        Hawk.init(RuntimeEnvironment.getApplication()).build()
        // No stored ISP status: NetworkFactory takes the public base URL.
        AppConfig.publicBaseUrl = server.url("/").toString()
        // Returns itself so that construction and start can be chained.
        return this
    }

    fun stop() = server.shutdown()

    /** The first request of [method] on [path] (no query), waiting for it up to 5 s. */
    fun await(method: String, path: String): RecordedRequest {
        // Here the path is given without its leading slash and compared with the slash-prefixed
        // encodedPath, so await("GET", "home") matches GET /home. The earliest match wins, so a
        // repeated request returns the first one.
        var found: RecordedRequest? = null
        settle { found = seen.firstOrNull { it.method == method && it.requestUrl!!.encodedPath == "/$path" }; found != null }
        // On timeout the message lists every recorded request with its query, to show what was
        // sent instead.
        return found ?: throw AssertionError("no $method /$path; got ${seen.map { "${it.method} ${it.path}" }}")
    }

    /** Runs the main looper until [done] holds (5 s at most); false if it never did. */
    fun settle(done: () -> Boolean): Boolean {
        // 250 rounds: 250 x 16 ms gives 4 s of looper time, and 250 x 20 ms gives 5 s of real
        // sleep, which bounds the wait.
        repeat(250) {
            // 16 ms of the main looper's clock: posted work and the next frame (layout) run.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
            // Checked after every frame, so the wait ends as soon as the condition holds.
            if (done()) return true
            // Real time for MockWebServer's threads to deliver responses, which idling the
            // looper's clock does not give them.
            Thread.sleep(20)
        }
        // Returns false instead of throwing, leaving the failure to the caller, as await does with
        // its own message.
        return false
    }

    /** MainActivity as the app opens it, its own services bound (as Android does on bindService). */
    fun mainActivity(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        // Only services declared in the manifest under the app's own package are bound. When no
        // services are declared, services is null and the safe calls skip the loop.
        app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_SERVICES).services
            ?.filter { it.name.startsWith(app.packageName) }
            ?.forEach { info ->
                val intent = Intent().setClassName(app, info.name)
                // Loads the declared class by name; asSubclass fails at once if the manifest entry
                // is not a Service.
                val type = Class.forName(info.name).asSubclass(android.app.Service::class.java)
                // Creates the service and takes the binder that its onBind returns for this
                // intent.
                val binder = Robolectric.buildService(type, intent).create().get().onBind(intent)
                // After this, a bindService call with an intent naming this component receives
                // this binder.
                Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, binder)
            }
        // setup() takes the activity through create, start, postCreate, resume and visible.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Five frames with real pauses between them, so start-up requests can be answered and
        // drawn before the caller uses the activity.
        repeat(5) { Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16)); Thread.sleep(20) }
        return activity
    }

    /** Opens [fragment] with [args] in [activity] the way the screens open each other. */
    fun <F : Fragment> open(activity: MainActivity, fragment: F, args: Bundle = Bundle()): F {
        // The arguments are set before openFragment, so the fragment has them when it is created.
        fragment.arguments = args
        activity.openFragment(fragment)
        // One frame, so the fragment transaction runs before the caller inspects the fragment.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
        return fragment
    }
}

/**
 * The placeholder tool_bar layout stacks its ~20 views (about 1000dp): on a phone-sized screen the
 * list under a ToolBarView gets no height and paging never starts; paged screens run on this one.
 */
internal const val TALL = "w400dp-h2000dp"

/** Home, the lists it opens, search and the update prompt, reached from MainActivity as a signed-in customer. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TALL)
class BrowseJobsTest {
    /**
     * One host per test: setUp starts it and tearDown shuts its server down.
     */
    private val host = SessionJobsHost()

    /**
     * The style is always an empty object. For example, card(501, "SERIES", "continueWatching",
     * "Dune") gives
     * {"id":501,"type":"SERIES","card_type":"continueWatching","title":"Dune","style":{}}.
     */
    private fun card(id: Int, type: String, cardType: String, title: String) =
        """{"id":$id,"type":"$type","card_type":"$cardType","title":"$title","style":{}}"""

    /**
     * type fills section_type, while the "type" field is always SECTIONS. linker is raw JSON,
     * added only when given: a linker of {"id":12,"type":"SECTIONS"} makes the row's title open
     * section 12's see-more list.
     */
    private fun section(id: Int, title: String, cards: String, linker: String? = null, type: String = "shows") =
        """{"id":$id,"section_type":"$type","type":"SECTIONS","title":"$title",""" +
            (linker?.let { "\"linker\":$it," } ?: "") + """"data":[$cards]}"""

    @Before
    fun setUp() {
        host.start()
        // The signed-in state is stored before any screen starts: the customer status and a JWT
        // made by token(7).
        SessionJobsHost.storeCustomerStatus()
        Hawk.put("JWT", SessionJobsHost.token(7))
    }

    @After
    fun tearDown() = host.server.shutdown()

    private fun home(vararg sections: String): MainActivity {
        // The home answer must be registered before launchMain, since the activity asks for /home
        // as it starts.
        host.answer("GET", "/home", """{"sections":[${sections.joinToString(",")}]}""")
        val main = SessionJobsHost.launchMain()
        // Waits until the home request has been made, so the rows are on their way before callers
        // look for them.
        host.request("GET", "/home")
        return main
    }

    /** The home row titled [title] once the home has drawn it. */
    private fun row(main: MainActivity, title: String): HorizontalCardsSection {
        var found: HorizontalCardsSection? = null
        // Polls frames until a HorizontalCardsSection showing the title is drawn. A row that never
        // appears fails the test here, not later with a null.
        assertTrue(SessionJobsHost.frames {
            found = SessionJobsHost.views(main.window.decorView).filterIsInstance<HorizontalCardsSection>()
                .firstOrNull { SessionJobsHost.shows(it, title) }
            found != null
        })
        return found!!
    }

    /**
     * The first TextView with a click listener is taken as the row's title; clicking it opens the
     * row's linked list in the tests below.
     */
    private fun titleOf(row: HorizontalCardsSection) = SessionJobsHost.views(row).filterIsInstance<TextView>().first { it.hasOnClickListeners() }

    private inline fun <reified F : Fragment> shown(main: MainActivity): F {
        // The reified F lets the is-check test the type the caller asked for; a screen that never
        // shows fails the test here.
        assertTrue(SessionJobsHost.frames { main.fragNavController.currentFrag is F })
        return main.fragNavController.currentFrag as F
    }

    /**
     * Waits for Discover to be current again. The wait's result is not asserted, so a back that
     * lands elsewhere, like the first of the two backs from a collection, returns only when the
     * wait ends.
     */
    private fun back(main: MainActivity) { main.onBackPressedDispatcher.onBackPressed(); SessionJobsHost.frames { main.fragNavController.currentFrag is DiscoverFragment } }

    @Test
    fun aContinueWatchingCardsMoreButtonTakesTheTitleOutOfTheRow() {
        // A continueWatching section with two cards: 501 Dune and 502 Arrival.
        val main = home(section(2, "Continue watching", card(501, "SERIES", "continueWatching", "Dune") + "," + card(502, "SERIES", "continueWatching", "Arrival"), type = "continueWatching"))
        val row = row(main, "Continue watching")
        val cards = SessionJobsHost.viewsOf<MovieItemView2>(row)

        // The playIcon on the first card (Dune) raises a confirmation dialog, and its positive
        // button removes the title.
        cards.first().playIcon.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The POST body holds an episodes array; single() fails if more than the one card was
        // sent.
        val entry = JsonParser.parseString(host.request("POST", "/shows/episodes/watch").body.readUtf8())
            .asJsonObject["episodes"].asJsonArray.single().asJsonObject
        assertEquals(501, entry["episode_id"].asInt)
        // Progress -1 is what this removal sends for the title.
        assertEquals(-1, entry["progress"].asInt)
        // The row is drawn again with the titles left.
        assertTrue(SessionJobsHost.frames {
            val rows = SessionJobsHost.views(main.window.decorView).filterIsInstance<HorizontalCardsSection>()
            // Every row must be left with exactly one card, the Arrival one, once it is redrawn.
            rows.isNotEmpty() && rows.all { SessionJobsHost.views(it).filterIsInstance<MovieItemView2>().size == 1 && SessionJobsHost.shows(it, "Arrival") }
        })
    }

    @Test
    fun aBigPosterRowNamesOnlyItsActorsAsItScrollsBothWays() {
        // Cards 1 to 6 are ACTOR and 7 to 12 are MOVIE, with ids 601 to 612 and titles Name 1 to
        // Name 12.
        val cards = (1..12).joinToString(",") { card(600 + it, if (it <= 6) "ACTOR" else "MOVIE", "bigPoster", "Name $it") }
        val list = SessionJobsHost.views(row(home(section(3, "Faces", cards)), "Faces")).filterIsInstance<RecyclerView>().first()
        // At the row's end the cards the actors left show titles, with no name on them.
        repeat(30) { list.scrollBy(200, 0) }
        // 30 scrolls of 200 px, 6000 px in all, then a wait until the last position, 11, has a
        // view holder.
        assertTrue(SessionJobsHost.frames { list.findViewHolderForAdapterPosition(11) != null })
        assertTrue((1..12).none { SessionJobsHost.shows(list, "Name $it") })
        // Back at its start the cards are actors' again and name them.
        repeat(30) { list.scrollBy(-200, 0) }
        // Scrolled back the same 6000 px, so the wait is for position 0.
        assertTrue(SessionJobsHost.frames { list.findViewHolderForAdapterPosition(0) != null })
        // Name 1 belongs to the first actor card.
        assertTrue(SessionJobsHost.shows(list, "Name 1"))
    }

    @Test
    fun aSectionsSeeMoreCollectionsFriendsFavouritesAndACategoryOpenFromHome() {
        // The answer for the see-more list that the Top picks linker (id 12) opens.
        host.answer("GET", "/home/section/12/more", """{"results":[{"id":3,"type":"MOVIE","card_type":"normalPoster","title":"Heat"}],"pagination":{"current_page":1,"total_pages":1}}""")
        // The collection's colour comes from this answer's style, because the home card's style is
        // empty.
        host.answer("GET", "/shows/collections/more", """{"results":[{"id":9,"type":"COLLECTION","title":"Noir","style":{"background_color":"#336699"}}],"pagination":{"current_page":1,"total_pages":1}}""")
        // Each of the first three rows has a linker naming the list its title opens. The
        // Categories row has none and is entered through its card.
        val main = home(
            section(3, "Top picks", card(32, "SERIES", "normalPoster", "X"), """{"id":12,"type":"SECTIONS"}"""),
            section(4, "Collections", card(9, "COLLECTION", "normalPoster", "Noir"), """{"id":0,"type":"COLLECTIONS"}"""),
            section(5, "Friends like", card(33, "MOVIE", "normalPoster", "Y"), """{"id":0,"type":"FRIENDS_FAVORITES"}"""),
            section(6, "Categories", card(7, "CATEGORY", "normalPoster", "Drama")),
        )

        titleOf(row(main, "Top picks")).performClick()
        val seeMore = shown<SeeMoreFragment>(main)
        // The first page is requested with page_number 1.
        assertEquals("1", host.request("GET", "/home/section/12/more").requestUrl!!.queryParameter("page_number"))
        assertTrue(SessionJobsHost.frames { SessionJobsHost.views(seeMore.binding!!.recyclerView).any { it is app.ui.cards.CardItemView } })
        back(main)

        titleOf(row(main, "Collections")).performClick()
        val collections = shown<CollectionsFragment>(main)
        host.request("GET", "/shows/collections/more")
        SessionJobsHost.viewsOf<PosterCardView>(collections.requireView()).first().performClick()
        val collection = shown<CollectionFragment>(main)
        assertEquals("#336699", collection.requireArguments().getString("COLLECTION_COLOR"))
        // The page takes the collection's colour (its arguments come after the fragment is made).
        assertTrue(SessionJobsHost.frames { main.window.statusBarColor == android.graphics.Color.parseColor("#336699") })
        host.request("GET", "/shows/collections/9/more")
        // Two backs: from the collection to the collections list, then to Discover.
        back(main); back(main)

        titleOf(row(main, "Friends like")).performClick()
        shown<FriendsFavoritesFragment>(main)
        // The friends' favourites screen asks for this path.
        host.request("GET", "/users/follows/favorites")
        back(main)

        // The CATEGORY card with id 7 opens its subcategories, which are requested by that id.
        SessionJobsHost.viewsOf<PosterCardView>(row(main, "Categories")).first().performClick()
        shown<SubCategoriesFragment>(main)
        host.request("GET", "/categories/7/subcategories")
    }

    @Test
    fun searchFromTheHomeToolbarSendsTheTermWithAChosenFilterAndOpensAResult() {
        // One single_select filter, param "type", with one option: Movies, value MOVIE.
        host.answer("GET", "/search/settings", """{"filters":[{"title":"Type","param":"type","type":"single_select","data":[{"title":"Movies","value":"MOVIE"}]}]}""")
        // The default search answer; result 31 is what the final click opens.
        host.answer("GET", "/search", """{"results":[{"id":31,"type":"MOVIE","card_type":"normalPoster","title":"Dune"}],"pagination":{"current_page":1,"total_pages":1}}""")
        val main = home()
        // The search button of the home toolbar, on the only DiscoverFragment.
        main.supportFragmentManager.fragments.filterIsInstance<DiscoverFragment>().single().binding!!.toolBarView.binding.search.performClick()
        val search = shown<SearchFragment>(main)
        // The filter settings are requested when search opens.
        host.request("GET", "/search/settings")
        // A term that matches nothing: the empty state, and no loading row left in the list.
        assertTrue(SessionJobsHost.frames { host.requests.any { it.requestUrl!!.encodedPath == "/search" } })
        // Its first page is drawn before another term is typed, so that answer can't land after the next one.
        assertTrue(SessionJobsHost.frames { search.viewModelDelegate.searchLiveData.value is co.torvotro.cinema.model.networking.Results.Success<*> })
        // The dune search below expects the Dune answer again, so this empty page answers only
        // once.
        host.answerOnce("GET", "/search", MockResponse().setBody("""{"results":[],"pagination":{"current_page":1,"total_pages":1}}"""))
        search.binding!!.toolBar.binding.searchBar.setQuery("zzzz", true)
        // The loading view is shown and the list is empty.
        assertTrue(SessionJobsHost.frames { search.binding!!.loading.isShown && search.binding!!.recyclerView.adapter!!.itemCount == 0 })

        search.binding!!.toolBar.binding.search.performClick()
        // The wait is not asserted; .single() below fails if the sheet never appeared.
        SessionJobsHost.frames { search.childFragmentManager.fragments.any { it is FilterBottomSheet } }
        val sheet = search.childFragmentManager.fragments.filterIsInstance<FilterBottomSheet>().single()
        SessionJobsHost.viewsOf<RecyclerView>(sheet.requireView()).single().let { list ->
            SessionJobsHost.frames { list.childCount == 1 }
            list.getChildAt(0).performClick()
        }
        // actionButton applies the choice, so the next search carries it.
        sheet.binding!!.actionButton.performClick()
        search.binding!!.toolBar.binding.searchBar.setQuery("dune", true)

        var sent: RecordedRequest? = null
        assertTrue(SessionJobsHost.frames {
            // Only the request for the term dune counts, because the first page and the empty
            // search also hit /search.
            sent = host.requests.firstOrNull { it.requestUrl!!.encodedPath == "/search" && it.requestUrl!!.queryParameter("term") == "dune" }
            sent != null
        })
        // The chosen option is sent under the filter's param: type=MOVIE.
        assertEquals("MOVIE", sent!!.requestUrl!!.queryParameter("type"))
        assertTrue(SessionJobsHost.frames { search.binding!!.recyclerView.childCount > 0 })
        search.binding!!.recyclerView.getChildAt(0).performClick()
        // Result 31 opens a PostFragment with POST_ID 31.
        assertEquals(31, shown<PostFragment>(main).requireArguments().getInt("POST_ID"))
    }

    @Test
    fun aNewerBuildOnTheServerShowsTheUpdatePromptAtStart() {
        // An OPTIONAL update with version_code 999 and the title that the dialog is expected to
        // show.
        host.answer("GET", "/check_for_updates", """{"android":[{"title":"New version","description":"Faster","link":"https://example.org/app","version_code":999,"type":"OPTIONAL"}]}""")
        home()

        host.request("GET", "/check_for_updates")
        // Matches any shown dialog whose window displays the update's title.
        assertTrue(SessionJobsHost.frames { ShadowDialog.getShownDialogs().any { it.isShowing && SessionJobsHost.shows(it.window!!.decorView, "New version") } })
    }

    @Test
    fun anUpdateNoNewerThanThisBuildIsNotOffered() {
        // A FORCE update with version_code 107; the test expects no prompt for it.
        host.answer("GET", "/check_for_updates", """{"android":[{"title":"Old","version_code":107,"type":"FORCE"}]}""")
        val main = home()

        host.request("GET", "/check_for_updates")
        // Waiting for the check's Success first means any prompt it would raise is already up when
        // none is asserted.
        assertTrue(SessionJobsHost.frames { main.mainViewModel.updaterCheck.value is co.torvotro.cinema.model.networking.Results.Success<*> })
        assertTrue(ShadowDialog.getShownDialogs().none { SessionJobsHost.shows(it.window!!.decorView, "Old") })
    }
}
