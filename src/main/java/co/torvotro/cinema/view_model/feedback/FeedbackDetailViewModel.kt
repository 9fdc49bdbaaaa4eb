/*
 * Drives the detail screen of one feedback post: each public method hands a repository call and
 * its own LiveData to fetchInto, and some keep the Job it returns. Vote, subscription and reaction
 * toggles drop a new request while their stored Job is still active. Comment loading instead
 * cancels the previous Job and starts over. Adding, editing and deleting comments keep no Job and
 * are never blocked. A successful vote also sets an in-app message trigger.
 */
package co.torvotro.cinema.view_model.feedback

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.torvotro.cinema.model.data_models.dto_models.feedback.CreateFeedbackCommentDto
import co.torvotro.cinema.model.data_models.dto_models.feedback.FeedbackAttachmentDto
import co.torvotro.cinema.model.data_models.dto_models.feedback.UpdateFeedbackCommentDto
import co.torvotro.cinema.model.data_models.response_models.feedback.FeedbackCommentsPage
import co.torvotro.cinema.model.data_models.response_models.feedback.FeedbackCreateCommentResponse
import co.torvotro.cinema.model.data_models.response_models.feedback.FeedbackPost
import co.torvotro.cinema.model.data_models.response_models.feedback.FeedbackReactionToggleResponse
import co.torvotro.cinema.model.data_models.response_models.feedback.FeedbackVoteToggleResponse
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.model.repositories.FeedbackRepository
import co.torvotro.cinema.utilities.OneSignalManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.onesignal.OneSignal
import kotlinx.coroutines.Job
import app.ui.OneSignalTriggers

class FeedbackDetailViewModel : ViewModel() {
    private val repository = FeedbackRepository.instance()

    /**
     * These Jobs are null until the first call of their action and are kept only so later calls
     * can check or cancel them.
     */
    private var loadCommentsJob: Job? = null
    private var voteJob: Job? = null
    private var subscriptionJob: Job? = null
    private var reactionJob: Job? = null

    /**
     * Each action has its own LiveData, so observers can tell which request a Results value
     * answers.
     */
    val postState = MutableLiveData<Results<FeedbackPost>?>()
    val commentsState = MutableLiveData<Results<FeedbackCommentsPage>?>()
    val voteState = MutableLiveData<Results<FeedbackVoteToggleResponse>?>()
    val subscriptionState = MutableLiveData<Results<Unit>?>()
    val addCommentState = MutableLiveData<Results<FeedbackCreateCommentResponse>?>()
    val editCommentState = MutableLiveData<Results<Unit>?>()
    val deleteCommentState = MutableLiveData<Results<Unit>?>()
    val reactionState = MutableLiveData<Results<FeedbackReactionToggleResponse>?>()

    /** Pull-to-refresh reloads the post and its comments. */
    fun refresh(feedbackId: Int) {
        loadPost(feedbackId)
        loadComments(feedbackId)
    }

    fun loadPost(feedbackId: Int) {
        fetchInto(postState) { repository.getPost(feedbackId) }
    }

    /**
     * Cancela la carga previa de comentarios antes de iniciar una nueva.
     */
    fun loadComments(feedbackId: Int) {
        loadCommentsJob?.cancel()
        loadCommentsJob = fetchInto(commentsState) {
            // Only page 1 is requested here, so a reload always starts from the first page.
            repository.getComments(feedbackId, page = 1)
        }
    }

    fun toggleVote(feedbackId: Int) {
        // isActive is false for a null, finished or cancelled Job. A tap during a running vote is
        // dropped rather than queued, and the next tap after it completes goes through.
        if (voteJob?.isActive == true) return
        // A successful vote fires the in-app message trigger
        voteJob = fetchInto(voteState) {
            val res = repository.toggleVote(feedbackId)
            // The type argument is erased at runtime, so the check uses a star projection. Any
            // non-success value skips the trigger and is still returned.
            if (res is Results.Success<*>) {
                val trigger = OneSignalManager.Trigger.FeedbackVoted
                // The trigger call is serialized on the shared OneSignalTriggers lock so it never runs at
                // the same time as other OneSignal calls guarded by that lock.
                synchronized(OneSignalTriggers.lock) {
                    try {
                        OneSignal.InAppMessages.addTrigger(trigger.key, "true")
                    } catch (e: Exception) {
                        // A trigger failure is recorded and swallowed, so it never replaces the
                        // vote result.
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }
            // The repository result is returned unchanged whether or not the trigger ran.
            res
        }
    }

    fun toggleSubscription(feedbackId: Int, isSubscribed: Boolean) {
        if (subscriptionJob?.isActive == true) return
        subscriptionJob = fetchInto(subscriptionState) {
            // isSubscribed is the current state. Passing true calls unsubscribe and passing false
            // calls subscribe.
            if (isSubscribed) repository.unsubscribe(feedbackId) else repository.subscribe(feedbackId)
        }
    }

    fun addComment(feedbackId: Int, content: String, attachments: List<FeedbackAttachmentDto>) {
        // No Job is kept or checked, so two quick calls send two comments.
        fetchInto(addCommentState) {
            repository.addComment(feedbackId, CreateFeedbackCommentDto(content, attachments))
        }
    }

    fun editComment(feedbackId: Int, commentId: Int, content: String, attachments: List<FeedbackAttachmentDto>) {
        fetchInto(editCommentState) {
            repository.updateComment(feedbackId, commentId, UpdateFeedbackCommentDto(content, attachments))
        }
    }

    fun deleteComment(feedbackId: Int, commentId: Int) {
        fetchInto(deleteCommentState) {
            repository.deleteComment(feedbackId, commentId)
        }
    }

    fun toggleReaction(feedbackId: Int, commentId: Int, emoji: String) {
        // One Job covers every comment and emoji, so while any reaction is running, a reaction on
        // a different comment is dropped too.
        if (reactionJob?.isActive == true) return
        reactionJob = fetchInto(reactionState) {
            repository.toggleReaction(feedbackId, commentId, emoji)
        }
    }

    companion object
}
