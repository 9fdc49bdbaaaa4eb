/*
 * Backs a screen with one LiveData per remote resource: each fetch method launches a coroutine on
 * the IO dispatcher in viewModelScope, asks the shared MainRepository for data and publishes the
 * returned Results with postValue, which is needed because the value is set off the main thread.
 * Coroutines are cancelled when the ViewModel is cleared, so responses that arrive later are
 * dropped. Calls need no fixed order, but overlapping calls for the same field post in completion
 * order, so the last response to arrive wins.
 */
package co.torvotro.cinema.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.torvotro.cinema.model.data_models.response_models.Discover
import co.torvotro.cinema.model.data_models.response_models.HasNewNotifications
import co.torvotro.cinema.model.data_models.response_models.Section
import co.torvotro.cinema.model.data_models.response_models.UpdateLogs
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.model.repositories.MainRepository
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.utilities.setLoading
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DiscoverViewModel : ViewModel() {
    private val repository: MainRepository = MainRepository.instance()

    @JvmField
    val discover = MutableLiveData<Results<Discover>>()
    val subCategory = MutableLiveData<Results<Discover>>()
    @JvmField
    val trending = MutableLiveData<Results<Int>?>()
    val updateLogs = MutableLiveData<Results<UpdateLogs>>()
    @JvmField
    val hasNewNotification = MutableLiveData<Results<HasNewNotifications>>()
    @JvmField
    val continueWatching = MutableLiveData<Section?>()

    /** The app store the Discover screen found on this device ("google" or "huawei"). */
    var deviceStore: String? = null

    fun setStore(store: String) {
        deviceStore = store
    }

    fun fetchDiscover() {
        viewModelScope.launch(Dispatchers.IO) {
            // Called before the request starts, so anything it posts reaches observers ahead of
            // the response.
            discover.setLoading()
            val res = repository.getDiscover()
            discover.postValue(res)
        }
    }

    fun fetchSubCategory(categoryId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val res = repository.fetchSubCategory(categoryId)
            subCategory.postValue(res)
        }
    }

    // Runs only while the pending flag is set: posts null without a token, otherwise loads the section.
    fun checkContinueWatching() {
        // When the user is not logged in, nothing is posted and the pending flag stays set, so a
        // later call made after login can still load the section.
        if (UserSession.isLoggedIn()) {
            if (!Hawk.contains("JWT") && UserSession.isContinueWatchingPending) {
                continueWatching.postValue(null)
            }
            if (Hawk.contains("JWT") && UserSession.isContinueWatchingPending) {
                viewModelScope.launch(Dispatchers.IO) {
                    val data = repository.getContinueWatchingSection()
                    // Only a success is posted; any other result is dropped, leaving the previous
                    // value in place for observers.
                    if (data is Results.Success<*>) {
                        continueWatching.postValue((data as Results.Success<Section?>).data)
                    }
                }
            }
            // Cleared synchronously, before the launched request finishes, so repeated calls
            // cannot start a second load.
            UserSession.isContinueWatchingPending = false
        }
    }


    fun getHasNewNotification() {
        viewModelScope.launch(Dispatchers.IO) {
            val data = repository.getHasNewNotification()
            hasNewNotification.postValue(data)
        }
    }

    fun getUpdateLogs(id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = repository.getUpdateLogChanges(id, "155")
            updateLogs.postValue(response)
        }
    }
}
