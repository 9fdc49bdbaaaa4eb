/*
 * Loads paged "see more" lists for one screen. Each fetch method starts a coroutine on the IO
 * dispatcher in viewModelScope, calls one repository method, and posts its result into the single
 * shared liveData. Calls are not sequenced against each other, so when several run at once,
 * observers get results in completion order. The coroutines are cancelled when the ViewModel is
 * cleared.
 */
package co.torvotro.cinema.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.torvotro.cinema.model.repositories.MainRepository
import co.torvotro.cinema.utilities.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SeeMoreViewModel : ViewModel() {
    /**
     * One repository instance is obtained here and shared by every fetch method.
     */
    private val repository = MainRepository.instance()
    /**
     * Typed Any so that every fetch result, and whatever AppUtils.setLoading stores, goes through
     * this one stream; observers must tell the values apart by their runtime type.
     */
    val liveData = MutableLiveData<Any>()

    fun fetchActorSeeMore(actorId: Int, page: Int) {
        // postValue is used because this block runs off the main thread; observers receive the
        // value later on the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.getActorSeeMore(actorId, page)
            liveData.postValue(result)
        }
    }

    fun fetchCategoryMore(categoryId: Int, page: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.getCategoryMore(categoryId, page)
            liveData.postValue(result)
        }
    }

    fun fetchCollectionsSeeMore(page: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Only the first page shows the loading state
            if (page == 0)
                AppUtils.setLoading(liveData)
            val result = repository.getCollectionsSeeMore(page)
            liveData.postValue(result)
        }
    }

    fun fetchFavoritesSeeMore(page: Int, userId: Int?) {
        viewModelScope.launch(Dispatchers.IO) {
            // -1 falls back to the repository's default user
            val result = if (userId == null || userId != -1)
                repository.getFavoritesSeeMore(page, userId)
            else
                repository.getFavoritesSeeMore(page)
            liveData.postValue(result)
        }
    }

    fun fetchGenreMore(genreId: Int, page: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.getGeneraMore(genreId, page)
            liveData.postValue(result)
        }
    }

    fun fetchHistorySeeMore(page: Int, userId: Int?) {
        viewModelScope.launch(Dispatchers.IO) {
            // -1 falls back to the repository's default user
            val result = if (userId == null || userId != -1)
                repository.getHistorySeeMore(page, userId)
            else
                repository.getHistorySeeMore(page)
            liveData.postValue(result)
        }
    }

    fun fetchSectionSeeMore(sectionId: Int, page: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.getSectionSeeMore(sectionId, page)
            liveData.postValue(result)
        }
    }

    fun fetchSubscriptionsSeeMore(page: Int, userId: Int?) {
        viewModelScope.launch(Dispatchers.IO) {
            // -1 falls back to the repository's default user
            val result = if (userId == null || userId != -1)
                repository.getSubscriptionsSeeMore(page, userId)
            else
                repository.getSubscriptionsSeeMore(page)
            liveData.postValue(result)
        }
    }

    /**
     * Unlike fetchCollectionsSeeMore, no loading state is set here, even for page 0.
     */
    fun fetchTrendingSeeMore(page: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.getTrendingSeeMore(page)
            liveData.postValue(result)
        }
    }
}
