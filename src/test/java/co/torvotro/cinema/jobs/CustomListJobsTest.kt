package co.torvotro.cinema.jobs

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.BaseClick
import co.torvotro.cinema.model.data_models.response_models.customlist.CustomList
import co.torvotro.cinema.view.activities.MainActivity
import co.torvotro.cinema.view.dialogs.AddShowToListBottomSheet
import co.torvotro.cinema.view.adapters.AddShowToListAdapter
import co.torvotro.cinema.view.dialogs.CreateCustomListBottomSheet
import co.torvotro.cinema.view.fragments.CustomListDetailFragment
import co.torvotro.cinema.view.fragments.PostFragment
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.orhanobut.hawk.Hawk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class CustomListJobsTest {
    private val api = K2Api()
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        api.start()
        Hawk.put("JWT", "header.payload.sig")
        main = api.mainActivity()
    }

    @After
    fun tearDown() = api.stop()

    private fun idle() = Shadows.shadowOf(Looper.getMainLooper()).idle()

    /** The row view at [position] of [list], laid out if the sheet has not been yet. */
    private fun row(list: RecyclerView, position: Int): View {
        list.findViewHolderForAdapterPosition(position)?.let { return it.itemView }
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 800, list.measuredHeight)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun createAPublicList() {
        val sheet = CreateCustomListBottomSheet()
        sheet.showDialog(main.supportFragmentManager)
        idle()
        val form = sheet.binding!!
        form.editInput.setText("  Weekend ")
        form.toggleGroup.check(R.id.type_public)
        form.applyButton.performClick()

        val body = JsonParser.parseString(api.await("POST", "users/custom_lists").body.readUtf8()).asJsonObject
        assertEquals("Weekend", body["name"].asString)
        assertEquals("PUBLIC", body["visibility"].asString)
    }

    @Test
    fun renameAListKeepsItsId() {
        val list = Gson().fromJson("""{"id":4,"name":"Old","visibility":"PRIVATE"}""", CustomList::class.java)
        val sheet = CreateCustomListBottomSheet.forEdit(list)
        sheet.showDialog(main.supportFragmentManager)
        idle()
        assertEquals("Old", sheet.binding!!.editInput.text.toString())
        sheet.binding!!.editInput.setText("New")
        sheet.binding!!.applyButton.performClick()

        val body = JsonParser.parseString(api.await("PATCH", "users/custom_lists/4").body.readUtf8()).asJsonObject
        assertEquals("New", body["name"].asString)
        assertEquals("PRIVATE", body["visibility"].asString)
    }

    @Test
    fun aShowIsAddedToAListAndTakenOutAgain() {
        api.reply("shows/shows/dynamic/31", """{"post_info":{"id":31,"type":"MOVIE","title":"Dune"},"sections":[]}""")
        api.reply("users/custom_lists", """{"lists":[{"id":3,"name":"Weekend","visibility":"PUBLIC","items_count":1}]}""")
        val post = api.open(main, PostFragment(), Bundle().apply { putInt("POST_ID", 31); putString("POST_TYPE", "MOVIE") })
        assertTrue(api.settle { post.currentPost != null })
        post.onItemAction(0, BaseClick(clickType = "addToList"))
        idle()

        api.await("GET", "users/custom_lists")
        val sheet = post.childFragmentManager.fragments.filterIsInstance<AddShowToListBottomSheet>().single()
        assertTrue(api.settle { sheet.lists.size == 1 })
        row(sheet.binding!!.recycler, 0).performClick()
        assertEquals("""{"show_id":31}""", api.await("POST", "users/custom_lists/3/items").body.readUtf8())
        assertTrue(api.settle { sheet.lists.single().itemsCount == 2 })

        row(sheet.binding!!.recycler, 0).performClick()
        assertEquals("31", api.await("DELETE", "users/custom_lists/3/items").requestUrl!!.queryParameter("show_id"))
    }

    @Test
    @Config(qualifiers = TALL)
    fun aListsDetailShowsTheListItsItemsAndTakesALike() {
        api.reply("users/custom_lists/4", """{"id":4,"user_id":77,"name":"Sci-fi","visibility":"PUBLIC","items_count":1,"likes_count":5,"is_liked":false}""")
        val detail = api.open(main, CustomListDetailFragment(), Bundle().apply { putInt("CUSTOM_LIST_ID", 4) })

        assertEquals("1", api.await("GET", "users/custom_lists/4/items").requestUrl!!.queryParameter("page_number"))
        api.await("GET", "users/custom_lists/4")
        assertTrue(api.settle { detail.customList?.name == "Sci-fi" })
        detail.binding!!.play.performClick()
        api.await("POST", "users/custom_lists/4/like")
        assertEquals(6, detail.customList!!.likesCount)
    }

    @Test
    fun aRefusedAddPutsTheRowBackAndKeepsTheCount() {
        api.reply("users/custom_lists", """{"lists":[{"id":3,"name":"Weekend","visibility":"PUBLIC","items_count":1}]}""")
        api.reply("users/custom_lists/3/items", """{"errors":[{"code":"CL_9","title":"List is full"}]}""", code = 400)
        val sheet = AddShowToListBottomSheet.newInstance(31)
        sheet.showDialog(main.supportFragmentManager)
        idle()
        assertTrue(api.settle { sheet.lists.size == 1 })

        row(sheet.binding!!.recycler, 0).performClick()
        api.await("POST", "users/custom_lists/3/items")

        assertTrue(api.settle { sheet.adapter.stateOf(3) == AddShowToListAdapter.RowState.NOT_ADDED })
        assertEquals(1, sheet.lists.single().itemsCount)
    }
}
