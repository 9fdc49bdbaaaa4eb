/*
 * Serves as the mock API and the shared helpers for these Robolectric tests. An instance is the
 * MockWebServer's dispatcher: dispatch records each request, upgrades the watch-party socket path
 * when a socket is set, and answers by the key "METHOD encodedPath", trying once-only answers
 * before standing ones, else `{}`. start() has to run before any activity launches, since it
 * points every AppConfig URL at the server. The companion drives the main looper (waitUntil fails
 * after about 10 s; frames just returns false), launches MainActivity with its services pre-bound,
 * builds unsigned tokens and walks view trees to find labels, fields and rows.
 */
package co.torvotro.cinema.jobs

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import co.torvotro.cinema.model.data_models.response_models.HrinsStatus
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.view.activities.AuthActivity
import co.torvotro.cinema.view.activities.MainActivity
import co.torvotro.cinema.R
import co.torvotro.cinema.view.fragments.BaseFragment
import co.torvotro.cinema.view.fragments.MoreFragment
import co.torvotro.cinema.view.fragments.ProfileFragment
import com.orhanobut.hawk.Hawk
import config.AppConfig
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The API as the start, auth, settings and public jobs meet it: a MockWebServer that records
 * every request and answers "METHOD path" from [answers] (else `{}`), with the app pointed at it.
 */
internal class SessionJobsHost : Dispatcher() {
    /**
     * Bound to a port only by start().
     */
    val server = MockWebServer()
    /**
     * dispatch runs on the server's threads while tests read on the test thread, hence a
     * copy-on-write list.
     */
    val requests = CopyOnWriteArrayList<RecordedRequest>()
    /**
     * Keyed "METHOD path", for example "GET /orders"; a concurrent map because the same two
     * threads share it.
     */
    val answers = ConcurrentHashMap<String, MockResponse>()
    /** Answers used once, before [answers]. */
    val once = ConcurrentHashMap<String, MockResponse>()

    /** The watch-party socket.io server a test plays, if any: connections to its path are upgraded to it. */
    var socket: WebSocketListener? = null

    /**
     * Every request is recorded first, including socket upgrades and unanswered ones.
     */
    override fun dispatch(request: RecordedRequest): MockResponse {
        requests.add(request)
        // The upgrade happens only when a socket listener is set and the path is under the
        // watch-party prefix; otherwise takeIf gives null and normal lookup follows.
        socket?.takeIf { request.path!!.startsWith("/api/v4/watch-party/socket.io/") }?.let { return MockResponse().withWebSocketUpgrade(it) }
        // The encoded path leaves out the query, so "/users/profile?userId=8" looks up "GET
        // /users/profile".
        val key = "${request.method} ${request.requestUrl?.encodedPath}"
        // remove both returns and clears a once-only answer, so it serves one request and later
        // ones fall back to answers or `{}`.
        return once.remove(key) ?: answers[key] ?: MockResponse().setBody("{}")
    }

    fun start(): SessionJobsHost {
        // The dispatcher must be set before start so no request is served by the default one.
        server.dispatcher = this
        server.start()
        // The root URL with its trailing slash, which the app's paths are resolved against.
        val url = server.url("/").toString()
        AppConfig.baseUrl = url
        AppConfig.hostUrl = url
        AppConfig.publicBaseUrl = url
        AppConfig.statusCheckUrl = url
        // MainActivity repeats the status check on resume; it answers as storeCustomerStatus stored it.
        answer("GET", "/", """{"id":3,"status":true,"company":"isp"}""")
        // Snackbars wait behind the one shown last, and one an earlier test left showing never times
        // out (its looper was reset): a fresh manager, as a fresh process has.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager").apply { isAccessible = true }.set(null, null)
        // Returned so construction and start chain in one expression.
        return this
    }

