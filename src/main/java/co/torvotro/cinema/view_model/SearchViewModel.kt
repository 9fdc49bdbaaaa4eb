/*
 * Builds paged search queries and fetches search results and filter data from MainRepository. The
 * filter is requested once, at construction. Searches run on demand, and any
 * UserSession.queryParams pairs are appended to each query.
 */
package co.torvotro.cinema.view_model

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.model.repositories.MainRepository
import co.torvotro.cinema.utilities.UserSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchViewModel : ViewModel() {

    val repository = MainRepository.instance()
    val searchLiveData = MutableLiveData<Results<Any?>>()
    val filterLiveData = MutableLiveData<Results<Any?>>()


    fun fetchSearch(
        pageNumber: Int, term: String
    ) {
        // Example: pageNumber 2, term "a" and one session pair (x, y) give
        // page_size=25&page_number=2&term=a&x=y once the leading '?' is dropped.
        val queryParams = UserSession.queryParams
        val builder = Uri.Builder()
            .appendQueryParameter("page_size", "25")
            .appendQueryParameter("page_number", pageNumber.toString())
            .appendQueryParameter("term", term)

        queryParams.forEach { (s, s2) ->
            builder.appendQueryParameter(s, s2)
        }
        viewModelScope.launch(Dispatchers.IO) {
            searchLiveData.postValue(
                repository.getSearch(
                    // drop the leading '?' of the built query string
                    builder.build().toString().drop(1)
                )
            )
        }

    }


    private fun fetchFilter() {
        viewModelScope.launch(Dispatchers.IO) {
            filterLiveData.postValue(repository.getFilter())
        }
    }


    init {
        fetchFilter()
    }


    /** Drops the last answer so a new search starts from the loading state. */
    fun resetSearch() {
        // This sets value instead of calling postValue, so it must be called on the main thread,
        // and observers see the change at once.
        searchLiveData.value = Results.Loading
    }
}
