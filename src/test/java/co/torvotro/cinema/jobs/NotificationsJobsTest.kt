package co.torvotro.cinema.jobs

import android.content.pm.PackageManager
import co.torvotro.cinema.model.data_models.dto_models.CommentDto
import co.torvotro.cinema.model.data_models.dto_models.SharedDto
import co.torvotro.cinema.model.data_models.response_models.Notifications
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.utilities.OneSignalManager.Trigger
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.view.activities.SplashActivity
import co.torvotro.cinema.view_model.CommentsViewModel
import co.torvotro.cinema.view_model.NotificationsViewModel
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/** Pushes (filter, click), the inbox, in-app message triggers and the permission prompt. */
@RunWith(RobolectricTestRunner::class)
class NotificationsJobsTest : ServerJobsTest() {
    private val app = RuntimeEnvironment.getApplication()

    /** A OneSignal event or notification as the SDK hands it over: only the members the app reads answer. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> sdkObject(type: Class<T>, answers: Map<String, Any?>, calls: MutableList<String> = mutableListOf()): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ -> calls += method.name; answers[method.name] } as T

    @Test
    fun titleAndOrderPushesAreHiddenFromNonCustomersByTheRegisteredExtension() {
        val name = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
            .metaData.getString("com.onesignal.NotificationServiceExtension")
        val extension = Class.forName(name!!).getDeclaredConstructor().newInstance() as INotificationServiceExtension
        fun shown(type: String): Boolean {
            val calls = mutableListOf<String>()
            val push = sdkObject(IDisplayableMutableNotification::class.java, mapOf("getAdditionalData" to JSONObject("""{"type":"$type","id":3}""")))
            extension.onNotificationReceived(sdkObject(INotificationReceivedEvent::class.java, mapOf("getNotification" to push), calls))
            return "preventDefault" !in calls
        }

        assertFalse(shown("MOVIE"))
        assertFalse(shown("ORDER"))
        assertTrue(shown("COMMENT"))
        Hawk.put("IS_HRINS", true) // as the status check stores a customer
        assertTrue(shown("SERIES"))
    }

    @Test
    fun aTappedPushOpensTheAppWithItsDataToRoute() {
        val push = sdkObject(INotification::class.java, mapOf("getAdditionalData" to JSONObject("""{"type":"PROFILE","id":7,"notification_id":40}""")))

        NotificationClickListener(app).onClick(sdkObject(INotificationClickEvent::class.java, mapOf("getNotification" to push)))

        val opened = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, opened.component!!.className)
        val data = opened.getParcelableExtra<SharedDto>("SHARED_DATA")!!
        assertEquals("PROFILE", data.type)
        assertEquals(7, data.id)
        assertEquals(40, data.notificationId)
    }

    @Test
    fun aPushTheAppOpensWithRoutesToTheProfileItNamesAndMarksItRead() {
        server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) = okhttp3.mockwebserver.MockResponse().setBody("{}")
        }
        val push = SharedDto(type = "PROFILE", parentId = 7, notificationId = 40)

        val main = launchMain(android.content.Intent(app, co.torvotro.cinema.view.activities.MainActivity::class.java).putExtra("SHARED_DATA", push))

        val shown = main.fragNavController.currentFrag as co.torvotro.cinema.view.fragments.ProfileFragment
        assertEquals(7, shown.requireArguments().getInt("PROFILE_ID"))
        val sent = generateSequence { server.takeRequest(1, java.util.concurrent.TimeUnit.SECONDS) }.map { "${it.method} ${it.path}" }.toList()
        assertTrue(sent.toString(), "POST /notifications/40" in sent)
    }

    @Test
    fun theInboxPagesNotificationsAndMarksOneSeen() {
        reply("""{"notifications":[{"id":5,"title":"New episode","parent_type":"SERIES"}],"pagination":{"current_page":1,"total_pages":3}}""")
        reply("""{"id":5}""")
        val viewModel = NotificationsViewModel()

        viewModel.fetchNotifications(1)
        assertEquals("GET /notifications?page_size=20&page_number=1", request().let { "${it.method} ${it.path}" })
        val page = (await(viewModel.notifications) { it is Results.Success<*> } as Results.Success<*>).data as Notifications
        assertEquals("New episode", page.notifications!![0].title)

        viewModel.postNotificationViewed(5)
        assertEquals("POST /notifications/5", request().let { "${it.method} ${it.path}" })
    }

    @Test
    fun inAppMessageTriggersCarryTheDeviceFromStartAndAPostedComment() {
        reply("""{"id":4,"comment":"agreed"}""")
        val triggers = OneSignal.services.getService(TriggerModelStore::class.java)
        fun value(trigger: Trigger) = triggers.list().firstOrNull { it.key == trigger.key }?.value

        assertEquals("Android", value(Trigger.DeviceType))
        assertEquals("4.6.12", value(Trigger.AppVersion))
        val viewModel = CommentsViewModel()
        viewModel.addShowComment(12, CommentDto("agreed"))
        await(viewModel.addComment)
        repeat(100) { if (value(Trigger.CommentPosted) == null) Thread.sleep(10) }

        assertEquals("true", value(Trigger.CommentPosted))
    }

    @Test
    fun openingTheInboxAsksForThePushPermissionAndRemembersItAsked() {
        assertFalse(UserSession.notificationsAsked)

        UserSession.onNotificationsOpened()

        assertTrue(Hawk.get("USER_ASKED_TO_ALLOW_TO_NOTIFICATIONS_PERMISSION", false))
    }
}
