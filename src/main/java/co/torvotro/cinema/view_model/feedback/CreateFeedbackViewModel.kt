/*
 * Backs a feedback form that either creates a new post or edits an existing one, and suggests
 * similar posts while the user types. Each network action hands fetchInto one of the LiveData
 * fields together with a repository call, so every kind of request has its own observable outcome.
 * Text written into searchQuery drives the similar-posts lookup through a flow collected in
 * viewModelScope for the view model's whole lifetime. Editing needs loadPostForEdit to succeed
 * before submitUpdate, because the update takes its post number from the stored editingPost.
 */
package co.torvotro.cinema.view_model.feedback

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feedback.Attachment
import co.torvotro.cinema.model.data_models.dto_models.feedback.CreateFeedbackPostDto
import co.torvotro.cinema.model.data_models.dto_models.feedback.FeedbackAttachmentDto
import co.torvotro.cinema.model.data_models.dto_models.feedback.UpdateFeedbackPostDto
import co.torvotro.cinema.model.data_models.response_models.feedback.CreateFeedbackResponse
import co.torvotro.cinema.model.data_models.response_models.feedback.FeedbackPost
import co.torvotro.cinema.model.data_models.response_models.feedback.FeedbackTag
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.model.repositories.FeedbackRepository
import co.torvotro.cinema.utilities.OneSignalManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CreateFeedbackViewModel : ViewModel() {
    private val repository = FeedbackRepository.instance()

    val existingAttachments: ArrayList<String> = ArrayList()
    val removedAttachments: ArrayList<String> = ArrayList()
    val newAttachments: ArrayList<Attachment> = ArrayList()

    /**
     * A null value in these holders marks a cleared or skipped result, as posted for short queries
     * and for updates with no post loaded.
     */
    val tagsResult = MutableLiveData<Results<List<FeedbackTag>>?>()
    val similarPostsResult = MutableLiveData<Results<List<FeedbackPost>>?>()
    val createResult = MutableLiveData<Results<CreateFeedbackResponse>?>()
    val updateResult = MutableLiveData<Results<Unit>?>()
    val editPostResult = MutableLiveData<Results<FeedbackPost>?>()

    /** The one tag chip selected on the form (a post carries at most one tag); null when none. */
    var selectedTag: String? = null
    var editingPost: FeedbackPost? = null
    var isSubmitting = false

    val searchQuery = MutableStateFlow("")
    private var searchJob: Job? = null
    var lastQuery: String? = null

    init {
        // Similar posts are only looked up once the query has at least 3 characters
        searchQuery
            .onEach { query ->
                if (query.length >= 3) {
                    // Cancel the previous lookup first so a slower, older query cannot overwrite
                    // results for the newer one. A StateFlow never emits an identical query twice
                    // in a row, so it never restarts a lookup.
                    searchJob?.cancel()
                    // fetchInto returns the lookup's Job, kept in searchJob so the next query, or
                    // a shortened one, can cancel it.
                    searchJob = fetchInto(similarPostsResult) {
                        repository.getSimilarPosts(query)
                    }
                } else {
                    // Cancelling here keeps a lookup still running for a longer query, such as
                    // "abc" cut back to "ab", from posting results after the list is cleared.
                    searchJob?.cancel()
                    similarPostsResult.postValue(null)
                }
            }
            .launchIn(viewModelScope)
    }

    fun loadTags() {
        fetchInto(tagsResult) { repository.getTags() }
    }

    fun loadPostForEdit(id: Int) {
        fetchInto(editPostResult) {
            // also passes the result on unchanged, so editPostResult gets the same result whatever
            // it holds.
            repository.getPost(id).also { result ->
                if (result is Results.Success) {
                    // Only a success with non-null data replaces editingPost; a failed load keeps
                    // whatever post was stored before.
                    result.data?.let { editingPost = it }
                }
            }
        }
    }

    fun submitCreate(
        subject: String,
        description: String,
        tags: List<String>,
        attachments: List<FeedbackAttachmentDto>
    ) {
        fetchInto(createResult) {
            val dto = CreateFeedbackPostDto(subject, description, tags, attachments)
            repository.createPost(dto).also { result ->
                if (result is Results.Success<*>) {
                    // The trigger is added only after a successful create, never for failures.
                    OneSignalManager.addTrigger(OneSignalManager.Trigger.FeedbackPosted)
                }
            }
        }
    }

    fun submitUpdate(
        title: String,
        attachments: List<FeedbackAttachmentDto>,
        description: String
    ) {
        // With no loaded post there is no number to update, so null is posted and no request is
        // made.
        val number = editingPost?.number ?: run {
            updateResult.postValue(null)
            return
        }
        fetchInto(updateResult) {
            val dto = UpdateFeedbackPostDto(title, description, attachments)
            repository.updatePost(number, dto)
        }
    }

    companion object
}
