/*
 * Checks comments on a clip and on a show's title page, end to end from MainActivity against the
 * answer server. setUp signs in, queues a feed whose first clip 5 has two comments, and queues the
 * clip comments list: comment 3 from user 8 and comment 4 from user 7. clipComments, row and
 * frames form the navigation path: the clips tab, the comments icon on clip 5's page, then a bound
 * row for a given comment id. The title-page test goes from home through the featured carousel and
 * a title page into its comments and community sections. The others check a reply, deleting one's
 * own comment, and the report and mute choices on the long-press sheet.
 */
package co.torvotro.cinema.jobs

import android.view.View
import android.os.Looper
import app.ui.cards.AutoScrollCarousel
import app.ui.cards.CardSectionView
import app.ui.cards.CommentView
import app.ui.cards.ProfileSectionView
import co.torvotro.cinema.view.adapters.SectionViewHolder
import co.torvotro.cinema.view.fragments.CommunityFragment
import co.torvotro.cinema.view.fragments.DiscoverFragment
import co.torvotro.cinema.view.fragments.PostFragment
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import co.torvotro.cinema.R
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.launchMain
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.signIn
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.waitUntil
import co.torvotro.cinema.model.data_models.response_models.PostInfo
import co.torvotro.cinema.view.activities.MainActivity
import co.torvotro.cinema.view.clips.ClipView
import co.torvotro.cinema.view.dialogs.CommentBottomSheet
import co.torvotro.cinema.view.fragments.ClipsFragment
import co.torvotro.cinema.view.fragments.CommentsFragment
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A show's comments and community from its title page; a clip's comments from the clip page: a reply, and the actions sheet of one. */
@RunWith(RobolectricTestRunner::class)
class CommentsJobsTest {
    /**
     * Created and started in setUp and shut down in tearDown. It records every request the app
     * makes, and tests read those requests back.
     */
    private lateinit var api: SessionJobsHost

    @Before
    fun setUp() {
        api = SessionJobsHost().start()
        signIn()
        val others = (6..11).joinToString("") { """,{"id":$it}""" }
        // Clips 6 to 11 carry only ids. Clip 5 stays first so it is the page shown at once.
        api.answer("GET", "/clips/feed/", """{"clips":[{"id":5,"comments_counter":2}$others]}""")
        // total_pages 1 means the comments list is a single page. The empty replies array on
        // comment 3 is where the posted reply must land.
        api.answer("GET", "/clips/comments/", """{"comments":[{"id":3,"comment":"lol","user_id":8,"replies":[]},{"id":4,"comment":"mine","user_id":7}],"pagination":{"current_page":1,"total_pages":1}}""")
    }

    @After
    fun tearDown() = api.server.shutdown()

    /** Clip 5's comments as a user opens them: the clips tab, then the page's comments icon. */
    private fun clipComments(main: MainActivity): CommentsFragment {
        // The clips tab opens through its bottom navigation view, just as in the clips tests.
        main.binding.bottomNavigation.findViewById<View>(R.id.addToListTab).performClick()
        val feed = main.fragNavController.currentFrag as ClipsFragment
        var page: ClipView? = null
        // Only a page that is added, bound and showing clip 5 is used, because the pager can hold
        // stale pages.
        waitUntil { page = feed.childFragmentManager.fragments.filterIsInstance<ClipView>().firstOrNull { it.clip?.id == 5 && it.isAdded && it.binding != null }; page != null }
        // On a clip page, posterImage opens the comments, which replace the current fragment in
        // the navigator.
        page!!.binding!!.posterImage.performClick()
        waitUntil { main.fragNavController.currentFrag is CommentsFragment }
        return main.fragNavController.currentFrag as CommentsFragment
    }

