/*
 * Covers the public catalogue, the app's no-login screens, by building PublicActivity and reading
 * the fragment that its NavHostFragment currently shows. List sizes are checked against the
 * TitleCatalog entries. A movie row is bound by hand so a tap on it can open its title page, whose
 * button must then start a view intent for that title's URL. No mock server is used.
 */
package co.torvotro.cinema.jobs

import android.content.Intent
import android.widget.FrameLayout
import androidx.navigation.fragment.NavHostFragment
import app.catalog.TitleCatalog
import co.torvotro.cinema.R
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.nextStarted
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.waitUntil
import co.torvotro.cinema.view.public_app.MoviesPublicFragment
import co.torvotro.cinema.view.public_app.PostPublicFragment
import co.torvotro.cinema.view.public_app.PublicActivity
import co.torvotro.cinema.view.public_app.SeriesPublicFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Section O of the jobs: the public (no-login, non-customer) catalogue. */
@RunWith(RobolectricTestRunner::class)
class PublicJobsTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own activity, fully set up
     * through resume.
     */
    private val activity = Robolectric.buildActivity(PublicActivity::class.java).setup().get()
    private val host = activity.supportFragmentManager.findFragmentById(R.id.publicNavHostFragment) as NavHostFragment

    /**
     * The NavHost's primary navigation fragment is the destination on screen, polled until it is a
     * T.
     */
    private inline fun <reified T> current(): T {
        waitUntil { host.childFragmentManager.primaryNavigationFragment is T }
        return host.childFragmentManager.primaryNavigationFragment as T
    }

    @Test
    fun publicCatalogueListsTheMoviesAndTheSeries() {
        // The movies tab is the start destination, with one row per catalogue movie.
        assertEquals(TitleCatalog.movies.size, current<MoviesPublicFragment>().binding!!.list.adapter!!.itemCount)

        // Selecting the bottom bar item navigates to the series destination.
        activity.binding.navigationView.selectedItemId = R.id.seriesPublicFragment

        assertEquals(TitleCatalog.shows.size, current<SeriesPublicFragment>().binding!!.list.adapter!!.itemCount)
    }

    @Test
    fun aChosenTitleShowsItsPageAndItsButtonPlaysTheTrailer() {
        val list = current<MoviesPublicFragment>().binding!!.list
        // The row is made and bound by hand instead of laid out: a throwaway FrameLayout serves as
        // parent, with view type 0, and the cast below lets bindViewHolder accept it.
        val row = list.adapter!!.createViewHolder(FrameLayout(activity), 0)
        @Suppress("UNCHECKED_CAST")
        (list.adapter as androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>)
            .bindViewHolder(row, 1)
        row.itemView.performClick()

        val page = current<PostPublicFragment>().binding!!
        // Position 1 was bound above, so the page must be the second catalogue movie's.
        val chosen = TitleCatalog.movies[1]
        assertEquals(chosen.title, page.titleView.text.toString())
        page.actionButton.performClick()
        // The button starts a view intent whose data is the title's URL.
        val trailer = nextStarted(activity)!!
        assertEquals(Intent.ACTION_VIEW, trailer.action)
        assertEquals(chosen.url, trailer.dataString)
    }
}
