/*
 * Loads a page of feedback votes from the shared repository into votersResult, which shows Loading
 * and then the repository's result. Each loadVoters call cancels the one before it, so only the
 * latest requested page reaches votersResult.
 */
package co.torvotro.cinema.view_model.feedback

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.model.data_models.response_models.feedback.FeedbackVote
import co.torvotro.cinema.model.repositories.FeedbackRepository
import kotlinx.coroutines.Job

class FeedbackVotersViewModel : ViewModel() {

    val votersResult = MutableLiveData<Results<List<FeedbackVote>>>()

    private val repository: FeedbackRepository = FeedbackRepository.instance()
    private var votersJob: Job? = null

    fun loadVoters(page: Int) {
        votersJob?.cancel()
        votersJob = fetchInto(target = votersResult) {
            repository.getVotes(page)
        }
    }
}
