/*
 * Runs comment operations for clips and shows on background coroutines and exposes each outcome as
 * LiveData for the screen to observe. Each public method launches a job in viewModelScope on
 * Dispatchers.IO, calls one MainRepository method and posts the returned Results to the matching
 * LiveData. Clip and show variants of one action write to the same LiveData, so observers cannot
 * tell which kind produced a value. Calls do not wait for one another, and results arrive in the
 * order the repository finishes.
 */
package co.torvotro.cinema.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.torvotro.cinema.model.data_models.dto_models.CommentDto
import co.torvotro.cinema.model.data_models.response_models.Comment
import co.torvotro.cinema.model.data_models.response_models.Comments
import co.torvotro.cinema.model.data_models.response_models.Replies
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.model.repositories.MainRepository
import co.torvotro.cinema.utilities.OneSignalManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CommentsViewModel : ViewModel() {

    /**
     * One repository instance, taken from MainRepository.instance(), serves every call in this
     * class.
     */
    private val repository: MainRepository = MainRepository.instance()

    /**
     * Clip and show fetches both post here, so if both run, the one that finishes last overwrites
     * the other.
     */
    val comments = MutableLiveData<Results<Comments>>()
    /**
     * Deleted comments and deleted replies post to separate LiveData, even though they use the
     * same repository calls.
     */
    val deleteCommentResult = MutableLiveData<Results<Any>>()
    val deleteReplyResult = MutableLiveData<Results<Any>>()
    val addCommentResult = MutableLiveData<Results<Comment>>()
    val addReplyResult = MutableLiveData<Results<Comment>>()
    val editCommentResult = MutableLiveData<Results<Comment>>()

    // The comments screen observes the same results under these names.
    val deleteComment get() = deleteCommentResult
    val addComment get() = addCommentResult
    val addReply get() = addReplyResult
    val editComment get() = editCommentResult

    /**
     * Holds the latest page of replies from fetchReplies, for either clips or shows.
     */
    val replies = MutableLiveData<Results<Replies>>()
    val muteResult = MutableLiveData<Results<Any>>()
    val unmuteResult = MutableLiveData<Results<Any>>()

    fun fetchClipComments(clipId: Int, page: Int) {
        // postValue is needed because this runs off the main thread, and several posts made before
        // the main thread runs deliver only the last one; the job is cancelled when the ViewModel
        // is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.getClipsComments(clipId, page)
            comments.postValue(result)
        }
    }

    fun fetchComments(mediaId: Int, page: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.getComments(mediaId, page)
            comments.postValue(result)
        }
    }

    fun deleteClipComment(commentId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.deleteClipComment(commentId)
            deleteCommentResult.postValue(result)
        }
    }

    /**
     * Uses the same repository call as deleteClipComment and differs only in posting to
     * deleteReplyResult, so reply screens can react separately.
     */
    fun deleteClipCommentReply(replyId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.deleteClipComment(replyId)
            deleteReplyResult.postValue(result)
        }
    }

    fun deleteShowComment(commentId: Int, mediaId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.deleteShowComment(commentId, mediaId)
            deleteCommentResult.postValue(result)
        }
    }

    /**
     * Passes the reply id where deleteShowComment takes a comment id, and posts to
     * deleteReplyResult.
     */
    fun deleteShowCommentReply(replyId: Int, mediaId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.deleteShowComment(replyId, mediaId)
            deleteReplyResult.postValue(result)
        }
    }

    fun addClipComment(clipId: Int, body: CommentDto) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.addClipComment(clipId, body)
            addCommentResult.postValue(result)

            // The in-app message fires only on success, and it fires after the result is posted; a
            // failure is still posted but triggers nothing.
            if (result is Results.Success<*>) {
                OneSignalManager.triggerInAppMessage(OneSignalManager.Trigger.CommentPosted)
            }
        }
    }

    /**
     * Sends the body through addClipComment with the clip id, like a new comment, but posts to
     * addReplyResult and triggers no in-app message.
     */
    fun addClipReply(clipId: Int, body: CommentDto) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.addClipComment(clipId, body)
            addReplyResult.postValue(result)

        }
    }

    fun addShowComment(id: Int, body: CommentDto) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.addShowCommentAndReplies(id, body)
            addCommentResult.postValue(result)

            if (result is Results.Success<*>) {
                OneSignalManager.triggerInAppMessage(OneSignalManager.Trigger.CommentPosted)
            }
        }
    }

    /**
     * Shares addShowCommentAndReplies with addShowComment; only the target LiveData differs, and
     * no in-app message fires.
     */
    fun addShowReply(id: Int, body: CommentDto) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.addShowCommentAndReplies(id, body)
            addReplyResult.postValue(result)
        }
    }

    /** Replies from the comments screen go to the show post. */
    fun addReply(postId: Int, body: CommentDto) = addShowReply(postId, body)

    fun editClipComment(id: Int, body: CommentDto) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.editClipComment(id, body)
            editCommentResult.postValue(result)
        }
    }

    fun editShowComment(id: Int, body: CommentDto) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.editShowComment(id, body)
            editCommentResult.postValue(result)
        }
    }

    /**
     * For example, fetchReplies(5, 2, true) loads page 2 of the clip replies for comment 5, and
     * false loads the show replies instead.
     */
    fun fetchReplies(commentId: Int, page: Int, shouldFetchClip: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = if (shouldFetchClip) {
                repository.getClipCommentReplies(commentId, page)
            } else {
                repository.getShowCommentReplies(commentId, page)
            }

            replies.postValue(result)
        }
    }

    /**
     * isClip selects the clip or show mute endpoint, and both post to muteResult.
     */
    fun muteComment(commentId: Int, isClip: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = if (isClip) {
                repository.muteClipComment(commentId)
            } else {
                repository.muteShowComment(commentId)
            }

            muteResult.postValue(result)
        }
    }


    /**
     * This mirrors muteComment, with the outcome posted to unmuteResult.
     */
    fun unmuteComment(commentId: Int, isClip: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = if (isClip) {
                repository.unmuteClipComment(commentId)

            } else {
                repository.unmuteShowComment(commentId)
            }

            unmuteResult.postValue(result)
        }
    }

}
