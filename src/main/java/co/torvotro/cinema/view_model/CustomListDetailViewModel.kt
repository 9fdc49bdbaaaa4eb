/*
 * Fetches and changes one custom list and its items through the repository. Each call runs on the
 * IO dispatcher and posts its result to its own LiveData, so observers can tell operations apart.
 * Only fetchList and deleteCustomList publish Loading first; the rest post just the final result.
 */
package co.torvotro.cinema.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.model.repositories.MainRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import viewmodel.RemoveItemResult

class CustomListDetailViewModel : ViewModel() {
    private val repository: MainRepository = MainRepository.instance()

    val list = MutableLiveData<Results<Any>>()
    val items = MutableLiveData<Results<Any>>()
    val likeResult = MutableLiveData<Results<Any>>()
    val unlikeResult = MutableLiveData<Results<Any>>()
    val deleteResult = MutableLiveData<Results<Any>>()
    val reorderResult = MutableLiveData<Results<Any>>()
    val removeResult = MutableLiveData<RemoveItemResult>()

    fun fetchList(listId: Int) {
        // This value is set synchronously, so the call must run on the main thread, and observers
        // see Loading before the posted result arrives.
        list.value = Results.Loading
        viewModelScope.launch(Dispatchers.IO) {
            list.postValue(repository.getCustomList(listId))
        }
    }

    fun fetchItemsPage(listId: Int, page: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // items holds only the latest page posted, so a page posted before the main thread
            // runs can be replaced by a later one.
            items.postValue(repository.getCustomListItems(listId, page))
        }
    }

    fun like(listId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            likeResult.postValue(repository.likeCustomList(listId))
        }
    }

    fun unlike(listId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            unlikeResult.postValue(repository.unlikeCustomList(listId))
        }
    }

    fun deleteCustomList(listId: Int) {
        deleteResult.value = Results.Loading
        viewModelScope.launch(Dispatchers.IO) {
            deleteResult.postValue(repository.deleteCustomList(listId))
        }
    }

    fun reorderItem(itemId: Int, position: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            reorderResult.postValue(repository.reorderCustomListItem(itemId, position))
        }
    }

    fun removeItemFromList(listId: Int, showId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // The showId is posted with the result so the observer knows which show the outcome
            // belongs to.
            removeResult.postValue(
                RemoveItemResult(showId, repository.removeShowFromCustomList(listId, showId))
            )
        }
    }
}
