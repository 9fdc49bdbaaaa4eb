package co.torvotro.cinema.jobs

import android.view.View
import app.ui.cards.CommentView
import co.torvotro.cinema.R
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.launchMain
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.storeCustomerStatus
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.token
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.waitUntil
import co.torvotro.cinema.model.data_models.response_models.User
import co.torvotro.cinema.utilities.Constants
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.view.activities.MainActivity
import co.torvotro.cinema.view.clips.ClipView
import co.torvotro.cinema.view.dialogs.CommentBottomSheet
import co.torvotro.cinema.view.fragments.ClipsFragment
import co.torvotro.cinema.view.fragments.CommentsFragment
import com.orhanobut.hawk.Hawk
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A clip's comments, opened from the clip page: replying to one, and the actions sheet of one. */
@RunWith(RobolectricTestRunner::class)
class CommentsJobsTest {
    private lateinit var api: SessionJobsHost

    @Before
    fun setUp() {
        api = SessionJobsHost().start()
        storeCustomerStatus()
        Hawk.put("JWT", token(7))
        Hawk.put("TOC_DATE", Constants.TOC_DATE)
        Hawk.put("CLIPS_SHOWS_STACK_TOUR_GUIDE_IS_SEEN", true)
        UserSession.saveUser(User(id = 7, name = "Rana", role = "user"))
        val others = (6..11).joinToString("") { """,{"id":$it}""" }
        api.answer("GET", "/clips/feed/", """{"clips":[{"id":5,"comments_counter":2}$others]}""")
        api.answer("GET", "/clips/comments/", """{"comments":[{"id":3,"comment":"lol","user_id":8,"replies":[]},{"id":4,"comment":"mine","user_id":7}],"pagination":{"current_page":1,"total_pages":1}}""")
    }

    @After
    fun tearDown() = api.server.shutdown()

    /** Clip 5's comments as a user opens them: the clips tab, then the page's comments icon. */
    private fun clipComments(main: MainActivity): CommentsFragment {
        main.binding.bottomNavigation.findViewById<View>(R.id.addToListTab).performClick()
        val feed = main.fragNavController.currentFrag as ClipsFragment
        var page: ClipView? = null
        waitUntil { page = feed.childFragmentManager.fragments.filterIsInstance<ClipView>().firstOrNull { it.clip?.id == 5 && it.isAdded && it.binding != null }; page != null }
        page!!.binding!!.posterImage.performClick()
        waitUntil { main.fragNavController.currentFrag is CommentsFragment }
        return main.fragNavController.currentFrag as CommentsFragment
    }

    /** The row that shows comment [id] once the comments have answered. */
    private fun row(comments: CommentsFragment, id: Int): CommentView {
        val list = comments.binding!!.listView
        var row: CommentView? = null
        waitUntil {
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            row = (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<CommentView>()
                .firstOrNull { list.getChildAdapterPosition(it).let { p -> p >= 0 && comments.commentsAdapter.comments[p].id == id } }
            row != null
        }
        return row!!
    }

    @Test
    fun aReplyToAClipCommentPostsUnderTheClipNamingTheTappedComment() {
        api.answer("POST", "/clips/5/comment", """{"id":9,"comment":"same","replied_to":3}""")
        val comments = clipComments(launchMain())
        row(comments, 3).replyTextBtn.performClick()
        assertEquals("5", api.request("GET", "/clips/comments/").requestUrl!!.queryParameter("clip_id"))
        comments.binding!!.inputField.setText("same")
        comments.binding!!.actionButton.performClick()

        val body = JSONObject(api.request("POST", "/clips/5/comment").body.readUtf8())
        assertEquals("same", body.getString("comment"))
        assertEquals(3, body.getInt("replied_to"))
        waitUntil { comments.commentsAdapter.comments.first { it.id == 3 }.replies?.map { it.id } == listOf(9) }
        assertEquals("", comments.binding!!.inputField.text.toString())
    }

    @Test
    fun theAuthorDeletesTheirCommentFromItsSheetAndItLeavesTheList() {
        api.answer("DELETE", "/clips/comments/4", "{}")
        val comments = clipComments(launchMain())

        row(comments, 4).commentLabel.performLongClick()
        var sheet: CommentBottomSheet? = null
        waitUntil { sheet = comments.childFragmentManager.fragments.filterIsInstance<CommentBottomSheet>().firstOrNull { it.binding != null }; sheet != null }
        assertEquals(View.GONE, sheet!!.binding!!.thirdButton.visibility)
        sheet!!.binding!!.firstButton.performClick()

        api.request("DELETE", "/clips/comments/4")
        waitUntil { comments.commentsAdapter.comments.map { it.id } == listOf(3) }
    }

    @Test
    fun othersCommentsOfferReportAndTheAuthorMutesTheirOwn() {
        api.answer("PUT", "/clips/comments/mute/4", "{}")
        val comments = clipComments(launchMain())

        row(comments, 3).commentLabel.performLongClick()
        var sheet: CommentBottomSheet? = null
        waitUntil { sheet = comments.childFragmentManager.fragments.filterIsInstance<CommentBottomSheet>().firstOrNull { it.binding != null && it.comment.id == 3 }; sheet != null }
        assertEquals(View.GONE, sheet!!.binding!!.firstButton.visibility)
        assertEquals(View.VISIBLE, sheet!!.binding!!.thirdButton.visibility)
        sheet!!.dismiss()
        waitUntil { !sheet!!.isAdded }

        row(comments, 4).commentLabel.performLongClick()
        waitUntil { sheet!!.binding != null && sheet!!.comment.id == 4 }
        sheet!!.binding!!.secondButton.performClick()
        api.request("PUT", "/clips/comments/mute/4")
        assertEquals(true, comments.commentsAdapter.comments.first { it.id == 4 }.isMuted)
    }
}
