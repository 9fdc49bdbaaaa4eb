package co.torvotro.cinema.jobs

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.ContextThemeWrapper
import androidx.appcompat.app.AppCompatActivity
import co.torvotro.cinema.R
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.launchMain
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.shows
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.storeCustomerStatus
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.token
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.waitUntil
import co.torvotro.cinema.core.DynamicEventManager
import co.torvotro.cinema.domain.DynamicEvent
import co.torvotro.cinema.model.data_models.response_models.Section
import co.torvotro.cinema.model.data_models.response_models.User
import co.torvotro.cinema.model.repositories.AuthRepository
import co.torvotro.cinema.model.repositories.DynamicEventsRepository
import co.torvotro.cinema.utilities.Constants
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.view.activities.SplashActivity
import co.torvotro.cinema.view.cards.ParentalAccessSection
import co.torvotro.cinema.view.dialogs.PinCodeBottomSheet
import co.torvotro.cinema.view.fragments.ManageKidProfileFragment
import co.torvotro.cinema.view.fragments.MoreFragment
import co.torvotro.cinema.view.fragments.PrivacySettingsFragment
import co.torvotro.cinema.view_model.ProfileViewModel
import com.google.android.material.switchmaterial.SwitchMaterial
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Section N of the jobs: More, privacy, family watch, PIN, kid profiles and the launcher skin. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    private lateinit var api: SessionJobsHost
    private val jwt = token(7)

    @Before
    fun setUp() {
        api = SessionJobsHost().start()
        storeCustomerStatus()
        Hawk.put("JWT", jwt)
        Hawk.put("TOC_DATE", Constants.TOC_DATE)
        UserSession.saveUser(User(id = 7, name = "Rana", role = "user", hasPinCode = false))
    }

    @After
    fun tearDown() = api.server.shutdown()

    private fun online() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    @Test
    fun moreShowsTheVersionAndItsToggleStoresTheAnalyticsChoice() {
        online()
        val main = launchMain()
        val more = MoreFragment()
        main.showFragment(more)
        waitUntil { more.binding != null }
        val screen = more.binding!!

        assertEquals("Version 4.6.12", screen.footerText.text.toString())
        assertTrue(screen.toggle.isChecked)
        screen.toggle.performClick()
        assertFalse(Hawk.get<Boolean>("LOG_ANALYTICS_ENABLED"))
    }

    @Test
    fun privacyScreenLoadsTheSettingsAndASwitchPutsItsSetting() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        val host = controller.get().apply { setTheme(R.style.Theme_Cinema) }
        controller.setup()
        val screen = PrivacySettingsFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()

        assertEquals(jwt, api.request("GET", "/users/profile/privacy_settings").getHeader("Authorization"))
        val followers = screen.binding!!.switchB
        followers.performClick()
        assertTrue(followers.isChecked)
        val put = JSONObject(api.request("PUT", "/users/profile/privacy_settings").body.readUtf8())
        assertEquals("PUBLIC", put.getString("FOLLOWERS"))
        assertEquals(1, put.length())
    }

    @Test
    fun familyWatchAndSensitiveSwitchesAreStoredAndSentWithEveryRequest() {
        val card = ParentalAccessSection(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Cinema), null, 0)
        card.bind(Section(title = "Family", sectionType = "PARENTAL_ACCESS"))
        val family = card.findViewById<SwitchMaterial>(R.id.familyWatchSwitch)
        val sensitive = card.findViewById<SwitchMaterial>(R.id.sensitiveContentSwitch)
        assertTrue(family.isChecked)
        assertFalse(sensitive.isEnabled)

        family.performClick()
        assertTrue(sensitive.isEnabled)
        sensitive.performClick()

        assertFalse(UserSession.isFamilyWatchEnabled)
        runBlocking { AuthRepository.instance().getProfile() }
        assertEquals("false", api.request("GET", "/auth/profile").getHeader("X-Hide-Sensitive-Content"))
    }

    @Test
    fun turningFamilyWatchBackOnHidesSensitiveContentAgain() {
        Hawk.put("FAMILY_WATCH", false)
        Hawk.put("SENSITIVE_CONTENT", false)
        val card = ParentalAccessSection(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Cinema), null, 0)
        card.bind(Section(title = "Family", sectionType = "PARENTAL_ACCESS"))
        val sensitive = card.findViewById<SwitchMaterial>(R.id.sensitiveContentSwitch)
        assertFalse(sensitive.isChecked)

        card.findViewById<SwitchMaterial>(R.id.familyWatchSwitch).performClick()

        assertTrue(sensitive.isChecked)
        assertFalse(sensitive.isEnabled)
        assertTrue(UserSession.hideSensitiveContent())
    }

    @Test
    fun parentalPinIsCreatedFromItsSheet() {
        val main = launchMain()
        val sheet = PinCodeBottomSheet.instance()
        sheet.showDialog(main.supportFragmentManager)
        waitUntil { sheet.binding != null }

        sheet.binding!!.textCorreo.editText!!.setText("1234")
        sheet.binding!!.button.performClick()

        assertEquals("1234", JSONObject(api.request("POST", "/auth/profiles/pincode/create").body.readUtf8()).getString("pincode"))
        waitUntil { UserSession.getUser()?.hasPinCode == true }
    }

    @Test
    fun aRefusedPinShowsTheServersMessageAndLeavesTheUserWithoutOne() {
        api.answer("POST", "/auth/profiles/pincode/create", """{"errors":[{"message":"PIN too short"}]}""", 422)
        val main = launchMain()
        val sheet = PinCodeBottomSheet.instance()
        sheet.showDialog(main.supportFragmentManager)
        waitUntil { sheet.binding != null }

        sheet.binding!!.textCorreo.editText!!.setText("12")
        sheet.binding!!.button.performClick()

        waitUntil { shows(sheet.requireDialog().window!!.decorView, "PIN too short") }
        assertEquals(false, UserSession.getUser()?.hasPinCode)
    }

    @Test
    fun kidProfileIsCreatedFromItsForm() {
        val main = launchMain()
        val form = ManageKidProfileFragment()
        main.showFragment(form)
        waitUntil { form.binding != null }
        val screen = form.binding!!

        screen.thirdFieldLayout.editText!!.setText("Lina")
        screen.fourthFieldLayout.editText!!.setText("lina_kid")
        screen.secondFieldLayout.editText!!.setText("female")
        screen.firstFieldLayout.editText!!.setText("2016-05-01")
        screen.searchButton.performClick()

        val sent = api.request("POST", "/auth/profiles/create")
        val body = sent.body.readUtf8()
        assertEquals(jwt, sent.getHeader("Authorization"))
        assertTrue(body, Regex("name=\"name\"[\\s\\S]*Lina").containsMatchIn(body))
        assertTrue(body, Regex("name=\"username\"[\\s\\S]*lina_kid").containsMatchIn(body))
    }

    @Test
    fun aKidUsernameShorterThanFiveLettersIsRefusedBeforeSending() {
        val main = launchMain()
        val form = ManageKidProfileFragment()
        main.showFragment(form)
        waitUntil { form.binding != null }
        val screen = form.binding!!

        screen.thirdFieldLayout.editText!!.setText("Lina")
        screen.fourthFieldLayout.editText!!.setText("lin")
        screen.secondFieldLayout.editText!!.setText("female")
        screen.firstFieldLayout.editText!!.setText("2016-05-01")
        screen.searchButton.performClick()

        assertTrue(screen.fourthFieldLayout.error != null)
        Thread.sleep(200)
        assertTrue(api.requests.none { it.path == "/auth/profiles/create" })
    }

    @Test
    fun switchingProfileSendsThePinAndTakesTheNewSession() {
        val kidJwt = token(8)
        api.answer("POST", "/auth/profiles/switch", """{"jwt":"$kidJwt"}""")
        val kid = User(id = 8, name = "Lina", isKid = true)

        ProfileViewModel().switchProfile(8, "1234", kid)

        val sent = JSONObject(api.request("POST", "/auth/profiles/switch").body.readUtf8())
        assertEquals(8, sent.getInt("profile_id"))
        assertEquals("1234", sent.getString("pincode"))
        waitUntil { UserSession.getUser()?.id == 8 }
        assertEquals(kidJwt, UserSession.getToken())
    }

    @Test
    fun launcherSkinRecordsTheConfiguredEvent() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).get()
        splash.dynamicEventManager = DynamicEventManager.getInstance(RuntimeEnvironment.getApplication())

        splash.applyDynamicEvent("""{"event":"default"}""")

        assertTrue(DynamicEventsRepository.instance().hasStoredEvent())
        assertEquals(DynamicEvent.DEFAULT, DynamicEventsRepository.instance().currentEvent)
    }
}
