package co.torvotro.cinema.jobs

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import co.torvotro.cinema.model.data_models.response_models.Order
import co.torvotro.cinema.view.activities.MainActivity
import co.torvotro.cinema.view.activities.AuthActivity
import co.torvotro.cinema.view.dialogs.OrderBottomSheet
import co.torvotro.cinema.view.dialogs.OrderResultBottomSheet
import co.torvotro.cinema.view.fragments.OrdersFragment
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TALL)
class OrderJobsTest {
    private val api = K2Api()
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        api.start()
        Hawk.put("JWT", "header.payload.sig")
        api.reply("orders", """{"orders":[{"id":21,"title":"Dune","note":"please","status":"pending"},{"id":22,"title":"Up","status":"finished"}],"pagination":{"current_page":1,"total_pages":1}}""")
        main = api.mainActivity()
    }

    @After
    fun tearDown() = api.stop()

    private fun orders(): OrdersFragment {
        val fragment = api.open(main, OrdersFragment())
        assertEquals("15", api.await("GET", "orders").requestUrl!!.queryParameter("page_size"))
        assertTrue(api.settle { fragment.orderAdapter.items.size == 2 })
        return fragment
    }

    @Test
    fun myRequestsAreListedAndAPendingOneCanBeWithdrawn() {
        val fragment = orders()
        val pending = fragment.orderAdapter.items.first() as Order
        assertEquals("1", api.seen.first { it.requestUrl!!.encodedPath == "/orders" }.requestUrl!!.queryParameter("page_number"))

        fragment.showOrderResult(pending)
        Shadows.shadowOf(Looper.getMainLooper()).idle()
        val sheet = fragment.childFragmentManager.fragments.filterIsInstance<OrderResultBottomSheet>().single()
        assertEquals(View.VISIBLE, sheet.binding!!.leftImage.visibility)
        sheet.binding!!.leftImage.performClick()
        Shadows.shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        api.await("DELETE", "orders/user_order/21")
        assertTrue(api.settle { fragment.orderAdapter.items.none { (it as Order).id == 21 } })
    }

    @Test
    fun aNewRequestSendsTitleNoteAndTheChosenCategory() {
        api.reply("categories/more", """{"categories":[{"id":4,"title":"Movies"},{"id":5,"title":"Series"}]}""")
        val fragment = orders()
        fragment.binding!!.fab.performClick()
        Shadows.shadowOf(Looper.getMainLooper()).idle()

        api.await("GET", "categories/more")
        val sheet = fragment.childFragmentManager.fragments.filterIsInstance<OrderBottomSheet>().single()
        val form = sheet.binding!!
        assertTrue(api.settle { form.tagsLayout.childCount == 2 })
        (form.tagsLayout.getChildAt(1) as RadioButton).performClick()
        form.secondaryInputLayout.editText!!.setText("Arrival")
        form.inputLayout.editText!!.setText("2016 film")
        form.submitButton.performClick()

        val body = JsonParser.parseString(api.await("POST", "orders").body.readUtf8()).asJsonObject
        assertEquals(5, body["category_id"].asInt)
        assertEquals("Arrival", body["title"].asString)
        assertEquals("2016 film", body["note"].asString)
    }

    @Test
    fun aFinishedRequestShowsTheShowsItBrought() {
        api.reply("orders/22/shows", """{"shows":[{"id":8,"title":"Up"}]}""")
        val fragment = orders()

        fragment.onItemAction(1, fragment.orderAdapter.items[1])
        Shadows.shadowOf(Looper.getMainLooper()).idle()

        api.await("GET", "orders/22/shows")
        val sheet = fragment.childFragmentManager.fragments.filterIsInstance<OrderResultBottomSheet>().single()
        assertTrue(api.settle { sheet.binding!!.loading.visibility == View.GONE })
    }

    @Test
    fun aPendingRequestAsksForNoShows() {
        val fragment = orders()
        fragment.onItemAction(0, Gson().fromJson("""{"id":21,"status":"pending"}""", Order::class.java))
        Shadows.shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(200)

        assertTrue(api.seen.none { it.requestUrl!!.encodedPath.endsWith("/shows") })
    }

    @Test
    fun aGuestAskingForANewRequestIsSentToSignIn() {
        val fragment = orders()
        Hawk.delete("JWT")
        fragment.binding!!.fab.performClick()
        Shadows.shadowOf(Looper.getMainLooper()).idle()

        assertTrue(fragment.childFragmentManager.fragments.none { it is OrderBottomSheet })
        assertTrue(generateSequence { Shadows.shadowOf(main).nextStartedActivity }.any { it.component?.className == AuthActivity::class.java.name })
    }
}
