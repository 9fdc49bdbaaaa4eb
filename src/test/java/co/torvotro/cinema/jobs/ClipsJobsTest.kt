/*
 * Exercises the clips tab: a signed-in user launches MainActivity, opens the tab and acts on the
 * feed's pages through their icons and options sheet. setUp answers the feed before launch. The
 * helpers chain clipsTab, page and options, and each waits with waitUntil for the fragment it
 * returns. Tests then check the request sent (DELETE, GET or PUT on /clips/5, and the pending
 * clips list), the pager's contents, toasts, dialogs and started intents. Clip 5 belongs to user 7
 * and clips 6 to 11 to user 8, and this decides which options each page offers.
 */
package co.torvotro.cinema.jobs

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import co.torvotro.cinema.R
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.launchMain
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.nextStarted
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.signIn
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.waitUntil
import co.torvotro.cinema.view.activities.MainActivity
import co.torvotro.cinema.view.adapters.ClipsPagerAdapter
import co.torvotro.cinema.view.clips.ClipView
import co.torvotro.cinema.view.fragments.ClipMoreOptionsBottomSheetFragment
import co.torvotro.cinema.view.fragments.ClipsFragment
import co.torvotro.cinema.view.fragments.UploadClipFragment
import co.torvotro.cinema.view.fragments.UserClipsViewPagerFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Clips, from the clips tab: the page's icons, its options sheet (edit, delete, report) and sharing. */
@RunWith(RobolectricTestRunner::class)
class ClipsJobsTest {
    private lateinit var api: SessionJobsHost

    @Before
    fun setUp() {
        api = SessionJobsHost().start()
        signIn()
        // Seven clips, so the first pages do not reach the feed's load-more point (five before the end).
        val others = (6..11).joinToString("") { """,{"id":$it,"user":{"id":8,"name":"Omar"}}""" }
        api.answer("GET", "/clips/feed/", """{"clips":[{"id":5,"description":"my cut","user":{"id":7,"name":"Rana"}}$others]}""")
    }

    @After
    fun tearDown() = api.server.shutdown()

    /** The clips tab as a user opens it, once the feed has answered. */
    private fun clipsTab(main: MainActivity): ClipsFragment {
        // The clips tab's bottom navigation item has the id addToListTab.
        main.binding.bottomNavigation.findViewById<View>(R.id.addToListTab).performClick()
        // Cast without waiting, because the tab switch is expected to happen within the click.
        return main.fragNavController.currentFrag as ClipsFragment
    }

    /** The page the feed shows now for clip [id] (a changed item gets a new page). */
    private fun page(feed: ClipsFragment, id: Int): ClipView {
        var page: ClipView? = null
        waitUntil {
            // Requiring isAdded and a live binding skips pages that are being torn down but are
            // still among the child fragments.
            page = feed.childFragmentManager.fragments.filterIsInstance<ClipView>().firstOrNull { it.clip?.id == id && it.isAdded && it.binding != null }
            page != null
        }
        return page!!
    }

    /** The options sheet the page's options icon opens. */
    private fun options(feed: ClipsFragment, id: Int): ClipMoreOptionsBottomSheetFragment {
        // castIcon is the page's options icon.
        page(feed, id).binding!!.castIcon.performClick()
        var sheet: ClipMoreOptionsBottomSheetFragment? = null
        waitUntil { sheet = feed.childFragmentManager.fragments.filterIsInstance<ClipMoreOptionsBottomSheetFragment>().firstOrNull { it.binding != null }; sheet != null }
        return sheet!!
    }

