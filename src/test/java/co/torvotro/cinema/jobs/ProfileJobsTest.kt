/*
 * Exercises profile screens from a signed-in launch: one's own profile tab, another user's profile
 * reached from a clip, followers, clips lists, the edit form, social links and custom lists. setUp
 * answers /users, /users/profile and the clips feed before launch; each test answers the rest. A
 * test re-answers /users/profile before a profile with new content loads, since that path serves
 * every profile. The helpers wait through frames, which fails the test when its condition never
 * holds. PickedMedia supplies the upload test with a content URI that has a MIME type, while its
 * bytes come from the resolver shadow.
 */
package co.torvotro.cinema.jobs

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.MimeTypeMap
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.cards.UserProfileView
import co.torvotro.cinema.R
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.launchMain
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.nextStarted
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.signIn
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.waitUntil
import co.torvotro.cinema.model.data_models.dto_models.SharedDto
import co.torvotro.cinema.model.data_models.response_models.User
import co.torvotro.cinema.view.activities.MainActivity
import co.torvotro.cinema.view.adapters.SectionViewHolder
import co.torvotro.cinema.view.clips.ClipView
import co.torvotro.cinema.view.dialogs.CreateCustomListBottomSheet
import co.torvotro.cinema.view.dialogs.SocialMediaAccountsSheet
import co.torvotro.cinema.view.fragments.ClipsFragment
import co.torvotro.cinema.view.fragments.FollowersAndFollowingViewPagerFragment
import co.torvotro.cinema.view.fragments.FollowersFragment
import co.torvotro.cinema.view.fragments.OtherUserClipsFragment
import co.torvotro.cinema.view.fragments.ProfileFragment
import co.torvotro.cinema.view.fragments.UpdateProfileFragment
import co.torvotro.cinema.view.fragments.UploadClipFragment
import co.torvotro.cinema.view.fragments.UserClipsViewPagerFragment
import com.google.android.material.textfield.TextInputLayout
import java.io.ByteArrayInputStream
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** Profiles from the start: the profile tab, someone else's, follow, followers, clips, editing one's own, social links. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    private lateinit var api: SessionJobsHost

    @Before
    fun setUp() {
        api = SessionJobsHost().start()
        // The username matches the toolbar title that a test checks later.
        signIn(username = "rana")
        api.answer("GET", "/users", """{"sections":[],"custom_lists":[]}""")
        // User 7's own profile: 3 followers, 1 following, 2 clips.
        api.answer("GET", "/users/profile", """{"id":7,"name":"Rana","username":"rana","followers":3,"following":1,"clips":2}""")
        // Clip 6, by user 8, comes first; ids 10 to 15 follow with no user, making seven clips in
        // all.
        api.answer("GET", "/clips/feed/", """{"clips":[{"id":6,"user":{"id":8,"name":"Omar"}}${(10..15).joinToString("") { ",{\"id\":$it}" }}]}""")
    }

    @After
    fun tearDown() = api.server.shutdown()

    /** SessionJobsHost.frames, failing the test when [done] never holds. */
    private fun frames(done: () -> Boolean) = assertTrue(SessionJobsHost.frames(done))

    private inline fun <reified T : Fragment> MainActivity.opened(): T {
        // Also waits for the view, so bindings read right after this are set.
        frames { fragNavController.currentFrag is T && fragNavController.currentFrag!!.view != null }
        return fragNavController.currentFrag as T
    }

    /** The profile header a profile screen shows once its profile has answered. */
    private fun header(profile: ProfileFragment): UserProfileView {
        val rows = profile.binding!!.recyclerView
        // Row 0 holds the header once the profile has answered; before that, the holder is absent
        // or holds another view.
        frames { (rows.findViewHolderForAdapterPosition(0) as SectionViewHolder?)?.container is UserProfileView }
        return (rows.findViewHolderForAdapterPosition(0) as SectionViewHolder).container as UserProfileView
    }

    private fun profileTab(main: MainActivity): ProfileFragment {
        main.binding.bottomNavigation.findViewById<View>(R.id.profileTab).performClick()
        return main.opened()
    }

    /** User 8's profile as a user reaches it: the clips tab, their clip's page (the feed's first), its avatar. */
    private fun omarsProfile(main: MainActivity): ProfileFragment {
        // The clips tab's bottom navigation item has the id addToListTab.
        main.binding.bottomNavigation.findViewById<View>(R.id.addToListTab).performClick()
        val feed = main.fragNavController.currentFrag as ClipsFragment
        var page: ClipView? = null
        frames { page = feed.childFragmentManager.fragments.filterIsInstance<ClipView>().firstOrNull { it.clip?.id == 6 && it.isAdded && it.binding != null }; page != null }
        // lockIcon on the clip's page opens the author's profile.
        page!!.binding!!.lockIcon.performClick()
        return main.opened()
    }

    /**
     * Zero until the list has an adapter.
     */
    private fun rowCount(list: RecyclerView) = list.adapter?.itemCount ?: 0

    @Test
    fun theProfileTabShowsTheHeaderAndItsFollowersOpenFromIt() {
        // One follower of user 7.
        api.answer("GET", "/users/follows/user_followers/7", """{"followers":[{"id":1,"name":"Lina"}],"total_count":1,"privacy_status":"PUBLIC"}""")
        val main = launchMain()
        val profile = profileTab(main)

        val head = header(profile)
        // The toolbar shows the username, not the name.
        assertEquals("rana", profile.binding!!.toolBar.binding.toolbar.title)
        // Editing is offered on one's own profile.
        assertEquals(View.VISIBLE, head.editProfileBtn.visibility)
        head.followersLabel.performClick()

        val pager = main.opened<FollowersAndFollowingViewPagerFragment>()
        api.request("GET", "/users/follows/user_followers/7")
        // Item 0 is the followers tab.
        assertEquals(0, pager.binding!!.viewPager.currentItem)
        val followers = pager.childFragmentManager.fragments.filterIsInstance<FollowersFragment>().single()
        // One row per follower in the answer.
        frames { rowCount(followers.binding!!.recyclerView) == 1 }
        // The pager's own loading view is given no state on success: its sign-in label stays hidden over the rows.
        assertEquals(View.GONE, pager.binding!!.loadingView.binding.countView.visibility)
    }

    @Test
    fun anotherUsersProfileOpensFromTheirClipAndIsFollowed() {
        api.answer("GET", "/users/profile", """{"id":8,"name":"Omar","username":"omar","is_following_him":false}""")
        val main = launchMain()
        val profile = omarsProfile(main)
        // Another user's profile is requested on the same path, with userId=8 as a query.
        waitUntil { api.requests.any { it.requestUrl!!.encodedPath == "/users/profile" && it.requestUrl!!.queryParameter("userId") == "8" } }

        val head = header(profile)
        assertEquals(View.VISIBLE, head.followBtn.visibility)
        head.followBtn.performClick()

        // following_id names the user being followed.
        assertEquals("8", api.request("POST", "/users/follows").requestUrl!!.queryParameter("following_id"))
        // header is looked up again on each frame, because the row may be redrawn with a new view.
        frames { header(profile).unfollowBtn.visibility == View.VISIBLE }
    }

    @Test
    fun aFollowersPushOpensTheFollowersOfItsGroup() {
        api.answer("GET", "/users/follows/user_followers/7", """{"followers":[{"id":1},{"id":2}],"total_count":2}""")
        // A push of type FOLLOW that groups followers 1 and 2.
        val push = SharedDto(type = "FOLLOW", groupedIds = arrayListOf(1, 2))
        // Delivered through the SHARED_DATA extra at launch, so the pager opens without any
        // clicks.
        val main = launchMain(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("SHARED_DATA", push))

        val pager = main.opened<FollowersAndFollowingViewPagerFragment>()
        val sent = api.request("GET", "/users/follows/user_followers/7").requestUrl!!
        // The grouped ids are sent as a bracketed list, [1,2].
        assertEquals("[1,2]", sent.queryParameter("followerIds"))
        val followers = pager.childFragmentManager.fragments.filterIsInstance<FollowersFragment>().single()
        // Two rows, one per follower in the answer.
        frames { rowCount(followers.binding!!.recyclerView) == 2 }
    }

    @Test
    fun myClipsAndAnotherUsersClipsOpenFromTheirProfiles() {
        // One answer serves the clips list with or without userId.
        api.answer("GET", "/users/profile/clips", """{"clips":[{"id":5,"status":"APPROVED"}],"pagination":{"current_page":1,"total_pages":1}}""")
        val main = launchMain()
        header(profileTab(main)).clipsLabel.performClick()
        main.opened<UserClipsViewPagerFragment>()
        frames { api.requests.any { it.requestUrl!!.encodedPath == "/users/profile/clips" } }

        // Re-answered before user 8's profile loads, since the same path served the own profile.
        api.answer("GET", "/users/profile", """{"id":8,"name":"Omar","username":"omar"}""")
        header(omarsProfile(main)).clipsLabel.performClick()
        val theirs = main.opened<OtherUserClipsFragment>()
        frames { api.requests.any { it.requestUrl!!.encodedPath == "/users/profile/clips" && it.requestUrl!!.queryParameter("userId") == "8" } }
        frames { rowCount(theirs.binding!!.recyclerView) == 1 }
    }

    @Test
    fun aNewClipFromMyClipsUploadsThePickedVideoWithItsShowAndLength() {
        // The show list answers with Dune, id 3, which the upload then carries.
        api.answer("GET", "/search", """{"results":[{"id":3,"type":"MOVIE","title":"Dune"}],"pagination":{"current_page":1,"total_pages":1}}""")
        api.answer("POST", "/clips/", """{"id":12,"description":"my new cut"}""")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_VIDEO)
        // The picker's answer: a gallery's video.
        val video = Uri.parse("content://${PickedMedia.AUTHORITY}/clip.mp4")
        // PickedMedia answers getType for this authority; the bytes come from the supplier on the
        // next line.
        Robolectric.setupContentProvider(PickedMedia::class.java, PickedMedia.AUTHORITY)
        // The video's content: 2048 bytes counting up from 0 and wrapping as bytes do.
        shadowOf(app.contentResolver).registerInputStreamSupplier(video) { ByteArrayInputStream(ByteArray(2048) { it.toByte() }) }
        // Maps mp4 to video/mp4, so getType on clip.mp4 answers video/mp4.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4")
        // MediaInfo(90_500, 0) gives this URI a 90 500 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, video), ShadowMediaPlayer.MediaInfo(90_500, 0))
        val main = launchMain()
        header(profileTab(main)).clipsLabel.performClick()
        main.opened<UserClipsViewPagerFragment>().binding!!.composeFab.performClick()
        val upload = main.opened<UploadClipFragment>()

        val shows = upload.binding!!.secondaryList
        // Waits until the first show row is drawn from the search answer, so it can be clicked.
        frames { upload.clipsAdapter.items.isNotEmpty() && shows.findViewHolderForAdapterPosition(0) != null }
        // Picks Dune (id 3) as the clip's show.
        shows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        upload.binding!!.searchEdit.setText("my new cut")
        // avatarImage opens the picker, an ACTION_GET_CONTENT activity started for a result.
        upload.binding!!.avatarImage.performClick()
        val pick = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // Hands the picker's result back with the video's URI.
        shadowOf(main).receiveResult(pick.intent, android.app.Activity.RESULT_OK, Intent().setData(video))
        // 90 is the 90 500 ms duration in whole seconds, the same value the duration part carries
        // below.
        frames { upload.showId == 90L }

        upload.binding!!.actionButton.performClick()
        val sent = api.request("POST", "/clips/").body.readUtf8()
        // The video part's file name begins with upload_.
        assertTrue(sent, sent.contains("name=\"video\"; filename=\"upload_") && sent.contains("my new cut"))
        // Each regex finds a part's header, then the blank line, then its value line: 90 for
        // duration, and 3 for shows on the next line.
        assertTrue(sent, Regex("name=\"duration\"[\\s\\S]*?\r\n\r\n90\r\n").containsMatchIn(sent))
        assertTrue(sent, Regex("name=\"shows\"[\\s\\S]*?\r\n\r\n3\r\n").containsMatchIn(sent))
        // bottomDivider shows once the upload has succeeded.
        frames { upload.binding!!.bottomDivider.visibility == View.VISIBLE }
    }

    /** A gallery's provider as the picker hands its video or picture on: it names the type by the name's extension, the resolver serves the bytes. */
    class PickedMedia : ContentProvider() {
        /**
         * Nothing to set up; returning true lets the provider start.
         */
        override fun onCreate() = true
        /**
         * For example, clip.mp4 gives mp4, which the mapping the test added turns into video/mp4;
         * an unmapped extension gives null.
         */
        override fun getType(uri: Uri) = MimeTypeMap.getSingleton().getMimeTypeFromExtension(uri.lastPathSegment!!.substringAfterLast('.'))
        /**
         * No rows are served; readers get the bytes through the resolver's stream supplier
         * instead.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        /**
         * The same authority is used in the URI and in the registration; getType is reached only
         * when the two match.
         */
        companion object { const val AUTHORITY = "picked.media" }
    }

    @Test
    fun editingMyProfileStartsFilledAndSavesAfterTheConfirmation() {
        // The saved profile, carrying the new name.
        api.answer("PUT", "/auth/profile", """{"id":7,"name":"Rana B","username":"rana"}""")
        val main = launchMain()
        val profile = profileTab(main)
        header(profile).editProfileBtn.performClick()
        val form = main.opened<UpdateProfileFragment>()
        // usernameLayout holds the name, Rana, not the username.
        assertEquals("Rana", form.binding!!.usernameLayout.editText!!.text.toString())
        form.binding!!.usernameLayout.editText!!.setText("Rana B")

        // twelfthButton saves the form after the confirmation dialog.
        form.binding!!.twelfthButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        val body = api.request("PUT", "/auth/profile").body.readUtf8()
        // A multipart body whose name part carries Rana B.
        assertTrue(body, body.contains("name=\"name\"") && body.contains("Rana B"))
        // Waits for the dialogs to close before going back.
        frames { ShadowDialog.getShownDialogs().none { it.isShowing } }
        // Back on the profile, its header loads again and shows what was saved.
        api.answer("GET", "/users/profile", """{"id":7,"name":"Rana B","username":"rana"}""")
        @Suppress("DEPRECATION") main.onBackPressed()
        // The header's text is trimmed before it is compared.
        frames { SessionJobsHost.views(profile.binding!!.recyclerView).any { it is android.widget.TextView && it.text.toString().trim() == "Rana B" } }
    }

    @Test
    fun addingASocialLinkSendsItAndTheButtonsFollowTheSavedLinks() {
        // The saved profile returns its links, and the form's buttons follow them.
        api.answer("PUT", "/auth/profile", """{"id":7,"name":"Rana","links":{"INSTAGRAM":"https://instagram.com/rana"}}""")
        val main = launchMain()
        header(profileTab(main)).editProfileBtn.performClick()
        val form = main.opened<UpdateProfileFragment>()
        // ninthButton stays hidden while no link is saved.
        assertEquals(View.GONE, form.binding!!.ninthButton.visibility)

        // secondButton opens the link dialog, which has an input_layout field.
        form.binding!!.secondButton.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<TextInputLayout>(R.id.input_layout)!!.editText!!.setText("https://instagram.com/rana")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // This PUT sends JSON with the link under INSTAGRAM, unlike the multipart name edit.
        assertEquals("https://instagram.com/rana", JSONObject(api.request("PUT", "/auth/profile").body.readUtf8()).getString("INSTAGRAM"))
        frames { form.binding!!.ninthButton.visibility == View.VISIBLE }
        // Once the link is saved, ninthButton shows and secondButton hides.
        assertEquals(View.GONE, form.binding!!.secondButton.visibility)
    }

    @Test
    fun someonesSocialLinksOpenFromTheirProfile() {
        // User 8's profile with one link, under INSTAGRAM.
        api.answer("GET", "/users/profile", """{"id":8,"name":"Omar","username":"omar","links":{"INSTAGRAM":"https://instagram.com/omar"}}""")
        val controller = SessionJobsHost.launchMainController()
        val main = controller.get()
        val profile = omarsProfile(main)
        header(profile).moreSocialMediaAccountsBtn.performClick()

        var sheet: SocialMediaAccountsSheet? = null
        frames { sheet = profile.childFragmentManager.fragments.filterIsInstance<SocialMediaAccountsSheet>().firstOrNull { it.binding != null }; sheet != null }
        // firstButton is hidden; secondButton stands for the one link.
        assertEquals(View.GONE, sheet!!.binding!!.firstButton.visibility)
        sheet!!.binding!!.secondButton.performClick()

        val opened = nextStarted(main)!!
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // A VIEW intent on the saved link.
        assertEquals(Uri.parse("https://instagram.com/omar"), opened.data)

        // Turned with the sheet open, the screen is made again without it.
        val again = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(again.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.none { it is SocialMediaAccountsSheet })
    }

    @Test
    fun theProfileTabsAddListCardCreatesAListThatItsSectionThenShows() {
        // The saved list answer, id 40.
        api.answer("POST", "/users/custom_lists", """{"id":40,"name":"Weekend","visibility":"PUBLIC"}""")
        val main = launchMain()
        val profile = profileTab(main)
        // Waits for the header first, so the sections under it are being laid out.
        header(profile)
        var add: app.ui.cards.MediaItemView? = null
        frames { add = SessionJobsHost.find(profile.binding!!.recyclerView, app.ui.cards.MediaItemView::class.java); add != null }
        // The add card reads as the create-list action, not as locked content.
        assertTrue(SessionJobsHost.shows(add!!, main.getString(R.string.create_new_list)))
        add!!.performClick()
        var sheet: CreateCustomListBottomSheet? = null
        frames { sheet = profile.childFragmentManager.fragments.filterIsInstance<CreateCustomListBottomSheet>().firstOrNull { it.binding != null }; sheet != null }

        // The name, then the public option of the toggle group, then apply.
        sheet!!.binding!!.editInput.setText("Weekend")
        sheet!!.binding!!.toggleGroup.check(R.id.type_public)
        sheet!!.binding!!.applyButton.performClick()

        val sent = JSONObject(api.request("POST", "/users/custom_lists").body.readUtf8())
        assertEquals("Weekend", sent.getString("name"))
        assertEquals("PUBLIC", sent.getString("visibility"))
        // The list is laid out on each frame, so the new section's row is drawn before its text is
        // looked for.
        frames { SessionJobsHost.layOut(profile.binding!!.recyclerView); SessionJobsHost.views(profile.binding!!.recyclerView).any { it is android.widget.TextView && it.text.toString() == "Weekend" } }
    }
}
