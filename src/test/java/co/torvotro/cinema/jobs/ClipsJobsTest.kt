package co.torvotro.cinema.jobs

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.dto_models.ClipDto
import co.torvotro.cinema.model.data_models.response_models.Clip
import co.torvotro.cinema.model.data_models.response_models.ClipsUser
import co.torvotro.cinema.model.data_models.response_models.User
import co.torvotro.cinema.model.data_models.response_models.UserClips
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.utilities.shareClip
import co.torvotro.cinema.view.clips.ClipView
import co.torvotro.cinema.view.fragments.ClipMoreOptionsBottomSheetFragment
import co.torvotro.cinema.view.fragments.ClipsFragment
import co.torvotro.cinema.view.fragments.UploadClipFragment
import co.torvotro.cinema.view.fragments.UploadClipFragment.Companion.toMultipartBody
import co.torvotro.cinema.view_model.ClipsViewModel
import co.torvotro.cinema.view_model.CommunityClipsViewModel
import co.torvotro.cinema.view_model.UploadClipViewModel
import co.torvotro.cinema.view_model.UserClipsViewModel
import com.orhanobut.hawk.Hawk
import okhttp3.MultipartBody
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** Clips: the feed, sharing, the options sheet, upload/edit, user clips and a show's community. */
@RunWith(RobolectricTestRunner::class)
class ClipsJobsTest : ServerJobsTest() {

    private fun host() = JobsHost.launch()

    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

    private fun sent(): List<String> = generateSequence { server.takeRequest(1, TimeUnit.SECONDS) }
        .map { "${it.method} ${it.path}" }.toList()

