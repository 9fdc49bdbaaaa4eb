/*
 * Checks custom lists from a signed-in MainActivity: opening a list card from home, and adding or
 * removing a title through the title page's add-to-list sheet. setUp starts the shared host, signs
 * in, and queues a home with one featured card for title 31 and a title page for 31 with no
 * sections. A test can replace these answers before launch. shown and row wait with
 * SessionJobsHost.frames, which returns whether the condition was met, so each wait is wrapped in
 * assertTrue. Each test ends by checking the request the app sent, for example its path, query or
 * exact body.
 */
package co.torvotro.cinema.jobs

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.cards.CardItemView
import app.ui.cards.SectionCardView2
import co.torvotro.cinema.R
import co.torvotro.cinema.view.activities.MainActivity
import co.torvotro.cinema.view.adapters.AddShowToListAdapter
import co.torvotro.cinema.view.dialogs.AddShowToListBottomSheet
import co.torvotro.cinema.view.dialogs.CreateCustomListBottomSheet
import co.torvotro.cinema.view.fragments.CustomListDetailFragment
import co.torvotro.cinema.view.fragments.PostFragment
import co.torvotro.cinema.view.fragments.ProfileFragment
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Custom lists from the profile tab and the title page, reached from MainActivity as a signed-in customer. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TALL)
class CustomListJobsTest {
    /**
     * Built with the test instance and started in setUp. JUnit makes a new instance per test, so
     * each test gets its own server.
     */
    private val host = SessionJobsHost()

    @Before
    fun setUp() {
        host.start()
        SessionJobsHost.signIn()
        // The card with id 31 is the entry to the title page answered on the next line.
        host.answer("GET", "/home", """{"sections":[{"id":1,"section_type":"featured","type":"SECTIONS","title":"Featured","data":[{"id":31,"type":"MOVIE","card_type":"featured","title":"Dune","style":{}}]}]}""")
        // An empty sections array leaves the title page with only its info block, the
        // SectionCardView2 whose header opens the add sheet.
        host.answer("GET", "/shows/shows/dynamic/31", """{"post_info":{"id":31,"type":"MOVIE","title":"Dune","episode_id":501},"sections":[]}""")
    }

    @After
    fun tearDown() = host.server.shutdown()

    /**
     * Waits until the navigator's current fragment is of type F and has a view, then returns it
     * typed. The assertion fails the test if that never happens.
     */
    private inline fun <reified F : Fragment> shown(main: MainActivity): F {
        assertTrue(SessionJobsHost.frames { (main.fragNavController.currentFrag as? F)?.view != null })
        return main.fragNavController.currentFrag as F
    }

    /** The row at [position] of a sheet's [list], laid out if the sheet has not been yet. */
    private fun row(list: RecyclerView, position: Int): View {
        // The sheet's list may never be laid out by frames, because a dialog's window is not
        // drawn.
        SessionJobsHost.frames { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)?.let { return it.itemView }
        // This fallback measures 800 wide exactly and at most 1600 high, then lays out at the
        // measured height, so the asked row gets a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 800, list.measuredHeight)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun aListsCardOpensItsItemsAndAnItemOpensItsTitle() {
        // This answer replaces setUp's home with a single custom-list section whose card is list
        // 4.
        host.answer("GET", "/home", """{"sections":[{"id":8,"section_type":"customLists","type":"SECTIONS","title":"Lists","data":[
            {"id":4,"type":"CUSTOM_LIST","card_type":"customList","custom_list":{"id":4,"user_id":9,"name":"Weekend","visibility":"PUBLIC","items_count":1}}]}]}""")
        host.answer("GET", "/users/custom_lists/4", """{"id":4,"user_id":9,"name":"Weekend","visibility":"PUBLIC","items_count":1}""")
        host.answer("GET", "/users/custom_lists/4/items", """{"items":[{"id":1,"show_id":31,"title":"Dune","show_type":"MOVIE"}],"pagination":{"current_page":1,"total_pages":1}}""")
        val main = SessionJobsHost.launchMain()

        SessionJobsHost.viewsOf<app.ui.cards.CustomListItemView>(main.window.decorView).single().performClick()
        val detail = shown<CustomListDetailFragment>(main)
        // The items list asks for page 1 first.
        assertEquals("1", host.request("GET", "/users/custom_lists/4/items").requestUrl!!.queryParameter("page_number"))
        // The list's own details load separately, and the screen is ready once the name has
        // arrived.
        assertTrue(SessionJobsHost.frames { detail.customList?.name == "Weekend" })
        // Each list item shows as a PosterCardView, and a tap opens its title.
        SessionJobsHost.viewsOf<app.ui.cards.PosterCardView>(detail.binding!!.recycler).first().performClick()
        // The title page gets the item's show_id, 31, as its POST_ID argument.
        assertEquals(31, shown<PostFragment>(main).requireArguments().getInt("POST_ID"))
    }