    @Test
    fun theOwnerDeletesAClipFromItsOptionsAndItLeavesThePager() {
        val main = launchMain()
        val feed = clipsTab(main)
        val sheet = options(feed, 5)
        // secondaryButton, the report option, is hidden on clip 5.
        assertEquals(View.GONE, sheet.binding!!.secondaryButton.visibility)

        // tertiaryButton deletes the clip after the confirmation dialog.
        sheet.binding!!.tertiaryButton.performClick()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        api.request("DELETE", "/clips/5")
        // Once clip 5 is dropped, the adapter holds clips 6 to 11 in order.
        waitUntil { (feed.binding!!.pager.adapter as ClipsPagerAdapter).clips.map { it.id } == (6..11).toList() }
        assertEquals("Clip Deleted Successfully", ShadowToast.getTextOfLatestToast())
        // The pager now shows clip 6.
        page(feed, 6)
    }

    @Test
    fun anotherUsersClipOffersReportNotDelete() {
        // The controller is kept so the activity can be recreated below.
        val controller = SessionJobsHost.launchMainController()
        val feed = clipsTab(controller.get())
        // nextIcon moves to the next clip, 6, which belongs to user 8.
        page(feed, 5).binding!!.nextIcon.performClick()
        val sheet = options(feed, 6)
        // On another user's clip, delete (tertiary) is hidden and report (secondary) is shown.
        assertEquals(View.GONE, sheet.binding!!.tertiaryButton.visibility)
        assertEquals(View.VISIBLE, sheet.binding!!.secondaryButton.visibility)

        // Turned with the sheet open, the screen is made again without it.
        val again = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Searches the children of each top-level fragment, which is where the sheet was.
        assertTrue(again.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.none { it is ClipMoreOptionsBottomSheetFragment })
    }

    @Test
    fun editFromTheOptionsSavesTheClipUnderItsIdAndDoneOpensMyPendingClips() {
        // The edit form loads the clip by its id; shows gives it a show to keep.
        api.answer("GET", "/clips/5", """{"id":5,"description":"my cut","shows":[{"id":3,"title":"Dune"}]}""")
        api.answer("PUT", "/clips/5", """{"id":5,"description":"my cut"}""")
        val main = launchMain()
        // primaryButton is the edit option.
        options(clipsTab(main), 5).binding!!.primaryButton.performClick()

        waitUntil { main.fragNavController.currentFrag is UploadClipFragment }
        val edit = main.fragNavController.currentFrag as UploadClipFragment
        api.request("GET", "/clips/5")
        // The description field is filled from the loaded clip.
        waitUntil { edit.binding?.searchEdit?.text?.toString() == "my cut" }

        edit.binding!!.actionButton.performClick()
        // The save is a PUT on the same id, not a new POST.
        val put = api.request("PUT", "/clips/5").body.readUtf8()
        // Multipart form parts, found by name: description with its text, and shows.
        assertTrue(put, put.contains("name=\"description\"") && put.contains("my cut") && put.contains("name=\"shows\""))
        // bottomDivider appears once the clip is saved; its view_button is Done.
        waitUntil { edit.binding!!.bottomDivider.visibility == View.VISIBLE }
        // Done opens my clips on the pending tab, which asks for the pending ones.
        edit.binding!!.bottomDivider.findViewById<View>(R.id.view_button).performClick()
        waitUntil { main.fragNavController.currentFrag is UserClipsViewPagerFragment }
        val mine = main.fragNavController.currentFrag as UserClipsViewPagerFragment
        // Item 1 is the pending tab.
        waitUntil { mine.binding?.viewPager?.currentItem == 1 }
        waitUntil { api.requests.any { it.requestUrl!!.encodedPath == "/users/profile/clips" && it.requestUrl!!.queryParameter("status") == "PENDING" } }
    }

    @Test
    fun shareOffersTheClipsPublicLink() {
        val main = launchMain()
        page(clipsTab(main), 5).binding!!.shareIcon.performClick()

        // The share icon starts a chooser that wraps the share intent.
        val chooser = nextStarted(main)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text is the clip's public link, carrying clip_id=5.
        assertEquals("https://media.example/clips?clip_id=5", share.getStringExtra(Intent.EXTRA_TEXT))
    }
}
