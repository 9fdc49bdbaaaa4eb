/*
 * Checks links between screens that several flows share: a featured home card opening its title
 * page, and the home toolbar's search and notifications buttons. Each test launches MainActivity
 * against a fresh SessionJobsHost that answers registered paths with canned JSON and records
 * requests. Screens are found in the activity's fragment manager once their views exist. Lists are
 * moved forward one frame at a time so their rows are laid out before they are read.
 */
package co.torvotro.cinema.jobs

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import app.ui.cards.AutoScrollCarousel
import app.ui.cards.SectionCardView2
import co.torvotro.cinema.R
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.launchMain
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.storeCustomerStatus
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.token
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.waitUntil
import co.torvotro.cinema.model.data_models.response_models.User
import co.torvotro.cinema.utilities.Constants
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.view.activities.MainActivity
import co.torvotro.cinema.view.adapters.SectionViewHolder
import co.torvotro.cinema.view.fragments.DiscoverFragment
import co.torvotro.cinema.view.fragments.MoreFragment
import co.torvotro.cinema.view.fragments.NotificationsViewpagerFragment
import co.torvotro.cinema.view.fragments.PostFragment
import co.torvotro.cinema.view.fragments.ProfileFragment
import co.torvotro.cinema.view.fragments.SearchFragment
import com.orhanobut.hawk.Hawk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The shared joins: section tables, card clicks and screen keys, reached from the app's start. */
@RunWith(RobolectricTestRunner::class)
class SharedJoinsJobsTest {
    private lateinit var api: SessionJobsHost

    @Before
    fun setUp() {
        api = SessionJobsHost().start()
        storeCustomerStatus()
    }

    @After
    fun tearDown() = api.server.shutdown()

    /**
     * Waits for a fragment of type T with a created view, then returns the first such fragment;
     * fragments that have no view yet are skipped.
     */
    private inline fun <reified T : Fragment> MainActivity.opened(): T {
        waitUntil { supportFragmentManager.fragments.any { it is T && it.view != null } }
        return supportFragmentManager.fragments.filterIsInstance<T>().first { it.view != null }
    }

    /** Like waitUntil, with the main looper's clock moving a frame at a time, so lists lay out their rows. */
    private fun frames(done: () -> Boolean) = waitUntil {
        // 16 ms per pass is about one frame at 60 Hz. Each pass lets RecyclerView layout and
        // posted work run before done is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        done()
    }

    /**
     * single() requires exactly one DiscoverFragment in the activity.
     */
    private fun MainActivity.home() = supportFragmentManager.fragments.filterIsInstance<DiscoverFragment>().single()

    @Test
    fun aFeaturedMovieCardOpensItsTitlePageWithTheInfoBlocksButtons() {
        // One featured section holding one MOVIE card with id 31; the next answer serves that
        // title's page.
        api.answer("GET", "/home", """{"sections":[{"id":5,"section_type":"featured","type":"featured","title":"Featured",
            "data":[{"id":31,"card_type":"featured","type":"MOVIE","title":"Dune"}]}]}""")
        api.answer("GET", "/shows/shows/dynamic/31", """{"post_info":{"id":31,"type":"MOVIE","title":"Dune","episode_id":501},"sections":[]}""")
        val main = launchMain()
        val list = main.home().binding!!.recyclerView

        // Position 0 is the featured section, and its container is expected to be an
        // AutoScrollCarousel.
        frames { list.findViewHolderForAdapterPosition(0) != null }
        val featured = (list.findViewHolderForAdapterPosition(0) as SectionViewHolder).container as AutoScrollCarousel
        frames { featured.carousel.childCount > 0 }
        // Clicking the first carousel child opens PostFragment, with POST_TYPE MOVIE taken from
        // the card's type.
        featured.carousel.getChildAt(0).performClick()

        val title = main.opened<PostFragment>()
        assertEquals("MOVIE", title.requireArguments().getString("POST_TYPE"))
        // Confirms that the title page fetched its content for id 31.
        api.request("GET", "/shows/shows/dynamic/31")
        val rows = title.binding!!.recyclerView
        frames { rows.findViewHolderForAdapterPosition(0) != null }
        val info = (rows.findViewHolderForAdapterPosition(0) as SectionViewHolder).container as SectionCardView2
        // play, add to list, share and report are the info block's own buttons
        assertTrue(listOf(info.b.secondaryButton, info.b.headerLayout, info.b.extraLayout2, info.b.extraLayout).all { it.hasOnClickListeners() })
    }

    @Test
    fun theHomeToolbarOpensSearchAndTheNotificationsInbox() {
        val main = launchMain()
        val toolbar = main.home().binding!!.toolBarView.binding

        // Each click opens its screen, and opened waits until that screen's view exists.
        toolbar.search.performClick()
        main.opened<SearchFragment>()
        toolbar.constraint.performClick()
        main.opened<NotificationsViewpagerFragment>()
    }
}