    /** The row that shows comment [id] once the comments have answered. */
    private fun row(comments: CommentsFragment, id: Int): CommentView {
        // Robolectric does not lay out the list by itself, so each wait forces a measure and a
        // 1080 by 1920 layout before reading the children.
        val list = comments.binding!!.listView
        var row: CommentView? = null
        waitUntil {
            // Measuring with 0 and 0 uses UNSPECIFIED specs, and the fixed layout box then makes
            // the RecyclerView attach as many rows as fit.
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            row = (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<CommentView>()
                .firstOrNull { list.getChildAdapterPosition(it).let { p -> p >= 0 && comments.commentsAdapter.comments[p].id == id } }
            // A row is matched by its adapter position against commentsAdapter.comments. Position
            // -1, for a row not yet bound, is skipped.
            row != null
        }
        return row!!
    }

    /** Like waitUntil, with the main looper's clock moving a frame at a time, so lists lay out their rows. */
    private fun frames(done: () -> Boolean) = waitUntil {
        // 16 ms is about one frame, so animations and layout passes posted to the main looper get
        // to run between checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        done()
    }

    @Test
    fun aShowsCommentsAndCommunityOpenFromItsTitlePage() {
        // One featured section with card 31 is enough to reach the title page through the
        // carousel.
        api.answer("GET", "/home", """{"sections":[{"id":5,"section_type":"featured","type":"featured","title":"Featured",
            "data":[{"id":31,"card_type":"featured","type":"MOVIE","title":"Dune"}]}]}""")
        // The title page has two sections. The comments one shows as a ProfileSectionView, and the
        // community one as a CardSectionView.
        api.answer("GET", "/shows/shows/dynamic/31", """{"post_info":{"id":31,"type":"MOVIE","title":"Dune"},"sections":[
            {"id":1,"section_type":"comments","type":"comments","post_info":{"id":31,"title":"Dune"}},
            {"id":2,"section_type":"community","type":"community","post_info":{"id":31,"title":"Dune"}}]}""")
        // Show comments come from the shows path, not the clips path, and the assertion below
        // relies on that.
        api.answer("GET", "/shows/shows/31/comments", """{"comments":[{"id":3,"comment":"great","user_id":8}],"pagination":{"current_page":1,"total_pages":1}}""")
        val main = launchMain()
        val home = main.supportFragmentManager.fragments.filterIsInstance<DiscoverFragment>().single().binding!!.recyclerView
        // The home list fills only after the /home answer arrives, so frames run until position 0
        // has a holder.
        frames { home.findViewHolderForAdapterPosition(0) != null }
        // The featured section's container is the carousel whose first card opens the title page
        // for id 31.
        val featured = (home.findViewHolderForAdapterPosition(0) as SectionViewHolder).container as AutoScrollCarousel
        frames { featured.carousel.childCount > 0 }
        featured.carousel.getChildAt(0).performClick()
        frames { (main.fragNavController.currentFrag as? PostFragment)?.binding != null }
        val title = main.fragNavController.currentFrag as PostFragment
        // Finds the first section container of the given type. It scrolls to the end each frame
        // because the sections sit below the title's info block.
        fun section(type: Class<*>): View {
            val rows = title.binding!!.recyclerView
            var row: View? = null
            // The user scrolls past the info block to the sections below it.
            frames { rows.scrollToPosition((rows.adapter?.itemCount ?: 1) - 1); row = (0 until (rows.adapter?.itemCount ?: 0)).mapNotNull { (rows.findViewHolderForAdapterPosition(it) as SectionViewHolder?)?.container }.firstOrNull { type.isInstance(it) }; row != null }
            return row!!
        }

        section(ProfileSectionView::class.java).performClick()
        frames { (main.fragNavController.currentFrag as? CommentsFragment)?.binding != null }
        val comments = main.fragNavController.currentFrag as CommentsFragment
        // Comments opened for a show carry clipId -1, so they are loaded without a clip id.
        assertEquals(-1, comments.clipId)
        row(comments, 3)
        api.request("GET", "/shows/shows/31/comments")
        // No request went to the clip comments path, which shows the show's comments did not also
        // load as clip comments.
        assertTrue(api.requests.none { it.requestUrl!!.encodedPath.startsWith("/clips/comments") })
        @Suppress("DEPRECATION") main.onBackPressed() // the back key

        // Going back must bring back the same PostFragment instance, not a new title page.
        frames { main.fragNavController.currentFrag === title }
        section(CardSectionView::class.java).performClick()
        frames { main.fragNavController.currentFrag is CommunityFragment }
        val community = main.fragNavController.currentFrag as CommunityFragment
        // The community screen receives the show's PostInfo under the POST_INFO argument, and its
        // id must be 31.
        assertEquals(31, community.requireArguments().getParcelable<PostInfo>("POST_INFO")!!.id)
        frames { community.binding != null }
        assertEquals("Community", community.binding!!.toolbar.binding.toolbar.title)
    }

    @Test
    fun aReplyToAClipCommentPostsUnderTheClipNamingTheTappedComment() {
        // The answer's replied_to of 3 makes the reply attach to comment 3.
        api.answer("POST", "/clips/5/comment", """{"id":9,"comment":"same","replied_to":3}""")
        val comments = clipComments(launchMain())
        // Tapping reply on row 3 marks comment 3 as the target for the next send.
        row(comments, 3).replyTextBtn.performClick()
        // The comments list load for the clip sent clip_id 5 as a query parameter.
        assertEquals("5", api.request("GET", "/clips/comments/").requestUrl!!.queryParameter("clip_id"))
        comments.binding!!.inputField.setText("same")
        comments.binding!!.actionButton.performClick()

        // The reply posts to clip 5's comment path with a JSON body holding the text and the id of
        // the comment replied to.
        val body = JSONObject(api.request("POST", "/clips/5/comment").body.readUtf8())
        assertEquals("same", body.getString("comment"))
        assertEquals(3, body.getInt("replied_to"))
        // Once the answer arrives, reply 9 appears nested under comment 3 instead of as a new
        // top-level comment.
        waitUntil { comments.commentsAdapter.comments.first { it.id == 3 }.replies?.map { it.id } == listOf(9) }
        // Sending clears the input field.
        assertEquals("", comments.binding!!.inputField.text.toString())
    }

    @Test
    fun theAuthorDeletesTheirCommentFromItsSheetAndItLeavesTheList() {
        // The answer is an empty JSON object, which is enough for the app to treat the delete as
        // done.
        api.answer("DELETE", "/clips/comments/4", "{}")
        val comments = clipComments(launchMain())

        // A long press on comment 4's label opens the actions sheet, which is a child of
        // CommentsFragment.
        row(comments, 4).commentLabel.performLongClick()
        var sheet: CommentBottomSheet? = null
        waitUntil { sheet = comments.childFragmentManager.fragments.filterIsInstance<CommentBottomSheet>().firstOrNull { it.binding != null }; sheet != null }
        // Comment 4 is the one the tests treat as the signed-in author's, so the sheet hides
        // thirdButton and firstButton deletes.
        assertEquals(View.GONE, sheet!!.binding!!.thirdButton.visibility)
        sheet!!.binding!!.firstButton.performClick()

        api.request("DELETE", "/clips/comments/4")
        // After the delete request, only comment 3 is left in the adapter.
        waitUntil { comments.commentsAdapter.comments.map { it.id } == listOf(3) }
    }

    @Test
    fun othersCommentsOfferReportAndTheAuthorMutesTheirOwn() {
        api.answer("PUT", "/clips/comments/mute/4", "{}")
        val comments = clipComments(launchMain())

        row(comments, 3).commentLabel.performLongClick()
        var sheet: CommentBottomSheet? = null
        // The sheet is matched on comment id 3, so a sheet for another comment cannot satisfy the
        // wait.
        waitUntil { sheet = comments.childFragmentManager.fragments.filterIsInstance<CommentBottomSheet>().firstOrNull { it.binding != null && it.comment.id == 3 }; sheet != null }
        // For another user's comment, firstButton (delete) is hidden and thirdButton (report) is
        // shown.
        assertEquals(View.GONE, sheet!!.binding!!.firstButton.visibility)
        assertEquals(View.VISIBLE, sheet!!.binding!!.thirdButton.visibility)
        sheet!!.dismiss()
        // Waiting until the sheet is detached makes the next long press show it again instead of
        // landing on a sheet that is still closing.
        waitUntil { !sheet!!.isAdded }

        row(comments, 4).commentLabel.performLongClick()
        // The same sheet instance comes back, now for comment 4, so the wait reads the existing
        // variable instead of searching again.
        waitUntil { sheet!!.binding != null && sheet!!.comment.id == 4 }
        sheet!!.binding!!.secondButton.performClick()
        api.request("PUT", "/clips/comments/mute/4")
        // The muted flag is already set on the comment in the adapter once the PUT has been
        // received.
        assertEquals(true, comments.commentsAdapter.comments.first { it.id == 4 }.isMuted)
    }
}
