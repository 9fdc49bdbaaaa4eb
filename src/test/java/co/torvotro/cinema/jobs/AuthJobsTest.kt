/*
 * Robolectric journeys through the app's start, sign-in and sign-out screens, driven by clicks on
 * real views while SessionJobsHost's mock server answers the API. Each test starts a fresh host in
 * setUp and shuts its server down in tearDown. The splash tests also run their own MockWebServer
 * instances on fixed local ports, which they shut down in finally. Session state lives in Hawk and
 * UserSession; tests seed it before launching an activity and read it back afterwards, and
 * waitUntil bridges the asynchronous network answers and navigation.
 */
package co.torvotro.cinema.jobs

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import app.dispatch.DialogHolder
import co.torvotro.cinema.CinemaBox
import android.view.View
import co.torvotro.cinema.R
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.findChild
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.field
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.labelled
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.launchMain
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.openMore
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.openProfileTab
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.shown
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.nextStarted
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.shows
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.storeCustomerStatus
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.token
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.waitUntil
import co.torvotro.cinema.model.data_models.dto_models.SharedDto
import co.torvotro.cinema.model.data_models.response_models.User
import co.torvotro.cinema.utilities.Constants
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.view.activities.AuthActivity
import co.torvotro.cinema.view.activities.MainActivity
import co.torvotro.cinema.view.activities.SplashActivity
import co.torvotro.cinema.view.fragments.ForgetPasswordFragment
import co.torvotro.cinema.view.fragments.LoginFragment
import co.torvotro.cinema.view.fragments.UpdateProfileFragment
import app.ui.cards.UserProfileView
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import co.torvotro.cinema.view.fragments.RegisterFragment
import co.torvotro.cinema.view.fragments.SignUpFragment
import com.facebook.AccessToken
import com.facebook.login.LoginResult
import com.orhanobut.hawk.Hawk
import config.AppConfig
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** Section A of the jobs: start, sign-in and session. */
@RunWith(RobolectricTestRunner::class)
class AuthJobsTest {
    /**
     * Recreated before every test, so each test queues its own answers on a new host.
     */
    private lateinit var api: SessionJobsHost

    @Before
    fun setUp() {
        api = SessionJobsHost().start()
        storeCustomerStatus()
    }

    /**
     * Runs even when a test fails, so every test's server is stopped.
     */
    @After
    fun tearDown() = api.server.shutdown()

