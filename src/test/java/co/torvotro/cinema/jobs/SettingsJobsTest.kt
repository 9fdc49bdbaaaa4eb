/*
 * Drives the settings journeys end to end under Robolectric. Each test signs the same user in and
 * scripts the host's answers for the endpoints the screen will call. It then opens the screen from
 * MainActivity, taps real views, and checks both the request the host recorded and the state left
 * in UserSession or Hawk. setUp must finish before any screen launches, because the screens read
 * the stored token, terms date and user as they start. The private helpers reach the Profile tab,
 * More, the profiles sheet and the content-control card, and they poll with waitUntil until the
 * views are bound, so no test acts on a view that is still null.
 */
package co.torvotro.cinema.jobs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.MimeTypeMap
import java.io.ByteArrayInputStream
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.ui.cards.UserProfileView
import co.torvotro.cinema.R
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.findChild
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.labelled
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.launchMain
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.nextStarted
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.switchFor
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.layOutAll
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.openMore
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.openProfileTab
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.shown
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.shows
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.storeCustomerStatus
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.token
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.waitUntil
import co.torvotro.cinema.domain.DynamicEvent
import co.torvotro.cinema.model.data_models.response_models.User
import co.torvotro.cinema.model.repositories.DynamicEventsRepository
import co.torvotro.cinema.utilities.Constants
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.view.activities.MainActivity
import co.torvotro.cinema.view.adapters.ProfileViewHolder
import co.torvotro.cinema.view.adapters.UserViewHolder
import app.ui.cards.SectionItemView
import co.torvotro.cinema.view.dialogs.GeneralSelectorBottomSheet
import co.torvotro.cinema.view.dialogs.PinCodeBottomSheet
import co.torvotro.cinema.view.fragments.feedback.FeedbackBoardingFragment
import co.torvotro.cinema.view.dialogs.ProfilesBottomSheet
import co.torvotro.cinema.view.fragments.ManageKidProfileFragment
import co.torvotro.cinema.view.fragments.MoreFragment
import co.torvotro.cinema.view.fragments.PrivacySettingsFragment
import co.torvotro.cinema.view.fragments.ProfileFragment
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputLayout
import com.orhanobut.hawk.Hawk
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
import co.torvotro.cinema.view.activities.SplashActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Section N of the jobs, each reached from MainActivity: More (from the Profile tab's settings
 * button), privacy, family watch, the parental PIN, kid profiles and switching profile (from the
 * profile header's profiles button), and the launcher skin the splash applies.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    /**
     * A fresh host is assigned in every setUp, so no scripted answer or recorded request carries
     * over from one test to the next.
     */
    private lateinit var api: SessionJobsHost
    /**
     * Token for id 7, the same id signedInAs saves, so the Authorization checks compare the header
     * with exactly what the app was given.
     */
    private val jwt = token(7)

    @Before
    fun setUp() {
        // The host is started before anything is stored, because the screens launched later call
        // it for their data.
        api = SessionJobsHost().start()
        storeCustomerStatus()
        // The JWT and the app's own terms-date constant go into Hawk before launch, so the app
        // starts already signed in.
        Hawk.put("JWT", jwt)
        Hawk.put("TOC_DATE", Constants.TOC_DATE)
        // The default user has no PIN; the create and refusal tests depend on that, and the
        // change-and-remove test overrides it by saving the user again before launch.
        signedInAs(hasPinCode = false)
        // The Profile tab: the signed-in user's header and (none of) their sections.
        api.answer("GET", "/users/profile", """{"id":7,"name":"Rana","username":"rana"}""")
    }

    /**
     * The server is shut down after each test, so the next setUp starts a new one.
     */
    @After
    fun tearDown() = api.server.shutdown()

    /**
     * Saves the same user every time and varies only the PIN flag; id 7 matches the token and the
     * profile answer.
     */
    private fun signedInAs(hasPinCode: Boolean) =
        UserSession.saveUser(User(id = 7, name = "Rana", role = "user", isKid = false, hasPinCode = hasPinCode))


    /**
     * Launches a new MainActivity and returns it together with the Profile tab it opened, so
     * callers can destructure the pair.
     */
    private fun profileTab(): Pair<MainActivity, ProfileFragment> = launchMain().let { it to it.openProfileTab() }

    /**
     * Same as profileTab, but opens the More screen.
     */
    private fun more(): Pair<MainActivity, MoreFragment> = launchMain().let { it to it.openMore() }

    /** The profiles sheet, from the profile header's profiles button; [profiles] is the account's list. */
    private fun profilesSheet(profiles: String): Pair<MainActivity, ProfilesBottomSheet> {
        // Answered before the tab opens, so the list is ready when the sheet asks for it; the
        // given JSON array is spliced in unchanged.
        api.answer("GET", "/auth/profiles", """{"profiles":$profiles}""")
        val (main, profile) = profileTab()
        var header: UserProfileView? = null
        // The header is a row of the profile list and is bound asynchronously, so the list is
        // searched repeatedly until the header exists.
        waitUntil { header = profile.binding?.recyclerView?.findChild<UserProfileView>(); header != null }
        header!!.profilesBtn.performClick()
        var sheet: ProfilesBottomSheet? = null
        // A sheet counts only once its binding is set, which skips a sheet that is added but not
        // yet inflated.
        waitUntil { sheet = profile.childFragmentManager.fragments.filterIsInstance<ProfilesBottomSheet>().firstOrNull { it.binding != null }; sheet != null }
        // Profile rows appear only after the sheet loads its list; waiting here lets rows() and
        // row() find them.
        waitUntil { sheet!!.binding!!.list.childCount > 0 }
        return main to sheet!!
    }

    /** The rows of the sheet's list (the profiles, then the add-profile row). */
    private fun ProfilesBottomSheet.rows(): List<RecyclerView.ViewHolder> {
        // Only attached children are visited, so rows scrolled off screen are missing from the
        // result; row() scrolls before searching for that reason.
        val list = binding!!.list as RecyclerView
        return (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
    }

    /** The row of the profile named [name] in the sheet's list. */
    private fun ProfilesBottomSheet.row(name: String): ProfileViewHolder {
        var found: ProfileViewHolder? = null
        // scrolled to, as a user scrolls the row of profiles
        (binding!!.list as RecyclerView).scrollToPosition(adapter.items.indexOfFirst { (it as User).name == name })
        // Rows are matched by caption text, and the search is repeated because the scrolled-to row
        // is bound only after the next layout pass.
        waitUntil { found = rows().filterIsInstance<ProfileViewHolder>().firstOrNull { it.binding.value.caption.text.toString() == name }; found != null }
        return found!!
    }

    @Test
    fun moreOpensFromTheProfileTabShowsTheVersionItsToggleTurnsAnalyticsOffAndItsRowsOpenLanguageAndFeedback() {
        // The connected state is set before More is opened.
        SessionJobsHost.online()
        val (main, more) = more()
        val screen = more.binding!!

        // The footer shows the version string exactly, with its label.
        assertEquals("Version 4.6.12", screen.footerText.text.toString())
        // The switch is found through its localized row label rather than through a view id.
        val analytics = more.view!!.switchFor(more.getString(R.string.label_usage_analytics))
        assertTrue(analytics.isChecked)
        // Analytics starts on. One click turns it off, and the choice is written to Hawk under
        // LOG_ANALYTICS_ENABLED at once, where the next line reads it back.
        analytics.performClick()
        assertFalse(Hawk.get<Boolean>("LOG_ANALYTICS_ENABLED"))

        // The language row opens a selector sheet in the More fragment's child manager; sheet()
        // waits for that sheet to bind.
        more.view!!.labelled(more.getString(R.string.language)).performClick()
        more.sheet<GeneralSelectorBottomSheet>()
        more.view!!.labelled(more.getString(R.string.feedbacks)).performClick()
        main.shown<FeedbackBoardingFragment>()
    }

    @Test
    fun privacyFromMoreShowsTheLoadedSettingsAndASwitchSavesItsSetting() {
        // Followers are public and following is private, so the followers switch should end up on
        // and the following switch off.
        api.answer("GET", "/users/profile/privacy_settings", """{"FOLLOWERS":"PUBLIC","FOLLOWING":"PRIVATE"}""")
        val (main, more) = more()
        more.view!!.labelled(main.getString(R.string.privacy)).performClick()
        val screen = main.shown<PrivacySettingsFragment>().view!!
        val followers = screen.switchFor(main.getString(R.string.followers))

        // The load carries the stored JWT exactly as stored, with nothing added to it.
        assertEquals(jwt, api.request("GET", "/users/profile/privacy_settings").getHeader("Authorization"))
        // The test waits here because the settings arrive after the screen is already shown.
        waitUntil { followers.isChecked }
        assertFalse(screen.switchFor(main.getString(R.string.following)).isChecked)
        followers.performClick()
        // Flipping followers sends only that key: the body holds FOLLOWERS as PRIVATE and exactly
        // one entry, and the switch ends up off.
        val put = JSONObject(api.request("PUT", "/users/profile/privacy_settings").body.readUtf8())
        assertEquals("PRIVATE", put.getString("FOLLOWERS"))
        assertEquals(1, put.length())
        assertFalse(followers.isChecked)
    }

    /** The Profile tab showing the content-control card, and its family-watch and sensitive-content switches. */
    private fun familyCard(): Triple<MainActivity, SwitchMaterial, SwitchMaterial> {
        // One contentControl section is enough for the profile list to draw the card that holds
        // both switches.
        api.answer("GET", "/users", """{"sections":[{"section_type":"contentControl","title":"Family"}]}""")
        val (main, profile) = profileTab()
        var card: SectionItemView? = null
        // The list is laid out on each poll before the search, so the card is found as soon as its
        // row exists.
        waitUntil { card = profile.binding?.recyclerView?.apply { layOutAll() }?.findChild<SectionItemView>(); card != null }
        // Both switches are looked up by id inside the card itself.
        return Triple(main, card!!.findViewById(R.id.familyWatchSwitch), card!!.findViewById(R.id.sensitiveContentSwitch))
    }

    @Test
    fun familyWatchAndSensitiveSwitchesOnTheProfileAreSentWithTheNextRequest() {
        val (main, family, sensitive) = familyCard()
        // With nothing stored, family watch starts on and the sensitive-content switch is locked.
        assertTrue(family.isChecked)
        assertFalse(sensitive.isEnabled)

        // Turning family watch off unlocks the sensitive switch, so the next click can change it.
        family.performClick()
        assertTrue(sensitive.isEnabled)
        sensitive.performClick()

        // The family-watch choice is stored in UserSession straight away.
        assertFalse(UserSession.isFamilyWatchEnabled)
        // The choice reaches the next request: the toolbar button opens More, its privacy row
        // triggers the settings load, and that request carries X-Hide-Sensitive-Content as false.
        main.shown<ProfileFragment>().binding!!.toolBar.binding.button.performClick()
        main.shown<MoreFragment>().view!!.labelled(main.getString(R.string.privacy)).performClick()
        assertEquals("false", api.request("GET", "/users/profile/privacy_settings").getHeader("X-Hide-Sensitive-Content"))
    }

    @Test
    fun turningFamilyWatchBackOnHidesSensitiveContentAgain() {
        // Both values are stored as off before the card is drawn, so the card starts with family
        // watch off and sensitive content unchecked.
        Hawk.put("FAMILY_WATCH", false)
        Hawk.put("SENSITIVE_CONTENT", false)
        val (_, family, sensitive) = familyCard()
        assertFalse(sensitive.isChecked)

        // Turning family watch back on forces sensitive content to hidden again: the switch is
        // checked and locked, and hideSensitiveContent reports true.
        family.performClick()

        assertTrue(sensitive.isChecked)
        assertFalse(sensitive.isEnabled)
        assertTrue(UserSession.hideSensitiveContent())
    }

    @Test
    fun parentalPinIsCreatedFromMore() {
        val (main, more) = more()
        // The manage-PIN row opens the PIN sheet in More's child manager.
        more.view!!.labelled(more.getString(R.string.manage_pin)).performClick()
        val sheet = more.sheet<PinCodeBottomSheet>()

        // With no PIN yet the sheet takes a single field, and its text becomes the pincode of the
        // create request.
        sheet.binding!!.textCorreo.editText!!.setText("1234")
        sheet.binding!!.button.performClick()

        assertEquals("1234", JSONObject(api.request("POST", "/auth/profiles/pincode/create").body.readUtf8()).getString("pincode"))
        // The success message is looked for in the activity's window, not in the sheet's dialog.
        waitUntil { shows(main.window.decorView, main.getString(R.string.pin_set_successfully)) }
        // After success the stored user's hasPinCode flips to true.
        assertEquals(true, UserSession.getUser()?.hasPinCode)
    }

    @Test
    fun aRefusedPinShowsTheServersMessageAndLeavesTheUserWithoutOne() {
        // A 422 response with an errors list; the sheet shows the first message.
        api.answer("POST", "/auth/profiles/pincode/create", """{"errors":[{"message":"PIN too short"}]}""", 422)
        val (_, more) = more()
        more.view!!.labelled(more.getString(R.string.manage_pin)).performClick()
        val sheet = more.sheet<PinCodeBottomSheet>()

        sheet.binding!!.textCorreo.editText!!.setText("12")
        sheet.binding!!.button.performClick()

        // The error is looked for inside the sheet's own dialog window, which stays open after the
        // refusal.
        waitUntil { shows(sheet.requireDialog().window!!.decorView, "PIN too short") }
        // After the refusal the flag stays false, as saved in setUp.
        assertEquals(false, UserSession.getUser()?.hasPinCode)
    }

    @Test
    fun anExistingPinIsChangedThenRemovedFromItsSheet() {
        // The user is saved again with a PIN before launch, so the sheet opens with both an old
        // field and a new field.
        signedInAs(hasPinCode = true)
        val (main, more) = more()
        more.view!!.labelled(more.getString(R.string.manage_pin)).performClick()
        val sheet = more.sheet<PinCodeBottomSheet>()

        sheet.binding!!.textCorreo.editText!!.setText("1234")
        sheet.binding!!.textPassword.editText!!.setText("5678")
        // The first field holds the current PIN and the second the new one; the update body
        // carries them as old_pincode and pincode.
        sheet.binding!!.button.performClick()
        val update = JSONObject(api.request("PUT", "/auth/profiles/pincode/update").body.readUtf8())
        assertEquals("1234", update.getString("old_pincode"))
        assertEquals("5678", update.getString("pincode"))
        waitUntil { shows(main.window.decorView, main.getString(R.string.pin_set_successfully)) }
        // the confirmation's time on screen passes before the next one
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10))

        // Reopening gives a new sheet instance, and sheet() picks the last bound one.
        more.view!!.labelled(more.getString(R.string.manage_pin)).performClick()
        val again = more.sheet<PinCodeBottomSheet>()
        // The icon asks for confirmation in an AlertDialog, and its positive button sends the
        // DELETE.
        again.binding!!.icon.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // This only checks that the DELETE was made; its body is not read.
        api.request("DELETE", "/auth/profiles/pincode/remove")
        // The stored flag goes back to false once the removal succeeds.
        waitUntil { UserSession.getUser()?.hasPinCode == false }
        waitUntil { shows(main.window.decorView, main.getString(R.string.pin_deleted_successfully)) }
    }

    @Test
    fun aForgottenPinIsAskedFromTheProfilesSheet() {
        // The current profile in this list has a PIN; the sheet's subtitle text then acts as the
        // forgotten-PIN link.
        val (_, sheet) = profilesSheet("""[{"id":7,"name":"Rana","current_profile":true,"has_pincode":true}]""")

        sheet.binding!!.subtitleText.performClick()

        api.request("POST", "/auth/forget_pincode")
        // The confirmation appears inside the sheet's dialog window, not the activity's.
        waitUntil { shows(sheet.requireDialog().window!!.decorView, sheet.getString(R.string.code_sent)) }
    }

    @Test
    fun aKidProfileIsAddedFromTheProfilesSheet() {
        // Answered before the sheet opens; the form posts here when it is submitted.
        api.answer("POST", "/auth/profiles/create", """{"id":8,"name":"Lina","is_kid":true}""")
        val (main, sheet) = profilesSheet("""[{"id":7,"name":"Rana","current_profile":true}]""")
        var add: UserViewHolder? = null
        (sheet.binding!!.list as RecyclerView).scrollToPosition(sheet.adapter.itemCount - 1)
        // The add row is the last item and is a UserViewHolder, unlike the profile rows; the list
        // is scrolled to its end first so that row is attached.
        waitUntil { add = sheet.rows().filterIsInstance<UserViewHolder>().firstOrNull(); add != null }
        add!!.binding2.rootLayout.performClick()
        val form = main.shown<ManageKidProfileFragment>().binding!!

        // Fields are filled by position: third is the name, fourth the username, second the
        // gender. The expected form parts below confirm this mapping.
        form.thirdFieldLayout.editText!!.setText("Lina")
        form.fourthFieldLayout.editText!!.setText("lina_kid")
        form.secondFieldLayout.editText!!.setText(main.getString(R.string.female))
        // the birth date from the form's date picker, typed in its text mode
        form.firstFieldLayout.editText!!.performClick()
        var picker: MaterialDatePicker<*>? = null
        // The date picker is found in the activity's fragment manager, once its dialog is showing.
        waitUntil { picker = main.supportFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().firstOrNull { it.dialog?.isShowing == true }; picker != null }
        val dates = picker!!.requireDialog().window!!.decorView
        // The header toggle switches the picker to text input; idling the looper lets that input
        // view appear before text is typed into it.
        dates.findViewById<View>(com.google.android.material.R.id.mtrl_picker_header_toggle).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        dates.findViewById<TextInputLayout>(com.google.android.material.R.id.mtrl_picker_text_input_date).editText!!.setText("05/01/2016")
        // Confirming sets the birth date, which the request later carries as the millisecond value
        // checked below.
        dates.findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        // the picture a gallery's provider hands on through the picker
        val picture = Uri.parse("content://${ProfileJobsTest.PickedMedia.AUTHORITY}/lina.png")
        // A provider at that authority, a 64-byte stream for the URI and a png mime mapping let
        // the app open the picked file and name it.
        Robolectric.setupContentProvider(ProfileJobsTest.PickedMedia::class.java, ProfileJobsTest.PickedMedia.AUTHORITY)
        shadowOf(main.contentResolver).registerInputStreamSupplier(picture) { ByteArrayInputStream(ByteArray(64)) }
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png")
        form.searchLayout.performClick()
        // Tapping the picture area must start a GET_CONTENT request for a result; the test answers
        // that request with the picture's URI.
        val pick = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picture))
        // Submitting the form sends the multipart create request.
        form.searchButton.performClick()

        val sent = api.request("POST", "/auth/profiles/create")
        val body = sent.body.readUtf8()
        assertEquals(jwt, sent.getHeader("Authorization"))
        // The picture is sent as a multipart part with a generated upload_ file name.
        assertTrue(body, body.contains("name=\"profile_picture\"; filename=\"upload_"))
        for ((field, value) in listOf("name" to "Lina", "username" to "lina_kid", "gender" to "female", "birth_date" to "1462060800000"))
            // Each field is matched as a form part: its name header, any further header lines, a
            // blank line, then the value.
            assertTrue(body, Regex("name=\"$field\"\r\n(?:.+\r\n)*\r\n$value\r\n").containsMatchIn(body))
        // After the save, the flow returns to the Profile tab.
        waitUntil { main.shown<ProfileFragment>().isVisible }
    }

    @Test
    fun aKidsEditBadgeOpensTheKidFormWhichUpdatesAndDeletesTheKid() {
        api.answer("PUT", "/auth/profiles/kid/update", """{"id":8,"name":"Lina B","is_kid":true}""")
        // The kid's row carries a username, gender and birth date, so the edit form opens
        // prefilled.
        val (main, sheet) = profilesSheet("""[{"id":7,"name":"Rana","current_profile":true},{"id":8,"name":"Lina","username":"lina_kid","is_kid":true,"gender":"female","birth_date":"1462060800000"}]""")
        // The badge on the kid's row opens the form in edit mode rather than add mode.
        sheet.row("Lina").binding.value.badge.performClick()
        val kidForm = main.shown<ManageKidProfileFragment>()
        val form = kidForm.binding!!
        assertEquals("Lina", form.thirdFieldLayout.editText!!.text.toString())

        form.thirdFieldLayout.editText!!.setText("Lina B")
        // In edit mode, submit sends a multipart PUT instead of the create POST.
        form.searchButton.performClick()
        val update = api.request("PUT", "/auth/profiles/kid/update").body.readUtf8()
        assertTrue(update, Regex("name=\"name\"\r\n(?:.+\r\n)*\r\nLina B\r\n").containsMatchIn(update))
        // The update names the kid by profile_id 8, alongside the new name.
        assertTrue(update, Regex("name=\"profile_id\"\r\n(?:.+\r\n)*\r\n8\r\n").containsMatchIn(update))

        // In edit mode, closing the form asks whether to delete; confirming sends profile_id as
        // JSON.
        form.toolBar.binding.closeImage.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(8, JSONObject(api.request("DELETE", "/auth/profiles/delete").body.readUtf8()).getInt("profile_id"))
    }

    @Test
    fun pickingAKidInTheProfilesSheetSwitchesToItsSession() {
        val kidJwt = token(8)
        // The switch answer carries a new token, made for id 8.
        api.answer("POST", "/auth/profiles/switch", """{"jwt":"$kidJwt"}""")
        val (main, sheet) = profilesSheet("""[{"id":7,"name":"Rana","current_profile":true},{"id":8,"name":"Lina","is_kid":true}]""")

        // Tapping the kid's photo selects that profile; submit then sends the switch.
        sheet.row("Lina").binding.value.photo.performClick()
        sheet.binding!!.submitButton.performClick()

        val sent = JSONObject(api.request("POST", "/auth/profiles/switch").body.readUtf8())
        assertEquals(8, sent.getInt("profile_id"))
        // The test waits for the new user to be stored before it checks the token and the name.
        waitUntil { UserSession.getUser()?.id == 8 }
        assertEquals(kidJwt, UserSession.getToken())
        assertEquals("Lina", UserSession.getUser()?.name)
        // the app starts afresh for the new profile (no screen keeps the previous profile's data)
        waitUntil { main.isFinishing }
        // The restart is a new MainActivity started from the one that is finishing.
        assertEquals(MainActivity::class.java.name, nextStarted(main)!!.component!!.className)
    }

    @Test
    fun theSplashRecordsTheLauncherSkinItIsConfiguredWith() {
        // Only the splash is launched here; it stores the launcher event that the repository then
        // reports.
        Robolectric.buildActivity(SplashActivity::class.java).setup()

        waitUntil { DynamicEventsRepository.instance().hasStoredEvent() }
        // With no other skin configured, the stored event is DEFAULT.
        assertEquals(DynamicEvent.DEFAULT, DynamicEventsRepository.instance().currentEvent)
    }
}

/** The sheet of type [T] this screen shows, once its view is bound. */
private inline fun <reified T : androidx.fragment.app.DialogFragment> androidx.fragment.app.Fragment.sheet(): T {
    // The last bound instance wins, so after a sheet is reopened the new one is returned, and an
    // attached instance without a view is skipped.
    var found: T? = null
    waitUntil {
        found = childFragmentManager.fragments.filterIsInstance<T>().lastOrNull { it.isAdded && it.view != null }
        found != null
    }
    return found!!
}
