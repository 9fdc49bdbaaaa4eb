/*
 * Holds the feedback list screen's state and loads pages of posts and the tag list into LiveData
 * through fetchInto. Search text goes through a StateFlow collected from init, and each new value
 * reloads page 1. Sort changes and refreshAfterMutation reload page 1 directly. Changing
 * selectedGenres or selectedTags does nothing until the next loadPage call.
 */
package co.torvotro.cinema.view_model.feedback

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.model.data_models.response_models.feedback.FeedbackPostsPage
import co.torvotro.cinema.model.data_models.response_models.feedback.FeedbackTag
import co.torvotro.cinema.model.repositories.FeedbackRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class FeedbackListViewModel : ViewModel() {
    private val repository: FeedbackRepository = FeedbackRepository.instance()

    val pagesResult = MutableLiveData<Results<FeedbackPostsPage>>()
    val tagsResult = MutableLiveData<Results<List<FeedbackTag>>>()


    private var pageJob: Job? = null
    private var tagsJob: Job? = null

    var sortOrder = "trending"
    var selectedGenres = emptySet<String>()
    var selectedTags = emptySet<String>()

    private val searchQuery = MutableStateFlow("")
    /**
     * Set only by the collector in init. loadPage reads this value, not searchQuery.
     */
    private var query: String? = null

    fun setSearchQuery(query: String) {
        searchQuery.value = query
    }

    init {
        // A StateFlow only emits distinct values, so every emission is a new query.
        searchQuery
            .onEach {
                // Stored before loadPage so that the request uses the new text.
                query = it
                loadPage(1)
            }
            .launchIn(viewModelScope)
    }

    /** A new sort order reloads from page 1. */
    fun setSort(order: String) {
        sortOrder = order
        loadPage(1)
    }

    fun search(query: String) = setSearchQuery(query)

    fun clearSearch() = setSearchQuery("")

    /** After a post is created or changed the list reloads from page 1. */
    fun refreshAfterMutation() = loadPage(1)

    fun loadPage(page: Int) {
        // Cancelling first stops an older, slower request from writing its page over a newer one.
        // A cancelled job never reaches its second write to pagesResult.
        pageJob?.cancel()
        pageJob = fetchInto(target = pagesResult) {
            // An empty filter set is sent as null, not as an empty string. For example,
            // setOf("drama", "comedy") becomes "drama,comedy".
            repository.getPosts(
                query = query,
                sort = sortOrder,
                genres = selectedGenres.ifEmpty { null }?.joinToString(","),
                tags = selectedTags.ifEmpty { null }?.joinToString(","),
                page = page
            )
        }
    }

    fun loadTags() {
        tagsJob?.cancel()
        tagsJob = fetchInto(target = tagsResult) {
            repository.getTags()
        }
    }

    companion object {}
}