    /** The clips tab opened from a link to clip 5 (CLIP_ID), on its page. */
    private fun openFeedOnClip5(): Pair<JobsHost, () -> ClipView> {
        Hawk.put("CLIPS_SHOWS_STACK_TOUR_GUIDE_IS_SEEN", true)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(
                if (request.path!!.startsWith("/clips/feed")) """{"clips":[{"id":5,"liked":false,"likes":3},{"id":6,"liked":false}]}""" else "{}"
            )
        }
        val host = JobsHost.launch()
        val clips = ClipsFragment().apply { arguments = Bundle().apply { putInt("CLIP_ID", 5) } }
        host.pushFragment(clips)
        await(clips.clipsViewModel.feedClipsLiveData) { it is Results.Success }
        idle()
        // The page shown for clip 5 now (a changed item may get a new page).
        return host to { clips.childFragmentManager.fragments.filterIsInstance<ClipView>().first { it.clip?.id == 5 && it.binding != null } }
    }

    @Test
    fun theFeedOpensOnTheLinkedClipAndItsHeartLikesThenUnlikesIt() {
        val (_, page) = openFeedOnClip5()

        page().binding!!.favoriteIcon.performClick()
        idle()
        page().binding!!.favoriteIcon.performClick()
        idle()

        val requests = sent()
        assertEquals("GET /clips/feed/?page_size=20&id=5", requests.first())
        assertTrue(requests.toString(), "POST /clips/5/view" in requests)
        assertEquals(listOf("POST /clips/5/like", "DELETE /clips/5/dislike"), requests.filter { "like" in it })
    }

    @Test
    fun editOnAClipPageOpensTheUploadScreenOnThatClip() {
        val (host, page) = openFeedOnClip5()

        page().binding!!.lockIcon.performClick()
        idle()

        val edit = host.fragNavController.currentFrag as UploadClipFragment
        assertEquals(5, edit.clipId)
        assertTrue(sent().contains("GET /clips/5"))
    }

    @Test
    fun sharingAClipOffersItsPublicLink() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        activity.shareClip(5)

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://media.example/clips?clip_id=5", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun theOptionsSheetLetsTheOwnerDeleteAndOthersReport() {
        Hawk.put("USER", User(id = 7))
        val activity = host()
        val picked = mutableListOf<String>()
        fun sheet(ownerId: Int) = ClipMoreOptionsBottomSheetFragment(
            Clip(id = 5, user = ClipsUser(id = ownerId)), { picked += "edit" }, { picked += "delete" }, { picked += "report" }
        ).also { it.show(activity.supportFragmentManager, null); idle() }

        val own = sheet(7)
        assertEquals(View.VISIBLE, own.binding!!.tertiaryButton.visibility)
        assertEquals(View.GONE, own.binding!!.secondaryButton.visibility)
        own.binding!!.tertiaryButton.performClick()
        idle()
        val other = sheet(8)
        assertEquals(View.GONE, other.binding!!.tertiaryButton.visibility)
        other.binding!!.secondaryButton.performClick()
        idle()

        assertEquals(listOf("delete", "report"), picked)
        assertTrue(own.isRemoving || !own.isAdded)
    }

    @Test
    fun uploadPostsTheClipAsMultipartAndEditPutsItUnderItsId() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody("""{"id":9,"description":"my cut"}""")
        }
        val viewModel = UploadClipViewModel()
        val video = MultipartBody.Part.createFormData("video", "cut.mp4", "bytes".toRequestBody())
        fun dto(id: Int?) = ClipDto(
            id, video, toMultipartBody("my cut"), toMultipartBody("42"), toMultipartBody("3,4"),
            toMultipartBody("true"), toMultipartBody("false")
        )

        viewModel.uploadCip(dto(null))
        assertEquals(9, ((await(viewModel.uploadResult) as Results.Success).data as Clip).id)
        viewModel.uploadResult.value = null
        viewModel.editCip(dto(9))
        await(viewModel.uploadResult)

        val requests = generateSequence { server.takeRequest(1, TimeUnit.SECONDS) }.toList()
        val upload = requests.first { it.method == "POST" }
        assertEquals("/clips/", upload.path)
        val body = upload.body.readUtf8()
        for (part in listOf("video\"; filename=\"cut.mp4", "description", "duration", "shows", "contains_spoilers", "contains_sensitive_content")) {
            assertTrue(part, body.contains("name=\"$part\""))
        }
        assertEquals("/clips/9", requests.first { it.method == "PUT" }.path)
    }

    @Test
    fun editingLoadsTheClipFirst() {
        server.dispatcher = object : Dispatcher() {
            // search/settings is asked too, when the screen's model is made.
            override fun dispatch(request: RecordedRequest) =
                MockResponse().setBody(if (request.path == "/clips/9") """{"id":9,"description":"my cut"}""" else "{}")
        }
        val viewModel = UploadClipViewModel()

        viewModel.getClipByClipId(9)

        val clip = (await(viewModel.clipResult) { it is Results.Success } as Results.Success).data as Clip
        assertEquals("my cut", clip.description)
        assertEquals(setOf("/search/settings", "/clips/9"), setOf(request().path, request().path))
    }

    @Test
    fun myPendingClipsComeFromTheProfileClipsListByStatus() {
        reply("""{"clips":[{"id":1,"status":"PENDING"}],"pagination":{"current_page":1,"total_pages":1}}""")
        val viewModel = UserClipsViewModel()

        viewModel.getUserClips(7, 2, "PENDING")

        assertEquals("/users/profile/clips?page_size=20&userId=7&page_number=2&status=PENDING", request().path)
        val clips = (await(viewModel.clips) as Results.Success).data as UserClips
        assertEquals("PENDING", clips.clips!![0].status)
    }

    @Test
    fun aShowsCommunityPagesItsClipsTwentyOneAtATime() {
        reply("""{"clips":[{"id":1},{"id":2}]}""")
        val viewModel = CommunityClipsViewModel()

        viewModel.getShowClips(44, 3)

        assertEquals("/clips/show/44?page_size=21&page_number=3", request().path)
        assertEquals(2, (await(viewModel.showClips) as Results.Success).data!!.clips!!.size)
    }
}
