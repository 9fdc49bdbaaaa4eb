/*
 * Checks the push and in-app message paths end to end. Each test starts its own SessionJobsHost
 * stub server and signs in. It then either hands OneSignal-shaped objects straight to the app's
 * handlers or launches MainActivity with push data, and checks the screen shown and the requests
 * that follow. sdkObject builds those SDK objects as dynamic proxies, so a test decides what the
 * app reads and records which members it calls. tearDown drains the main looper before it stops
 * the server.
 */
package co.torvotro.cinema.jobs

import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.launchMain
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.signIn
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.waitUntil
import co.torvotro.cinema.model.data_models.dto_models.SharedDto
import co.torvotro.cinema.utilities.OneSignalManager.Trigger
import co.torvotro.cinema.view.activities.MainActivity
import co.torvotro.cinema.view.activities.SplashActivity
import co.torvotro.cinema.view.fragments.CollectionFragment
import co.torvotro.cinema.view.fragments.CommentsFragment
import co.torvotro.cinema.view.fragments.CustomListDetailFragment
import co.torvotro.cinema.view.fragments.DiscoverFragment
import co.torvotro.cinema.view.fragments.NotificationsFragment
import co.torvotro.cinema.view.fragments.NotificationsViewpagerFragment
import co.torvotro.cinema.view.fragments.PostFragment
import co.torvotro.cinema.view.fragments.ProfileFragment
import com.onesignal.OneSignal
import com.onesignal.inAppMessages.internal.triggers.TriggerModelStore
import com.onesignal.notifications.IDisplayableMutableNotification
import com.onesignal.notifications.INotification
import com.onesignal.notifications.INotificationClickEvent
import com.onesignal.notifications.INotificationReceivedEvent
import com.onesignal.notifications.INotificationServiceExtension
import com.orhanobut.hawk.Hawk
import notifications.NotificationClickListener
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** Pushes (filter, click), the inbox, in-app message triggers. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TALL)
class NotificationsJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var api: SessionJobsHost

    @Before
    fun setUp() {
        // A fresh host per test, shut down in tearDown, so answers and request logs do not carry
        // over.
        api = SessionJobsHost().start()
        signIn()
    }

    @After
    fun tearDown() {
        // Answers still in flight land on this test's screens, not in the next test's start.
        repeat(20) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(25) }
        api.server.shutdown()
    }

    /** A OneSignal event or notification as the SDK hands it over: only the members the app reads answer. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> sdkObject(type: Class<T>, answers: Map<String, Any?>, calls: MutableList<String> = mutableListOf()): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ -> calls += method.name; answers[method.name] } as T

    @Test
    fun titleAndOrderPushesAreHiddenFromNonCustomersByTheRegisteredExtension() {
        // Deleting the customer flag makes the first pushes count as sent to a non-customer.
        Hawk.delete("IS_HRINS")
        // The extension class is read from the manifest meta-data key OneSignal uses, so the test
        // checks the class actually registered.
        val name = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
            .metaData.getString("com.onesignal.NotificationServiceExtension")
        // Built by reflection through its no-argument constructor.
        val extension = Class.forName(name!!).getDeclaredConstructor().newInstance() as INotificationServiceExtension
        // A push counts as shown when the extension never calls preventDefault on the event; calls
        // records every member the event proxy answered.
        fun shown(type: String): Boolean {
            val calls = mutableListOf<String>()
            val push = sdkObject(IDisplayableMutableNotification::class.java, mapOf("getAdditionalData" to JSONObject("""{"type":"$type","id":3}""")))
            extension.onNotificationReceived(sdkObject(INotificationReceivedEvent::class.java, mapOf("getNotification" to push), calls))
            return "preventDefault" !in calls
        }

        // MOVIE and ORDER pushes are held back from a non-customer, while COMMENT still shows.
        assertFalse(shown("MOVIE"))
        assertFalse(shown("ORDER"))
        assertTrue(shown("COMMENT"))
        Hawk.put("IS_HRINS", true) // as the status check stores a customer
        assertTrue(shown("SERIES"))
    }

    @Test
    fun aTappedPushOpensTheAppWithItsDataToRoute() {
        // notification_id in this JSON is expected to arrive as notificationId in the SharedDto
        // checked below.
        val push = sdkObject(INotification::class.java, mapOf("getAdditionalData" to JSONObject("""{"type":"PROFILE","id":7,"notification_id":40}""")))

        // The click listener is built with the application context and called directly with the
        // click event.
        NotificationClickListener(app).onClick(sdkObject(INotificationClickEvent::class.java, mapOf("getNotification" to push)))

        val opened = shadowOf(app).nextStartedActivity
        // A tap starts the splash rather than MainActivity and carries the push under SHARED_DATA
        // for routing later.
        assertEquals(SplashActivity::class.java.name, opened.component!!.className)
        val data = opened.getParcelableExtra<SharedDto>("SHARED_DATA")!!
        assertEquals("PROFILE", data.type)
        assertEquals(7, data.id)
        assertEquals(40, data.notificationId)
    }

    @Test
    fun eachPushTypeOpensItsScreenAndMarksTheNotificationRead() {
        // type, what the push carries, the screen it opens, the id argument that screen reads
        val pushes = listOf(
            SharedDto(type = "MOVIE", id = 3) to (PostFragment::class.java to "POST_ID"),
            SharedDto(type = "ACTOR", id = 4) to (PostFragment::class.java to "POST_ID"),
            SharedDto(type = "COLLECTION", id = 5) to (CollectionFragment::class.java to "COLLECTION_ID"),
            SharedDto(type = "CUSTOM_LIST", id = 6) to (CustomListDetailFragment::class.java to "CUSTOM_LIST_ID"),
            SharedDto(type = "PROFILE", parentId = 7) to (ProfileFragment::class.java to "PROFILE_ID"),
            SharedDto(type = "FOLLOW", parentId = 8) to (ProfileFragment::class.java to "PROFILE_ID"),
            SharedDto(type = "COMMENT_GROUP", entityType = "COMMENT", parentId = 9) to (CommentsFragment::class.java to "CLIP_ID"),
        )
        // Each push gets its own notification id, from 40 for MOVIE to 46 for COMMENT_GROUP, so
        // each read mark can be told apart.
        pushes.forEachIndexed { index, (push, screen) ->
            push.notificationId = 40 + index

            val main = launchMain(Intent(app, MainActivity::class.java).putExtra("SHARED_DATA", push))

            // The target screen is expected on top right after launch.
            val shown = main.fragNavController.currentFrag!!
            assertEquals(push.type, screen.first, shown.javaClass)
            // PROFILE, FOLLOW and COMMENT_GROUP carry parentId instead of id and are checked
            // against it; the push type names the failing case.
            assertEquals(push.type, push.id ?: push.parentId, shown.requireArguments().getInt(screen.second))
            // Every push also marks its notification read on the main API.
            api.request("POST", "/notifications/${40 + index}")
        }
        // A watch-party push joins its room by code; it too is marked read.
        launchMain(Intent(app, MainActivity::class.java).putExtra("SHARED_DATA", SharedDto(type = "WATCH_PARTY", code = "AB12", notificationId = 50)))
        api.request("POST", "/notifications/50")
    }

    /** A view under [root] whose text contains [part]. */
    private fun showsPart(root: View, part: String): Boolean = when (root) {
        is TextView -> part in root.text.toString()
        is ViewGroup -> (0 until root.childCount).any { showsPart(root.getChildAt(it), part) }
        else -> false
    }

    @Test
    fun theInboxOpensFromTheHomeToolbarAndARowOpensItsTargetMarkedRead() {
        // One unread follow notification pointing at parent 9, so tapping its row should open
        // profile 9.
        api.answer("GET", "/notifications", """{"notifications":[{"id":5,"title":"Samir follows you","parent_type":"FOLLOWER_ONE","parent_id":9,"viewed":false}],"pagination":{"current_page":1,"total_pages":1}}""")
        val main = launchMain()
        val home = main.fragNavController.currentFrag as DiscoverFragment
        // The click is only sent once the toolbar has a click listener attached.
        waitUntil { home.binding?.toolBarView?.binding?.constraint?.hasOnClickListeners() == true }

        home.binding!!.toolBarView.binding.constraint.performClick()
        waitUntil { main.fragNavController.currentFrag is NotificationsViewpagerFragment }
        val inbox = main.fragNavController.currentFrag as NotificationsViewpagerFragment
        val tabs = inbox.binding!!.tabLayout
        assertEquals(2, tabs.tabCount)
        // The inbox loads from page 1.
        assertEquals("1", api.request("GET", "/notifications").requestUrl!!.queryParameter("page_number"))
        // The notification list is found through the activity's fragment manager, and exactly one
        // instance is expected.
        val list = main.supportFragmentManager.fragments.filterIsInstance<NotificationsFragment>().single()
        waitUntil { showsPart(list.binding!!.recyclerView, "Samir follows you") }
        // By this point the notification permission prompt is recorded as asked.
        assertTrue(Hawk.get("USER_ASKED_TO_ALLOW_TO_NOTIFICATIONS_PERMISSION", false))

        list.binding!!.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        waitUntil { main.fragNavController.currentFrag is ProfileFragment }
        assertEquals(9, main.fragNavController.currentFrag!!.requireArguments().getInt("PROFILE_ID"))
        // Opening the row marks notification 5 read.
        api.request("POST", "/notifications/5")
    }

    @Test
    fun inAppMessageTriggersCarryTheDeviceFromStart() {
        launchMain()
        // Reads the triggers the OneSignal SDK holds, matched by each Trigger's key.
        val triggers = OneSignal.services.getService(TriggerModelStore::class.java)
        fun value(trigger: Trigger) = triggers.list().firstOrNull { it.key == trigger.key }?.value

        // Both triggers are already set just after launch, with no further action by the test.
        assertEquals("Android", value(Trigger.DeviceType))
        assertEquals("4.6.12", value(Trigger.AppVersion))
    }
}
