/*
 * Loads filter data once when the view model is created, then runs each upload, edit, search or
 * clip lookup as a coroutine in viewModelScope and posts the repository's result to the matching
 * LiveData. Uploads and edits both report through uploadResult, so an observer sees whichever
 * finished last.
 */
package co.torvotro.cinema.view_model

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.torvotro.cinema.model.data_models.dto_models.ClipDto
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.model.repositories.MainRepository
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.utilities.UserSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UploadClipViewModel : ViewModel() {

    private val repository: MainRepository = MainRepository.instance()

    val searchResults = MutableLiveData<Results<Any?>>()

    val filterResults = MutableLiveData<Results<Any?>>()

    val uploadResult = MutableLiveData<Results<Any?>>()

    val clipResult = MutableLiveData<Results<Any?>>()

    init {
        // Runs on the IO dispatcher, so the result is delivered with postValue rather than set
        // directly.
        viewModelScope.launch(Dispatchers.IO) {
            filterResults.postValue(repository.getFilter())
        }
    }

    fun uploadCip(clip: ClipDto) {
        viewModelScope.launch {
            val result = repository.uploadUserClip(clip)
            uploadResult.postValue(result)
        }
    }

    /**
     * Posts to the same uploadResult as uploadCip, so observers cannot tell the two calls apart by
     * stream.
     */
    fun editCip(clip: ClipDto) {
        viewModelScope.launch {
            val result = repository.editClip(clip)
            uploadResult.postValue(result)
        }
    }

    fun fetchSearch(page: Int, term: String) {
        // With no scheme or authority the builder yields only a query, for example page 2 and term
        // "a b" give "?page_size=25&page_number=2&term=a%20b".
        val uriBuilder = Uri.Builder()
            .appendQueryParameter("page_size", "25")
            .appendQueryParameter("page_number", "$page")
            .appendQueryParameter("term", term)

        // Session extra pairs go after term; a repeated key becomes a repeated parameter.
        for (param in UserSession.extraParams) {
            uriBuilder
                .appendQueryParameter(param.first, param.second)
        }

        viewModelScope.launch(Dispatchers.IO) {
            // Drop the leading '?' so only the query string remains
            val newQuery = uriBuilder
                .build()
                .toString()
                .drop(1)

            val results = repository.getSearch(newQuery)

            searchResults.postValue(results)
        }
    }

    fun getClipByClipId(id: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Loading is marked on clipResult before the request, so it reaches observers ahead of
            // the result.
            AppUtils.setLoading(clipResult)

            val result = repository.getClipById(id)

            clipResult.postValue(result)
        }
    }

}
