/*
 * Loads a friends-favorites list for a given id from the shared MainRepository on the IO
 * dispatcher and posts the Results, which may be null, to friendsFavorites for observers.
 */
package co.torvotro.cinema.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.torvotro.cinema.model.data_models.response_models.FriendsFavorites
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.model.repositories.MainRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FriendsFavoritesViewModel : ViewModel() {
    private val repository: MainRepository
    @JvmField
    val friendsFavorites: MutableLiveData<Results<FriendsFavorites?>?>

    init {
        repository = MainRepository.instance()
        friendsFavorites = MutableLiveData<Results<FriendsFavorites?>?>()
    }

    fun getFriendsFavorites(id: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val response: Results<FriendsFavorites?>? = repository.getFriendsFavorites(id)
            // postValue is needed because this runs off the main thread; overlapping responses
            // overwrite each other in the order they arrive.
            friendsFavorites.postValue(response)
        }
    }
}
