/*
 * Runs custom-list operations for the UI: each public method starts a coroutine on the IO
 * dispatcher that calls the shared repository and posts the outcome into its own LiveData. Fetch,
 * create and update first set Loading on the calling thread, so observers see a loading state
 * before the result. Add and remove skip that step and post an AddRemoveResult tagged with the
 * list id. clearAddRemoveResults resets both add and remove results to null.
 */
package co.torvotro.cinema.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.torvotro.cinema.model.data_models.dto_models.CustomListCreateDto
import co.torvotro.cinema.model.data_models.dto_models.CustomListUpdateDto
import co.torvotro.cinema.model.data_models.response_models.customlist.CustomListVisibility
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.model.repositories.MainRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import viewmodel.AddRemoveResult

class CustomListsActionsViewModel : ViewModel() {
    private val repository: MainRepository = MainRepository.instance()

    val myLists = MutableLiveData<Results<*>>()
    val createResult = MutableLiveData<Results<*>>()
    val updateResult = MutableLiveData<Results<*>>()
    val addToListResult = MutableLiveData<AddRemoveResult?>()
    val removeFromListResult = MutableLiveData<AddRemoveResult?>()

    fun fetchMyLists() {
        // setValue works only on the main thread, so this method must be called there; the IO
        // coroutine then uses postValue, so observers get the result after Loading.
        myLists.value = Results.Loading
        viewModelScope.launch(Dispatchers.IO) {
            val results = repository.getMyCustomLists()
            myLists.postValue(results)
        }
    }

    fun createCustomList(name: String, visibility: CustomListVisibility) {
        createResult.value = Results.Loading
        viewModelScope.launch(Dispatchers.IO) {
            val dto = CustomListCreateDto(name, visibility)
            val results = repository.createCustomList(dto)
            createResult.postValue(results)
        }
    }

    fun updateCustomList(id: Int, name: String?, visibility: CustomListVisibility?) {
        updateResult.value = Results.Loading
        viewModelScope.launch(Dispatchers.IO) {
            val dto = CustomListUpdateDto(name, visibility)
            val results = repository.updateCustomList(id, dto)
            updateResult.postValue(results)
        }
    }

    fun addShowToList(listId: Int, showId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val results = repository.addShowToCustomList(listId, showId)
            // Pairs the outcome with listId, so an observer handling several lists can tell which
            // one changed.
            addToListResult.postValue(AddRemoveResult(listId, results))
        }
    }

    fun removeShowFromList(listId: Int, showId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val results = repository.removeShowFromCustomList(listId, showId)
            removeFromListResult.postValue(AddRemoveResult(listId, results))
        }
    }

    fun clearAddRemoveResults() {
        // Observers receive this null too; like the Loading writes, it must run on the main
        // thread.
        addToListResult.value = null
        removeFromListResult.value = null
    }
}
