/*
 * Fetches one page of clips on the IO dispatcher and publishes the repository's result through
 * showClips, which observers read on the main thread.
 */
package co.torvotro.cinema.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.model.data_models.response_models.UserClips
import co.torvotro.cinema.model.repositories.MainRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CommunityClipsViewModel : ViewModel() {
    private val repository: MainRepository = MainRepository.instance()
    val showClips = MutableLiveData<Results<UserClips>>()

    fun getShowClips(page: Int, pageSize: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val results = repository.getShowClips(page, pageSize)
            // postValue hands the result to the main thread, so if two pages finish before it
            // runs, only the later one is delivered.
            showClips.postValue(results)
        }
    }
}