    /** Points the app at this server again (another test's host, or the splash's Remote Config, moved it). */
    fun pointApp() {
        // Same assignments as start(), without restarting the server or resetting answers.
        val url = server.url("/").toString()
        AppConfig.baseUrl = url
        AppConfig.hostUrl = url
        AppConfig.publicBaseUrl = url
        AppConfig.statusCheckUrl = url
    }

    fun answerOnce(method: String, path: String, response: MockResponse) {
        // Replaces any unused once-only answer for the same key.
        once["$method $path"] = response
    }

    fun answer(method: String, path: String, body: String, code: Int = 200) {
        // Replaces any earlier answer for the key; the status defaults to 200.
        answers["$method $path"] = MockResponse().setResponseCode(code).setBody(body)
    }

    /**
     * The sign-in hub as a guest reaches it from the start: MainActivity's Profile tab shows a guest
     * its sign-in state, whose button opens AuthActivity.
     */
    fun signInHub(): AuthActivity {
        // Marks sign-in as skipped and drops the token, so the app runs as a guest.
        Hawk.put("IS_SKIPPED_AUTH", true)
        Hawk.delete("JWT")
        val main = launchMain()
        val profile = main.openProfileTab()
        // The guest state's label view becomes shown once the profile fragment has decided the
        // user is a guest.
        waitUntil { profile.binding!!.loadingView.binding.countView.isShown }
        // labelled finds the visible TextView reading the login label and fails if there is none.
        profile.binding!!.loadingView.labelled(main.getString(R.string.label_login)).performClick()
        // The tap must start AuthActivity, which the next line checks before building it from that
        // intent.
        val next = nextStarted(main)!!
        assertEquals(AuthActivity::class.java.name, next.component?.className)
        return Robolectric.buildActivity(AuthActivity::class.java, next).setup().get()
    }

    /** The title page as a title's link or push opens it (answered with [body]), with its sections drawn. */
    fun openTitle(body: String, id: Int, type: String): Pair<MainActivity, co.torvotro.cinema.view.fragments.PostFragment> {
        answer("GET", "/shows/shows/dynamic/$id", body)
        // The link arrives as a SharedDto under SHARED_DATA, with a fixed season id of 4.
        val main = launchMain(Intent().putExtra("SHARED_DATA", co.torvotro.cinema.model.data_models.dto_models.SharedDto(type = type, id = id, seasonId = 4)))
        var post: co.torvotro.cinema.view.fragments.PostFragment? = null
        // Done once the PostFragment exists and holds the loaded post.
        waitUntil { post = main.supportFragmentManager.fragments.filterIsInstance<co.torvotro.cinema.view.fragments.PostFragment>().firstOrNull(); post?.currentPost != null }
        // One more idle lets work posted after the post loaded, such as drawing its sections, run
        // before returning.
        shadowOf(Looper.getMainLooper()).idle()
        return main to post!!
    }

    /** The request [method] [path] the app sent, waiting for it while the main looper runs. */
    fun request(method: String, path: String): RecordedRequest {
        // Returns the earliest matching request, so repeated calls give the same one; the query is
        // ignored when matching.
        var found: RecordedRequest? = null
        waitUntil { found = requests.firstOrNull { it.method == method && it.requestUrl?.encodedPath == path }; found != null }
        return found!!
    }

    companion object {
        /**
         * One host for every test that reaches the feedback board: FeedbackTokenManager binds its
         * token service to the main API it first meets, once per process.
         */
        val board: SessionJobsHost by lazy { SessionJobsHost().start() }

        /**
         * Runs the main looper until [done] holds (the app's IO coroutines and OkHttp threads post to it);
         * 10 s at most, as several builds share the machine.
         */
        fun waitUntil(done: () -> Boolean) {
            // 400 rounds of idle then 25 ms sleep, about 10 s in all. Idling before each check
            // runs whatever the background threads posted.
            repeat(400) {
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) return
                Thread.sleep(25)
            }
            // fail throws an AssertionError, ending the test.
            fail("timed out")
        }