    /**
     * Checks what application startup leaves in place before any activity: the built Hawk store,
     * the shared context and two notification channels.
     */
    @Test
    fun bootstrapReadiesTheStoreAndContextAndMakesBothNotificationChannels() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(Hawk.isBuilt())
        assertSame(app, CinemaBox.getContext())
        val notifications = app.getSystemService(NotificationManager::class.java)
        // getNotificationChannel returns null for an unknown id, so a missing channel fails with
        // NullPointerException rather than an assertion message.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, notifications.getNotificationChannel("high_importance_channel").importance)
        assertEquals(NotificationManager.IMPORTANCE_LOW, notifications.getNotificationChannel("low_importance_channel").importance)
    }

    /** The status check answers on the host the Remote Config defaults name (remote_keys.xml). */
    private fun statusCheck(answer: MockResponse) = MockWebServer().apply {
        // Exactly one answer is queued, so a second request to this server would get no answer.
        enqueue(answer)
        // The port is fixed, so every caller must shut this server down, here in each test's
        // finally, before another statusCheck can bind it.
        start(InetAddress.getByName("127.0.0.1"), 8184)
    }

    @Test
    fun splashAppliesTheConfigChecksTheStatusAndOpensTheSharedLinkForANonCustomer() {
        // A status of false with another company marks a non-customer, and splash forwards the
        // shared link straight to MainActivity.
        val status = statusCheck(MockResponse().setBody("""{"status":false,"company":"other"}"""))
        try {
            val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://media.example/show/42?season_id=3"))
            val splash = Robolectric.buildActivity(SplashActivity::class.java, link).setup().get()

            var next: Intent? = null
            // nextStarted is re-read on each poll, so the loop ends as soon as splash has started
            // any activity.
            waitUntil { next = nextStarted(splash); next != null }
            assertEquals("/", status.takeRequest().path)
            // By the time the next screen starts, the base URL names the same local port that
            // mainApi listens on in the profile test.
            assertEquals("http://127.0.0.1:8181/", AppConfig.baseUrl)
            assertEquals(MainActivity::class.java.name, next!!.component?.className)
            // The shared link reaches MainActivity as a parcelable extra: its path number 42
            // becomes id, its season_id 3 becomes seasonId, and type is SHARE.
            val shared = next!!.getParcelableExtra<SharedDto>("SHARED_DATA")!!
            assertEquals(42, shared.id)
            assertEquals(3, shared.seasonId)
            assertEquals("SHARE", shared.type)
            // The status answer runs on OkHttp's thread here (Retrofit's JVM platform): finish() follows.
            waitUntil { splash.isFinishing }
        } finally {
            // Runs even when an assertion fails, which frees the fixed port for the next test.
            status.shutdown()
        }
    }

    @Test
    fun splashSendsACustomerWhoNeverSignedInToTheSignInHubWhenTheStatusCheckFails() {
        // DISCONNECT_AT_START drops the connection before any answer, so the status request fails
        // at the network level; with no token or skip flag stored, splash then opens AuthActivity.
        val status = statusCheck(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START))
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

            var next: Intent? = null
            waitUntil { next = nextStarted(splash); next != null }
            assertEquals(AuthActivity::class.java.name, next!!.component?.className)
        } finally {
            status.shutdown()
        }
    }

    /**
     * The stored user is unverified and skipped-auth is set, so splash must request the profile
     * again; the fresh answer changes the role from NotVerified to User.
     */
    @Test
    fun splashRefetchesTheProfileOfAnUnverifiedUserBeforeOpeningMain() {
        Hawk.put("IS_SKIPPED_AUTH", true)
        Hawk.put("JWT", token(7))
        UserSession.saveUser(User(id = 7, name = "Rana", role = "NotVerified"))
        val status = statusCheck(MockResponse().setBody("""{"id":3,"status":true,"company":"isp","city":"القاهرة"}"""))
        // Answers the single profile request on the port that the base URL names.
        val mainApi = MockWebServer().apply {
            enqueue(MockResponse().setBody("""{"id":7,"name":"Rana","role":"User"}"""))
            start(InetAddress.getByName("127.0.0.1"), 8181)
        }
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

            var next: Intent? = null
            waitUntil { next = nextStarted(splash); next != null }
            // The five-second timeout makes a missing request return null, so the path assertion
            // fails instead of the test hanging.
            val profile = mainApi.takeRequest(5, TimeUnit.SECONDS)
            assertEquals("/auth/profile", profile?.path)
            // The customer's city, in Arabic letters, goes out as it is.
            assertEquals("القاهرة", profile?.getHeader("X-City"))
            assertEquals(MainActivity::class.java.name, next!!.component?.className)
            // The saved user now carries the refetched role, which shows the profile answer
            // replaced the stored user.
            assertEquals("User", UserSession.getUser()?.role)
        } finally {
            status.shutdown()
            mainApi.shutdown()
        }
    }

    /** The sign-in hub a guest opens from the Profile tab, and its nav host. */
    private fun authHost(): Pair<AuthActivity, NavHostFragment> {
        // The nav host lives in the bottom_sheet_fragment container; the cast fails if that
        // container holds a different fragment.
        val activity = api.signInHub()
        return activity to activity.supportFragmentManager.findFragmentById(R.id.bottom_sheet_fragment) as NavHostFragment
    }

    private inline fun <reified T> NavHostFragment.current(): T {
        // Navigation settles after the click, so this waits until the primary navigation fragment
        // has the reified type before casting. The reified parameter is what lets is T be checked
        // at run time.
        waitUntil { childFragmentManager.primaryNavigationFragment is T }
        return childFragmentManager.primaryNavigationFragment as T
    }

    @Test
    fun skipOnTheSignInHubEntersAsAGuest() {
        // A token is stored first so the test can show that skipping removes it.
        Hawk.put("JWT", token(7))
        val (activity, host) = authHost()

        host.current<SignUpFragment>().view!!.labelled(activity.getString(R.string.label_skip)).performClick()

        assertFalse(Hawk.contains("JWT"))
        assertTrue(Hawk.get<Boolean>("IS_SKIPPED_AUTH"))
        assertEquals(MainActivity::class.java.name, nextStarted(activity)!!.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun facebookSignInSendsItsTokenAndSignsTheUserIn() {
        val jwt = token(9)
        // Both answers are queued before the hub opens, so they are ready when the callback fires.
        api.answer("POST", "/auth/oauth/facebook_signup", """{"jwt":"$jwt"}""")
        api.answer("GET", "/auth/profile", """{"id":9,"name":"Rana","role":"user"}""")
        val (activity, host) = authHost()
        val hub = host.current<SignUpFragment>()

        // Only the token string, fb-token, is checked later; the other arguments are left null.
        val facebookToken = AccessToken("fb-token", "app", "fb-user", null, null, null, null, null, null, null)
        // The login result is handed to DialogHolder's onSuccess directly, so no Facebook login
        // screen runs.
        DialogHolder(hub, 24).onSuccess(LoginResult(facebookToken, null, emptySet(), emptySet()))

        val sent = JSONObject(api.request("POST", "/auth/oauth/facebook_signup").body.readUtf8())
        assertEquals("fb-token", sent.getString("access_token"))
        waitUntil { nextStarted(activity)?.component?.className == MainActivity::class.java.name }
        // The session holds the jwt from the signup answer and the user from the profile answer,
        // id 9.
        assertEquals(jwt, UserSession.getToken())
        assertEquals(9, UserSession.getUser()?.id)
    }

    @Test
    fun loginSendsTheTrimmedCredentialsThenLoadsTheProfileAndOpensMain() {
        val jwt = token(7)
        api.answer("POST", "/auth/login", """{"jwt":"$jwt"}""")
        api.answer("GET", "/auth/profile", """{"id":7,"name":"Rana","role":"user"}""")
        val (activity, host) = authHost()
        val login = loginForm(activity, host)

        // Spaces around the username and after the password are typed on purpose; the assertions
        // below expect both values trimmed.
        login.field(activity.getString(R.string.label_username_or_email)).setText(" rana@example.com ")
        login.field(activity.getString(R.string.label_password)).setText("secret1 ")
        login.labelled(activity.getString(R.string.label_login)).performClick()

        val sent = api.request("POST", "/auth/login")
        val body = JSONObject(sent.body.readUtf8())
        assertEquals("rana@example.com", body.getString("username_or_email"))
        assertEquals("secret1", body.getString("password"))
        // The profile request sends the stored jwt as the whole Authorization header, with no
        // scheme before it.
        assertEquals(jwt, api.request("GET", "/auth/profile").getHeader("Authorization"))
        waitUntil { nextStarted(activity)?.component?.className == MainActivity::class.java.name }
        assertEquals(7, UserSession.getUser()?.id)
    }

    @Test
    fun aRefusedLoginShowsTheServersMessageAndKeepsTheFormOpen() {
        // A 400 answer whose errors array holds one message; that message, not a generic error
        // string, is what the screen must show.
        api.answer("POST", "/auth/login", """{"errors":[{"code":"AUTH_2","message":"Wrong password"}]}""", 400)
        val (activity, host) = authHost()
        val login = loginForm(activity, host)

        login.field(activity.getString(R.string.label_username_or_email)).setText("rana")
        login.field(activity.getString(R.string.label_password)).setText("nope1")
        login.labelled(activity.getString(R.string.label_login)).performClick()

        // Confirms the login request went out before waiting for its message.
        api.request("POST", "/auth/login")
        waitUntil { shows(activity.window.decorView, "Wrong password") }
        // The login button is enabled again after the failure, so the user can retry.
        assertTrue(login.labelled(activity.getString(R.string.label_login)).isEnabled)
        assertFalse(Hawk.contains("JWT"))
        assertNull(nextStarted(activity))
    }

    @Test
    fun aLoginAnswerWithoutATokenIsAFailureAndNoProfileIsRequested() {
        // An answer with no error list but an empty jwt, which the app must treat as a failed
        // login.
        api.answer("POST", "/auth/login", """{"jwt":""}""")
        val (activity, host) = authHost()
        val login = loginForm(activity, host)

        login.field(activity.getString(R.string.label_username_or_email)).setText("rana")
        login.field(activity.getString(R.string.label_password)).setText("secret1")
        login.labelled(activity.getString(R.string.label_login)).performClick()

        api.request("POST", "/auth/login")
        waitUntil { shows(activity.window.decorView, activity.getString(R.string.error_login)) }
        assertFalse(Hawk.contains("JWT"))
        // The flow stops before the profile step.
        assertTrue(api.requests.none { it.path == "/auth/profile" })
    }

    /** The login form, from the hub's login button. */
    private fun loginForm(activity: AuthActivity, host: NavHostFragment): View {
        // Goes from the hub to the login form by its button, waiting for each screen to become the
        // primary fragment.
        host.current<SignUpFragment>().view!!.labelled(activity.getString(R.string.label_login)).performClick()
        return host.current<LoginFragment>().view!!
    }

    /** The register form the hub's register link opens, filled as a user fills it. */
    private fun registerForm(): Pair<AuthActivity, View> {
        val (activity, host) = authHost()
        // The create-account label appears twice: on the hub it opens this form, and on the form
        // it submits it.
        host.current<SignUpFragment>().view!!.labelled(activity.getString(R.string.create_account)).performClick()
        val form = host.current<RegisterFragment>().view!!
        form.field(activity.getString(R.string.label_name)).setText("Rana Adel")
        form.field(activity.getString(R.string.label_username)).setText("rana_adel")
        form.field(activity.getString(R.string.label_email)).setText("rana@example.com")
        form.field(activity.getString(R.string.birth_date_title)).setText("2000-02-01")
        // The gender field takes the localized female label, while the server receives the value
        // female, as the register test's assertion shows.
        form.field(activity.getString(R.string.label_gender)).setText(activity.getString(R.string.text_female))
        form.field(activity.getString(R.string.label_password)).setText("secret12")
        return activity to form
    }

    @Test
    fun registerFromTheHubSendsTheSignUpFormAndSignsTheNewAccountIn() {
        val jwt = token(11)
        api.answer("POST", "/auth/signup", """{"jwt":"$jwt"}""")
        api.answer("GET", "/auth/profile", """{"id":11,"name":"Rana Adel","role":"user"}""")
        val (activity, form) = registerForm()

        form.labelled(activity.getString(R.string.create_account)).performClick()

        val sent = api.request("POST", "/auth/signup")
        val body = sent.body.readUtf8()
        // The signup goes out as multipart form data, not as JSON like the login.
        assertTrue(sent.getHeader("Content-Type")!!.startsWith("multipart/form-data"))
        // For each field, the regex finds the part with name="field", skips its remaining header
        // lines up to the blank line, and captures the value line; for gender that value is
        // female. A missing part maps to null and fails the map comparison.
        val fields = listOf("name", "username", "email", "birth_date", "gender", "password").associateWith { field ->
            Regex("name=\"$field\"\r\n(?:.+\r\n)*\r\n(.*)\r\n").find(body)?.groupValues?.get(1)
        }
        assertEquals(mapOf("name" to "Rana Adel", "username" to "rana_adel", "email" to "rana@example.com",
            "birth_date" to "2000-02-01", "gender" to "female", "password" to "secret12"), fields)
        assertEquals(jwt, api.request("GET", "/auth/profile").getHeader("Authorization"))
        waitUntil { nextStarted(activity)?.component?.className == MainActivity::class.java.name }
        assertEquals(11, UserSession.getUser()?.id)
    }

    @Test
    fun aRefusedRegisterShowsTheServersMessageAndSignsNobodyIn() {
        // A 422 answer with one error; its message must appear, and no session or next activity
        // may follow.
        api.answer("POST", "/auth/signup", """{"errors":[{"code":"AUTH_5","message":"Username taken"}]}""", 422)
        val (activity, form) = registerForm()

        form.labelled(activity.getString(R.string.create_account)).performClick()

        waitUntil { shows(activity.window.decorView, "Username taken") }
        assertFalse(Hawk.contains("JWT"))
        assertNull(nextStarted(activity))
    }

    @Test
    fun forgotPasswordSendsTheEmailAndReturnsToLogin() {
        val (activity, host) = authHost()
        // The forgot-password link sits on the login form, so the login form is opened first.
        loginForm(activity, host).labelled(activity.getString(R.string.label_forgot_password)).performClick()
        val form = host.current<ForgetPasswordFragment>().view!!

        form.field(activity.getString(R.string.label_email)).setText("rana@example.com")
        form.labelled(activity.getString(R.string.label_send)).performClick()

        assertEquals("rana@example.com", JSONObject(api.request("POST", "/auth/forget_password").body.readUtf8()).getString("email"))
        // Sending returns the nav controller to the login destination rather than finishing the
        // hub.
        waitUntil { host.navController.currentDestination?.id == R.id.loginFragment }
    }

    /** A signed-in user on MainActivity, with the Profile tab's header section answered. */
    private fun signedIn(verified: Boolean = true): MainActivity {
        // The token and the current TOC_DATE are stored before launch.
        // outdatedTermsAskTheSignedInUserToReadThemAgain leaves TOC_DATE out and gets the
        // non-cancelable terms dialog instead.
        Hawk.put("JWT", token(7))
        Hawk.put("TOC_DATE", Constants.TOC_DATE)
        UserSession.saveUser(User(id = 7, name = "Rana", role = if (verified) "user" else "NotVerified"))
        // One JSON body answers both profile endpoints; verified sets is_verified and the role,
        // user or NotVerified, together.
        val me = """{"id":7,"name":"Rana","username":"rana","email":"rana@example.com","is_verified":$verified,"role":"${if (verified) "user" else "NotVerified"}"}"""
        api.answer("GET", "/users/profile", me)
        api.answer("GET", "/auth/profile", me)
        return launchMain()
    }

    @Test
    fun resendActivationMailFromTheEditProfileFormIsPostedOnceAnHour() {
        val main = signedIn(verified = false)
        val profile = main.openProfileTab()
        var header: UserProfileView? = null
        // The profile header is a view inside the tab's recycler and can be found only once its
        // rows are bound.
        waitUntil { header = profile.binding?.recyclerView?.findChild<UserProfileView>(); header != null }
        header!!.editProfileBtn.performClick()
        val form = main.shown<UpdateProfileFragment>().binding!!

        // For an unverified user, the form's primary button sends the activation mail.
        form.primaryButton.performClick()

        assertEquals(Hawk.get<String>("JWT"), api.request("POST", "/auth/resend_email_activation").getHeader("Authorization"))
        waitUntil { shows(main.window.decorView, main.getString(R.string.email_confirmation_sent)) }
        assertFalse(form.primaryButton.isEnabled)
        // The button is forced back on, so the second click tests the app's own limit rather than
        // the disabled state.
        form.primaryButton.isEnabled = true
        form.primaryButton.performClick()
        // Idling the main looper runs any work the second click posted before the request count is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        // Still exactly one request: the second click, right after the first, sends nothing.
        assertEquals(1, api.requests.count { it.path == "/auth/resend_email_activation" })
    }

    @Test
    fun signOutFromMoreAsksThenLogsOutWithTheSessionAndThenClearsIt() {
        val jwt = token(7)
        val main = signedIn()
        val more = main.openMore()

        more.view!!.labelled(main.getString(R.string.sign_out)).performClick()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // Logout is sent while the session's token is still in place; the token is cleared only
        // afterwards.
        assertEquals(jwt, api.request("DELETE", "/auth/logout").getHeader("Authorization"))
        waitUntil { !Hawk.contains("JWT") }
        assertNull(UserSession.getUser())
        // The message is looked up by its resource number rather than by an R name.
        waitUntil { shows(main.window.decorView, main.getString(2132017679)) }
        // Back on the profile, it shows the signed-out state (its sign-in button); the home loads again.
        val profile = main.shown<co.torvotro.cinema.view.fragments.ProfileFragment>()
        // A shown countView in the loading view marks the signed-out profile, and its adapter
        // holds no rows.
        waitUntil { profile.binding!!.loadingView.binding.countView.isShown }
        assertEquals(0, profile.adapter.itemCount)
        // Counts the earlier /home requests, so the wait below needs one new request caused by the
        // tab tap.
        val homes = api.requests.count { it.path == "/home" }
        main.binding.bottomNavigation.findViewById<View>(R.id.trendTap).performClick()
        waitUntil { api.requests.count { it.path == "/home" } > homes }
    }

    @Test
    fun declinedSignOutKeepsTheSession() {
        val jwt = token(7)
        val main = signedIn()
        val more = main.openMore()

        more.view!!.labelled(main.getString(R.string.sign_out)).performClick()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        // The negative button dismisses the dialog without sending a logout request.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        waitUntil { !confirm.isShowing }

        assertEquals(jwt, UserSession.getToken())
        // No DELETE request of any path was sent, not just none to the logout path.
        assertTrue(api.requests.none { it.method == "DELETE" })
    }

    @Test
    fun outdatedTermsAskTheSignedInUserToReadThemAgain() {
        // No TOC_DATE is stored here, unlike in signedIn, so the terms date counts as expired at
        // launch.
        Hawk.put("JWT", token(7))
        UserSession.saveUser(User(id = 7, name = "Rana", role = "user"))
        val main = launchMain()

        // single throws unless exactly one showing, non-cancelable AlertDialog exists, so a second
        // such dialog also fails the test.
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
            .single { it.isShowing && !org.robolectric.Shadows.shadowOf(it).isCancelable }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        var opened: Intent? = null
        waitUntil { opened = nextStarted(main); opened?.action == Intent.ACTION_VIEW }
        // Accepting opens the privacy policy in a viewer and renews the terms date, so
        // isTocDateExpired becomes false.
        assertEquals(Constants.PRIVACY_POLICY_URL, opened!!.dataString)
        assertFalse(UserSession.isTocDateExpired())
    }
}
