package co.torvotro.cinema.jobs

import android.content.Intent
import android.net.Uri
import android.view.View
import co.torvotro.cinema.model.data_models.dto_models.UpdateProfileDto
import co.torvotro.cinema.model.data_models.response_models.Connection
import co.torvotro.cinema.model.data_models.response_models.User
import co.torvotro.cinema.model.data_models.response_models.UserProfile
import co.torvotro.cinema.model.data_models.response_models.UserSocialMediaLinks
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.view.dialogs.SocialMediaAccountsSheet
import co.torvotro.cinema.view.dialogs.WatchPartyMiniProfileBottomSheet
import co.torvotro.cinema.view.fragments.UpdateProfileFragment.Companion.createFormDataBody
import co.torvotro.cinema.view_model.AuthViewModel
import co.torvotro.cinema.view_model.ProfileViewModel
import com.orhanobut.hawk.Hawk
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** Profiles: someone's profile and follow, followers/following, editing one's own, social links, the watch-party card. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest : ServerJobsTest() {

    @Before
    fun signedInAsUser8() {
        Hawk.put("USER", User(id = 8))
    }

    private fun sent() = generateSequence { server.takeRequest(1, TimeUnit.SECONDS) }.map { "${it.method} ${it.path}" }.toList()

    @Test
    fun anotherUsersProfileLoadsByIdAndCanBeFollowedWhileMyOwnLoadsWithoutOne() {
        repeat(5) { reply("""{"id":7,"name":"Rana","followers":3}""") }
        val viewModel = ProfileViewModel()

        viewModel.fetchProfileSections(7)
        assertEquals("Rana", (await(viewModel.userProfileLiveData) as Results.Success).data!!.name)
        await(viewModel.profileSectionsLiveData)
        viewModel.followUser(7)
        await(viewModel.followLiveData)
        viewModel.fetchProfileSections(8)

        val requests = sent()
        assertEquals(setOf("GET /users?userId=7", "GET /users/profile?userId=7"), requests.take(2).toSet())
        assertEquals("POST /users/follows?following_id=7", requests[2])
        assertEquals(setOf("GET /users", "GET /users/profile"), requests.drop(3).toSet())
    }

    @Test
    fun followersAreAskedWithTheKnownIdsAndFollowingIsPaged() {
        reply("""{"followers":[{"id":1}],"total_count":1,"privacy_status":"PUBLIC"}""")
        reply("""{"following":[{"id":2},{"id":3}],"total_count":2}""")
        val viewModel = ProfileViewModel()

        viewModel.getUserFollowers(arrayListOf(1, 2), 7, 1)
        val followers = request()
        assertEquals("/users/follows/user_followers/7", followers.requestUrl!!.encodedPath)
        assertEquals("[1,2]", followers.requestUrl!!.queryParameter("followerIds"))
        assertEquals("1", followers.requestUrl!!.queryParameter("page_number"))
        assertEquals(1, ((await(viewModel.userFollowersLiveData) { it is Results.Success } as Results.Success).data as Connection).totalCount)
        // the followers' loading state stays on the followers' list
        assertNull(viewModel.followingUsersLiveData.value)

        viewModel.getFollowingUsers(7, 2)
        assertEquals("/users/follows/user_following/7?page_size=20&page_number=2", request().path)
        assertEquals(2, (await(viewModel.followingUsersLiveData) { it is Results.Success } as Results.Success).data!!.following!!.size)
    }

    @Test
    fun editingMyProfileSendsTheFormAndASocialLinkSendsItsNetworksKey() {
        reply("""{"id":8,"name":"Rana B"}""")
        reply("""{"id":8}""")
        val viewModel = AuthViewModel()
        fun part(value: String) = createFormDataBody(value)

        viewModel.editProfile(UpdateProfileDto(part("Rana B"), part("rana"), part("new-pass"), part("old-pass"), part("hi"), part("2000-01-01"), part("F")))
        val form = request()
        assertEquals("PUT /auth/profile", "${form.method} ${form.path}")
        val parts = form.body.readUtf8().split(Regex("--[^\r\n]+\r\n")).mapNotNull { part ->
            Regex("name=\"([^\"]+)\"[\\s\\S]*?\r\n\r\n([\\s\\S]*)\r\n$").find(part)?.let { it.groupValues[1] to it.groupValues[2] }
        }.toMap()
        assertEquals(mapOf("name" to "Rana B", "username" to "rana", "bio" to "hi", "old_password" to "old-pass",
            "new_password" to "new-pass", "birth_date" to "2000-01-01", "gender" to "F"), parts)
        await(viewModel.linkUpdateResult) { it is Results.Success<*> }

        viewModel.updateSocialMediaLinks("instagram", "https://instagram.com/rana")
        val link = request()
        assertEquals("PUT /auth/profile", "${link.method} ${link.path}")
        assertEquals("https://instagram.com/rana", JSONObject(link.body.readUtf8()).getString("INSTAGRAM"))
    }

    @Test
    fun someonesSocialLinksShowOnlyTheirNetworksAndOpenTheLink() {
        val host = JobsHost.launch()
        val sheet = SocialMediaAccountsSheet(UserSocialMediaLinks(instagram = "https://instagram.com/rana"))
        sheet.show(host.supportFragmentManager, null)
        idleMain()

        assertEquals(View.GONE, sheet.binding!!.firstButton.visibility)
        sheet.binding!!.secondButton.performClick()

        val opened = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("https://instagram.com/rana"), opened.data)
    }

    @Test
    fun theWatchPartyCardLoadsTheMemberAndItsButtonFollowsThem() {
        reply("""{"id":7,"name":"Rana","is_following_him":false}""")
        reply("{}")
        val host = JobsHost.launch()
        val changes = mutableListOf<Pair<Int, Boolean>>()
        val card = WatchPartyMiniProfileBottomSheet.newInstance(7, "Rana", null).apply { onFollowChange = { id, now -> changes += id to now } }
        card.show(host.supportFragmentManager, null)
        idleMain()
        assertEquals("/users/profile?userId=7", request().path)
        repeat(5) { idleMain() }

        card.binding!!.list.performClick()
        idleMain()

        assertEquals("POST /users/follows?following_id=7", request().let { "${it.method} ${it.path}" })
        assertEquals(listOf(7 to true), changes)
        assertTrue(card.isFollowing)
    }
}
