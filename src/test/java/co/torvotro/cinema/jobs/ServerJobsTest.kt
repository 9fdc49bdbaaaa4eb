package co.torvotro.cinema.jobs

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import co.torvotro.cinema.R
import co.torvotro.cinema.view.activities.BaseActivity
import com.ncapdevi.fragnav.FragNavController
import org.robolectric.Robolectric
import androidx.lifecycle.LiveData
import com.orhanobut.hawk.Hawk
import config.AppConfig
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * Jobs that talk to the main API: a MockWebServer stands for it (no stored ISP status, so the
 * app takes its public base URL), and a signed-in session's JWT is in Hawk as the app stores it.
 */
abstract class ServerJobsTest {
    val server = MockWebServer()

    @Before
    fun startServer() {
        server.start()
        Hawk.init(RuntimeEnvironment.getApplication()).build()
        AppConfig.publicBaseUrl = server.url("/").toString()
        Hawk.put("JWT", "header.payload.sig")
    }

    @After
    fun stopServer() {
        server.shutdown()
    }

    fun reply(body: String, code: Int = 200) = server.enqueue(MockResponse().setResponseCode(code).setBody(body))

    fun request(): RecordedRequest = server.takeRequest(10, TimeUnit.SECONDS).also { assertNotNull("no request sent", it) }!!

    /** Runs the main looper until [live] holds a value that passes [done]. */
    fun <T> await(live: LiveData<T>, done: (T) -> Boolean = { true }): T {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            live.value?.let { if (done(it)) return it }
            Thread.sleep(10)
        }
        throw AssertionError("no value; last: ${live.value}")
    }
}

/** A screen host as the app's own activities are: a BaseActivity whose one tab stack shows the pushed screens. */
class JobsHost : BaseActivity(android.R.id.content) {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_Cinema)
        super.onCreate(savedInstanceState)
        fragNavController.rootFragmentListener = object : FragNavController.RootFragmentListener {
            override val numberOfRootFragments = 1
            override fun getRootFragment(index: Int) = Fragment()
        }
        fragNavController.initialize(0, null)
    }

    companion object {
        fun launch(): JobsHost = Robolectric.buildActivity(JobsHost::class.java).setup().get()
    }
}

fun idleMain() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

/**
 * The app's main screen as the launcher or a push opens it, with the app's own services bound the
 * way bindService would (as tools/start does).
 */
fun launchMain(intent: android.content.Intent? = null): co.torvotro.cinema.view.activities.MainActivity {
    val app = RuntimeEnvironment.getApplication()
    val service = android.content.Intent(app, co.torvotro.cinema.model.services.DownloadingService::class.java)
    val binder = Robolectric.buildService(co.torvotro.cinema.model.services.DownloadingService::class.java, service).create().get().onBind(service)
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service, service.component, binder)
    val main = intent ?: android.content.Intent(app, co.torvotro.cinema.view.activities.MainActivity::class.java)
    return Robolectric.buildActivity(co.torvotro.cinema.view.activities.MainActivity::class.java, main).setup().get()
        .also { idleMain() }
}
