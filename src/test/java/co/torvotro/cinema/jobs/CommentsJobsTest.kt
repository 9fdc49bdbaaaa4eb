package co.torvotro.cinema.jobs

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.dto_models.CommentDto
import co.torvotro.cinema.model.data_models.response_models.Comment
import co.torvotro.cinema.model.data_models.response_models.User
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.view.dialogs.CommentBottomSheet
import co.torvotro.cinema.view_model.CommentsViewModel
import com.orhanobut.hawk.Hawk
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Comments on a show and on a clip, and the actions sheet of one comment. */
@RunWith(RobolectricTestRunner::class)
class CommentsJobsTest : ServerJobsTest() {

    @Test
    fun aShowsCommentsArePagedAndANewCommentIsPostedUnderTheShow() {
        reply("""{"comments":[{"id":3,"comment":"great","user_id":8}],"pagination":{"current_page":1,"total_pages":2}}""")
        reply("""{"id":4,"comment":"agreed","is_spoiled":true}""")
        val viewModel = CommentsViewModel()

        viewModel.fetchComments(12, 1)
        assertEquals("GET /shows/shows/12/comments?page_size=20&page_number=1", request().let { "${it.method} ${it.path}" })
        assertEquals("great", (await(viewModel.comments) as Results.Success).data!!.comments!![0].comment)

        viewModel.addShowComment(12, CommentDto("agreed", spoiled = true))
        val post = request()
        assertEquals("POST /shows/shows/12/comments", "${post.method} ${post.path}")
        val body = JSONObject(post.body.readUtf8())
        assertEquals("agreed", body.getString("comment"))
        assertEquals(true, body.getBoolean("is_spoiled"))
        assertEquals(4, (await(viewModel.addComment) as Results.Success).data!!.id)
    }

    @Test
    fun aShowsCommunityOpensOnTheShowsCommentsUnderTheCommunityToolbar() {
        server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) = okhttp3.mockwebserver.MockResponse().setBody(
                if (request.path!!.contains("comments")) """{"comments":[{"id":3,"comment":"great"}]}""" else "{}"
            )
        }
        val main = launchMain()
        val community = co.torvotro.cinema.view.fragments.CommunityFragment().apply {
            arguments = android.os.Bundle().apply { putParcelable("POST_INFO", co.torvotro.cinema.model.data_models.response_models.PostInfo(id = 12)) }
        }
        main.pushFragment(community)
        idleMain()

        val tab = community.childFragmentManager.fragments.filterIsInstance<co.torvotro.cinema.view.fragments.CommentsFragment>().single()
        assertEquals(View.GONE, tab.binding!!.toolBar.visibility)
        tab.onLoadMorePages(1) // what the tab's list paging asks first once it is on screen
        val sent = generateSequence { server.takeRequest(1, java.util.concurrent.TimeUnit.SECONDS) }.map { it.path!! }.toList()
        assertTrue(sent.toString(), sent.any { it.startsWith("/shows/shows/12/comments?") })
        assertTrue(sent.toString(), sent.none { it.startsWith("/clips/comments") })
    }

    @Test
    fun aClipsCommentsComeFiveAtATimeAndARepliedCommentPostsUnderTheClip() {
        reply("""{"comments":[{"id":3,"comment":"lol"}]}""")
        reply("""{"id":5,"comment":"same","replied_to":3}""")
        val viewModel = CommentsViewModel()

        viewModel.fetchClipComments(77, 2)
        assertEquals("/clips/comments/?page_size=5&clip_id=77&page_number=2", request().path)
        await(viewModel.comments)

        viewModel.addClipReply(77, CommentDto("same", replyToId = 3))
        val post = request()
        assertEquals("POST /clips/77/comment", "${post.method} ${post.path}")
        assertEquals(3, JSONObject(post.body.readUtf8()).getInt("replied_to"))
        assertEquals(3, (await(viewModel.addReply) as Results.Success).data!!.replyToId)
    }

    @Test
    fun theActionsSheetOffersItsAuthorDeleteAndMuteAndOthersReport() {
        Hawk.put("USER", User(id = 8))
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_Cinema)
        val activity = controller.setup().get()
        val picked = mutableListOf<String>()
        fun sheet(authorId: Int) = CommentBottomSheet().apply {
            comment = Comment(id = 3, userId = authorId, isMuted = false)
            setOnDeleteClickListener { picked += "delete $it" }
            setOnMuteClickListener { picked += "mute $it" }
            setOnReportClickListener { picked += "report $it" }
            show(activity.supportFragmentManager, null)
            repeat(5) { shadowOf(Looper.getMainLooper()).idle() }
        }

        val own = sheet(8).binding!!
        assertEquals(View.VISIBLE, own.secondButton.visibility)
        assertEquals(View.GONE, own.fourthButton.visibility)
        assertEquals(View.GONE, own.thirdButton.visibility)
        own.secondButton.performClick()
        own.firstButton.performClick()
        val other = sheet(9).binding!!
        assertEquals(View.GONE, other.firstButton.visibility)
        other.thirdButton.performClick()

        assertEquals(listOf("mute 3", "delete 3", "report 3"), picked)
    }

    @Test
    fun deletingAShowCommentNamesTheShowAndTheCommentAndMutingAClipCommentIsAPut() {
        reply("{}")
        reply("{}")
        val viewModel = CommentsViewModel()

        // CommentsActivity's own call order: the post id, then the comment id.
        viewModel.deleteShowComment(12, 3)
        assertEquals("DELETE /shows/shows/12/comments/3", request().let { "${it.method} ${it.path}" })
        await(viewModel.deleteComment)
        viewModel.muteComment(3, isClip = true)
        assertEquals("PUT /clips/comments/mute/3", request().let { "${it.method} ${it.path}" })
        await(viewModel.muteResult)
    }
}