    @Test
    fun theTitlePagesAddButtonPutsTheShowInAListAndTakesItOutAgain() {
        host.answer("GET", "/users/custom_lists", """{"lists":[{"id":3,"name":"Weekend","visibility":"PUBLIC","items_count":1}]}""")
        val main = SessionJobsHost.launchMain()
        SessionJobsHost.viewsOf<CardItemView>(main.window.decorView).first().performClick()
        val page = shown<PostFragment>(main)
        host.request("GET", "/shows/shows/dynamic/31")

        // The header of the title's info card opens the add-to-list sheet, which fetches the
        // user's lists.
        SessionJobsHost.viewsOf<SectionCardView2>(page.requireView()).single().b.headerLayout.performClick()
        host.request("GET", "/users/custom_lists")
        // The sheet is ready once its one list from the answer is loaded.
        assertTrue(SessionJobsHost.frames { page.childFragmentManager.fragments.any { it is AddShowToListBottomSheet && (it as AddShowToListBottomSheet).lists.size == 1 } })
        val sheet = page.childFragmentManager.fragments.filterIsInstance<AddShowToListBottomSheet>().single()
        // Clearing the flag first proves that the add itself sets it.
        co.torvotro.cinema.utilities.UserSession.dataChanged = false
        row(sheet.binding!!.recycler, 0).performClick()
        // The add sends exactly {"show_id":31} to the chosen list's items path.
        assertEquals("""{"show_id":31}""", host.request("POST", "/users/custom_lists/3/items").body.readUtf8())
        // After success, the list's count goes from 1 to 2 and row 3 shows ADDED.
        assertTrue(SessionJobsHost.frames { sheet.lists.single().itemsCount == 2 && sheet.adapter.stateOf(3) == AddShowToListAdapter.RowState.ADDED })
        // The profile's lists and the home reload when shown again.
        assertTrue(co.torvotro.cinema.utilities.UserSession.dataChanged)

        // Tapping an added row removes the title. The show id goes as a query parameter, not in a
        // body.
        row(sheet.binding!!.recycler, 0).performClick()
        assertEquals("31", host.request("DELETE", "/users/custom_lists/3/items").requestUrl!!.queryParameter("show_id"))
    }

    @Test
    fun aRefusedAddPutsTheRowBackAndKeepsTheCount() {
        host.answer("GET", "/users/custom_lists", """{"lists":[{"id":3,"name":"Weekend","visibility":"PUBLIC","items_count":1}]}""")
        // Status 400 with an errors array makes the add fail.
        host.answer("POST", "/users/custom_lists/3/items", """{"errors":[{"code":"CL_9","title":"List is full"}]}""", code = 400)
        val main = SessionJobsHost.launchMain()
        SessionJobsHost.viewsOf<CardItemView>(main.window.decorView).first().performClick()
        val page = shown<PostFragment>(main)
        SessionJobsHost.viewsOf<SectionCardView2>(page.requireView()).single().b.headerLayout.performClick()
        assertTrue(SessionJobsHost.frames { page.childFragmentManager.fragments.any { it is AddShowToListBottomSheet && (it as AddShowToListBottomSheet).lists.size == 1 } })
        val sheet = page.childFragmentManager.fragments.filterIsInstance<AddShowToListBottomSheet>().single()

        row(sheet.binding!!.recycler, 0).performClick()
        host.request("POST", "/users/custom_lists/3/items")

        // The row may change while the request is in flight. After the refusal it must be
        // NOT_ADDED again.
        assertTrue(SessionJobsHost.frames { sheet.adapter.stateOf(3) == AddShowToListAdapter.RowState.NOT_ADDED })
        // The count stays at 1 because only a successful add raises it.
        assertEquals(1, sheet.lists.single().itemsCount)
        // The generic error text must appear inside the sheet's own dialog window.
        assertTrue(SessionJobsHost.frames { SessionJobsHost.shows(sheet.requireDialog().window!!.decorView, sheet.getString(co.torvotro.cinema.R.string.error_something_went_wrong)) })
    }
}
