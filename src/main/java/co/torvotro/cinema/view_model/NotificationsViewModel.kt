/*
 * Fetches notification pages from the shared repository on the IO dispatcher, posts each result to
 * notifications, and reports viewed notifications back to the repository.
 */
package co.torvotro.cinema.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.torvotro.cinema.model.repositories.MainRepository
import co.torvotro.cinema.utilities.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationsViewModel: ViewModel() {

    private val repository = MainRepository.instance()
    val notifications = MutableLiveData<Any>()

    fun fetchNotifications(page: Int) {
        viewModelScope.launch(Dispatchers.IO){
            // Only page 1 marks notifications as loading; later pages keep the current value until
            // their result is posted.
            if (page == 1) AppUtils.setLoading(notifications)
            notifications.postValue(repository.getNotifications(page))
        }
    }

    fun postNotificationViewed(notificationId: Int) {
        viewModelScope.launch(Dispatchers.IO){
            repository.putNotificationViewed(notificationId)
        }
    }

}
