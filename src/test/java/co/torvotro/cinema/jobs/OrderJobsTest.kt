/*
 * Exercises the inbox's orders tab end to end under Robolectric, against a SessionJobsHost mock
 * server that each test starts fresh. setUp signs user 7 in and cans a one-page GET /orders answer
 * with a pending request (id 21) and a finished one (id 22). orders() then walks from the home
 * toolbar to the orders tab and waits until both rows are drawn. Each test opens a row's result
 * sheet or the new-request form through sheet(), acts on it, and checks what reached the server
 * with api.request. That call runs the main looper until a matching request is recorded.
 */
package co.torvotro.cinema.jobs

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.launchMain
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.nextStarted
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.shows
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.signIn
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.waitUntil
import co.torvotro.cinema.view.activities.AuthActivity
import co.torvotro.cinema.view.activities.MainActivity
import co.torvotro.cinema.view.dialogs.OrderBottomSheet
import co.torvotro.cinema.view.dialogs.OrderResultBottomSheet
import co.torvotro.cinema.view.fragments.DiscoverFragment
import co.torvotro.cinema.view.fragments.NotificationsViewpagerFragment
import co.torvotro.cinema.view.fragments.OrdersFragment
import co.torvotro.cinema.view.fragments.PostFragment
import com.google.gson.JsonParser
import com.orhanobut.hawk.Hawk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Content requests ("orders"), from the inbox's orders tab. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TALL)
class OrderJobsTest {
    /**
     * A new host per test: started in setUp, shut down in tearDown, so answers set by one test
     * never reach another.
     */
    private lateinit var api: SessionJobsHost
    /**
     * Assigned only inside orders(), so a test that reads it must call orders() first.
     */
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        // start() also points the app's URLs at this server, so it has to run before any activity
        // is launched.
        api = SessionJobsHost().start()
        // Stores user 7's token and customer status, so the orders tab loads as a signed-in user;
        // the guest test removes the token only after the list is loaded.
        signIn()
        // A single page (page 1 of 1), so no further page is fetched. Row 0 is pending id 21 and
        // row 1 is finished id 22; the tests pick rows by these positions.
        api.answer("GET", "/orders", """{"orders":[{"id":21,"title":"Dune","note":"please","status":"pending"},{"id":22,"title":"Up","status":"finished"}],"pagination":{"current_page":1,"total_pages":1}}""")
    }

    /**
     * Shutting the server down each time frees its port before the next test's host starts.
     */
    @After
    fun tearDown() = api.server.shutdown()

    /** Home toolbar's notifications button -> inbox -> orders tab, its first page listed. */
    private fun orders(): OrdersFragment {
        main = launchMain()
        val home = main.fragNavController.currentFrag as DiscoverFragment
        // The toolbar's click listener is attached after the fragment binds; clicking earlier
        // would do nothing and the next wait would time out.
        waitUntil { home.binding?.toolBarView?.binding?.constraint?.hasOnClickListeners() == true }
        home.binding!!.toolBarView.binding.constraint.performClick()
        waitUntil { main.fragNavController.currentFrag is NotificationsViewpagerFragment }
        // Within the tab strip, the first child is the group holding the tab views, and its child
        // at index 1 is the orders tab clicked next.
        val tabs = (main.fragNavController.currentFrag as NotificationsViewpagerFragment).binding!!.tabLayout
        (tabs.getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        waitUntil { main.supportFragmentManager.fragments.any { it is OrdersFragment && it.binding != null } }
        // single() fails the test if the manager holds more than one OrdersFragment.
        val orders = main.supportFragmentManager.fragments.filterIsInstance<OrdersFragment>().single()
        // The first load must ask for page_number 1; the recorded URL's query carries it even
        // though the answer key ignores queries.
        assertEquals("1", api.request("GET", "/orders").requestUrl!!.queryParameter("page_number"))
        waitUntil { shows(orders.binding!!.recyclerView, "Dune") && shows(orders.binding!!.recyclerView, "Up") }
        return orders
    }

    /**
     * Waits until the fragment's child manager holds a T, then returns the only one. The reified T
     * is what lets the `is T` check run at runtime.
     */
    private inline fun <reified T> OrdersFragment.sheet(): T {
        waitUntil { childFragmentManager.fragments.any { it is T } }
        return childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /**
     * The holder is null when the row has not been laid out yet, and the !! then fails the test at
     * this point.
     */
    private fun OrdersFragment.row(position: Int) = binding!!.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun aPendingRequestOpensWithoutShowsAndIsWithdrawn() {
        val orders = orders()

        orders.row(0).performClick()
        val sheet = orders.sheet<OrderResultBottomSheet>()
        // Waits for the withdraw control to become visible before tapping it; the title check
        // follows only once the sheet has bound.
        waitUntil { sheet.binding?.leftImage?.visibility == View.VISIBLE }
        assertTrue(shows(sheet.binding!!.root, "Dune"))
        sheet.binding!!.leftImage.performClick()
        // Withdrawing asks for confirmation first; the dialog's positive button, on the next line,
        // confirms it.
        waitUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Waits for the DELETE of order 21 and times out, failing the test, if it never comes.
        api.request("DELETE", "/orders/user_order/21")
        waitUntil { !shows(orders.binding!!.recyclerView, "Dune") }
        // A pending request has brought nothing yet, so its sheet must never have requested a path
        // ending in /shows.
        assertTrue(api.requests.none { it.requestUrl!!.encodedPath.endsWith("/shows") })
    }

    @Test
    fun aNewRequestSendsTitleNoteAndTheChosenCategory() {
        // Answered before orders() runs, so the category list is ready when the form asks for it;
        // the two categories are ids 4 and 5.
        api.answer("GET", "/categories/more", """{"categories":[{"id":4,"title":"Movies"},{"id":5,"title":"Series"}]}""")
        val orders = orders()

        orders.binding!!.fab.performClick()
        val form = orders.sheet<OrderBottomSheet>().binding!!
        api.request("GET", "/categories/more")
        // One radio button per category; index 1 is the second category, id 5, which the body
        // check below expects.
        waitUntil { form.tagsLayout.childCount == 2 }
        (form.tagsLayout.getChildAt(1) as RadioButton).performClick()
        // The secondary field carries the title and the main field the note, as the body checks
        // below confirm.
        form.secondaryInputLayout.editText!!.setText("Arrival")
        form.inputLayout.editText!!.setText("2016 film")
        form.submitButton.performClick()

        // The POST body is JSON, parsed so each field can be compared by name.
        val body = JsonParser.parseString(api.request("POST", "/orders").body.readUtf8()).asJsonObject
        assertEquals(5, body["category_id"].asInt)
        assertEquals("Arrival", body["title"].asString)
        assertEquals("2016 film", body["note"].asString)
    }

    @Test
    fun aFinishedRequestShowsTheShowsItBroughtAndOneOpensItsTitle() {
        // The shows that finished order 22 brought, a single show with id 8.
        api.answer("GET", "/orders/22/shows", """{"shows":[{"id":8,"title":"Up","type":"show","card_type":"normalPoster"}]}""")
        val orders = orders()

        orders.row(1).performClick()
        val sheet = orders.sheet<OrderResultBottomSheet>()
        // Waits until the sheet has requested order 22's shows before looking for rows.
        api.request("GET", "/orders/22/shows")
        waitUntil { sheet.binding?.list?.findViewHolderForAdapterPosition(0) != null }
        sheet.binding!!.list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        waitUntil { main.fragNavController.currentFrag is PostFragment }
        // The title page is opened with the tapped show's id, 8, under the POST_ID argument.
        assertEquals(8, main.fragNavController.currentFrag!!.requireArguments().getInt("POST_ID"))
    }

    @Test
    fun aGuestAskingForANewRequestIsSentToSignIn() {
        val orders = orders()
        // The token is removed only after the list loaded as a signed-in user, so only the tap on
        // the add button sees a guest.
        Hawk.delete("JWT")

        orders.binding!!.fab.performClick()

        // A guest gets no form: no OrderBottomSheet is ever added.
        assertTrue(orders.childFragmentManager.fragments.none { it is OrderBottomSheet })
        // Pops started intents until one opens AuthActivity. nextStarted returns null once the
        // queue is empty, which ends the sequence, so any() is false if no sign-in screen was
        // started.
        assertTrue(generateSequence { nextStarted(main) }.any { it.component?.className == AuthActivity::class.java.name })
    }
}