        /** The ISP status as SplashActivity's status check stores it for a customer. */
        fun storeCustomerStatus() {
            // Stored both in UserSession and as the IS_HRINS flag.
            UserSession.saveHrinsStatus(HrinsStatus(id = 3, status = true, company = "isp"))
            Hawk.put("IS_HRINS", true)
        }

        /** The device online, as the player checks before it streams (offline it plays downloads). */
        fun online() {
            val manager = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)
            val capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
            // Gives the active network the internet capability.
            shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        }

        /** User 7 signed in as a customer, past the terms (TOC_DATE) and the clips tour. */
        fun signIn(username: String? = null) {
            // Customer status comes first, then user 7's token, the accepted terms date and the
            // clips tour flag.
            storeCustomerStatus()
            Hawk.put("JWT", token(7))
            Hawk.put("TOC_DATE", co.torvotro.cinema.utilities.Constants.TOC_DATE)
            Hawk.put("CLIPS_SHOWS_STACK_TOUR_GUIDE_IS_SEEN", true)
            // The saved user carries the name, the optional username and the role.
            UserSession.saveUser(co.torvotro.cinema.model.data_models.response_models.User(id = 7, name = "Rana", username = username, role = "user"))
        }

        /** A JWT with the integer "id" claim the app decodes, valid for an hour. */
        fun token(id: Int): String {
            // Token segments are URL-safe base64 without padding or line breaks.
            fun part(json: String) =
                Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
            // Expiry in epoch seconds, one hour (3600 s) from now.
            val exp = System.currentTimeMillis() / 1000 + 3600
            // The third segment is a fixed string and is not computed from the first two.
            return part("""{"alg":"HS256","typ":"JWT"}""") + "." + part("""{"id":$id,"exp":$exp}""") + ".c2ln"
        }

        /** MainActivity as the launcher opens it, its own services answering bindService as Android would. */
        fun launchMain(intent: Intent? = null): MainActivity = launchMainController(intent).get()

        /** [launchMain]'s MainActivity with its controller, for jobs that leave the app's screen and come back (the player). */
        fun launchMainController(intent: Intent? = null): org.robolectric.android.controller.ActivityController<MainActivity> {
            val app = RuntimeEnvironment.getApplication()
            // Lists the services the app's package declares, keeping only classes under the
            // package's own name.
            app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_SERVICES).services
                .filter { it.name.startsWith(app.packageName) }
                .forEach { info ->
                    val bind = Intent().setClassName(app, info.name)
                    val type = Class.forName(info.name).asSubclass(Service::class.java)
                    // Each service is created through Robolectric and its onBind binder taken for
                    // this intent.
                    val binder = Robolectric.buildService(type, bind).create().get().onBind(bind)
                    // Registers that binder, so a later bindService for the component connects to
                    // it.
                    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.component, binder)
                }
            // setup() runs create, start and resume before the controller is returned.
            return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        }

        /**
         * Pops the next started intent, or null when none is left; each call consumes one.
         */
        fun nextStarted(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

        /** Runs the main looper frame by frame (16 ms of its clock, so layout passes run) until [done] holds. */
        fun frames(done: () -> Boolean = { false }): Boolean {
            // 250 frames of 16 ms advance the looper clock by 4 s, with 15 ms real sleeps between
            // for background threads.
            repeat(250) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
                if (done()) return true
                Thread.sleep(15)
            }
            // Returns false instead of failing, so each caller decides whether a timeout is an
            // error.
            return false
        }

        /** Every view under [root], [root] first. */
        fun views(root: View): List<View> =
            listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

        /** The views of type [T] under [root] once one is there (layout frames run while waiting). */
        inline fun <reified T : View> viewsOf(root: View): List<T> {
            // If no T appears within the frames, the result is simply empty.
            frames { views(root).any { it is T } }
            return views(root).filterIsInstance<T>()
        }

        /** Lays [list] out on a tall screen, so its rows exist as a user scrolling would find them. */
        fun layOut(list: View) {
            // Measures exactly 600 by 4000, so a list creates views for that many rows.
            list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 600, 4000)
        }

        /** The first view of [type] under [root], after laying [root] out. */
        fun <T : View> find(root: View, type: Class<T>): T? {
            // Laying out first gives rows that were not yet drawn their views.
            layOut(root)
            return views(root).firstOrNull { type.isInstance(it) }?.let(type::cast)
        }

        /** The screen of type [T] that MainActivity shows (its FragNav stack's top), once its view is bound. */
        inline fun <reified T : BaseFragment<*>> MainActivity.shown(): T {
            var found: T? = null
            waitUntil {
                // The last resumed and bound T, which is taken as the top of the stack when
                // several are attached.
                found = supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull { it.isResumed && it.binding != null }
                found != null
            }
            return found!!
        }

        /** The Profile tab, as a user opens it from the bottom bar. */
        fun MainActivity.openProfileTab(): ProfileFragment {
            // The bottom bar's profile item, tapped as a user would.
            binding.bottomNavigation.findViewById<View>(R.id.profileTab).performClick()
            return shown()
        }

        /** More, from the Profile tab's settings button. */
        fun MainActivity.openMore(): MoreFragment {
            // The profile toolbar's button opens More.
            openProfileTab().binding!!.toolBar.binding.button.performClick()
            return shown()
        }

        /** The first view of type [type] in the tree under [root] (a list's rows included). */
        fun <V : View> findIn(root: View, type: Class<V>): V? = when {
            // Depth first: the root itself, then each child's subtree in order.
            type.isInstance(root) -> type.cast(root)
            root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findIn(root.getChildAt(it), type) }
            else -> null
        }

        /**
         * A reified shortcut for findIn, searching from this view.
         */
        inline fun <reified V : View> View.findChild(): V? = findIn(this, V::class.java)

        /** Lays this list out on a large screen, so each of its rows has a view (a user would scroll to it). */
        fun View.layOutAll() {
            // AT_MOST 10000 in both directions lets the view take the size it wants, up to that
            // bound.
            val size = View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST)
            measure(size, size)
            // Keeps the view's current position and applies the measured size.
            layout(left, top, left + measuredWidth, top + measuredHeight)
        }

        /** The view under this one that shows [label] (a button, a row): what a user reads before tapping. */
        fun View.labelled(label: String): TextView =
            all(this).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == label }
                ?: throw AssertionError("no control labelled \"$label\"")

        /** The text field whose hint is [label]. */
        fun View.field(label: String): EditText =
            all(this).filterIsInstance<TextInputLayout>().firstOrNull { it.hint?.toString() == label }?.editText
                ?: throw AssertionError("no field labelled \"$label\"")

        /** The switch that follows the text [label] in its row. */
        fun View.switchFor(label: String): CompoundButton {
            // The label must be visible, or labelled throws.
            val text = labelled(label)
            val row = text.parent as ViewGroup
            // The first CompoundButton after the label among its siblings; first() throws if none
            // follows it.
            return (row.indexOfChild(text) + 1 until row.childCount).map { row.getChildAt(it) }.filterIsInstance<CompoundButton>().first()
        }

        /**
         * A lazy pre-order walk, so firstOrNull stops at the first match without visiting the
         * rest.
         */
        private fun all(root: View): Sequence<View> = sequence {
            yield(root)
            if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(all(root.getChildAt(i)))
        }

        /** Whether a view under [root] shows [text] (a snackbar's message, for one). */
        fun shows(root: View, text: String): Boolean = when (root) {
            is TextView -> root.text.toString() == text
            is ViewGroup -> (0 until root.childCount).any { shows(root.getChildAt(it), text) }
            else -> false
        }
    }
}
