package co.torvotro.cinema.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.model.repositories.MainRepository
import co.torvotro.cinema.utilities.AppUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Loads one page of a collection from MainRepository on an IO coroutine and posts it to
 * collectionLiveData. Only the first page, offset 0, posts a loading state first; a call with
 * offset 20 goes straight to the result.
 */
class CollectionViewModel : ViewModel() {

    val collectionLiveData = MutableLiveData<Results<Any?>>()

    private val repository = MainRepository.instance()

    fun fetchCollection(collectionId: Int, offset: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val isFirstPage = offset == 0
            if (isFirstPage) AppUtils.setLoading(collectionLiveData)
            val collection = repository.getCollection(collectionId, offset)
            // postValue is used because this runs off the main thread.
            collectionLiveData.postValue(collection)
        }
    }

}
