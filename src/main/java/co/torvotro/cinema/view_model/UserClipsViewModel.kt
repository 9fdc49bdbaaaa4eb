/*
 * Fetches one page of a user's clips on the IO dispatcher and posts the repository result to
 * clips, where each call replaces the previous page.
 */
package co.torvotro.cinema.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.model.repositories.MainRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserClipsViewModel : ViewModel() {
    private val repository = MainRepository.instance()

    val clips = MutableLiveData<Results<Any?>>()

    /**
     * By default this asks for page 1 with an empty search, passed as userId, search, page.
     */
    fun getUserClips(userId: Int, page: Int = 1, search: String = "") {
        viewModelScope.launch(Dispatchers.IO) {
            clips.postValue(
                repository.getUserClips(
                    userId,
                    search,
                    page
                )
            )
        }
    }
}
