/*
 * Starts two repository calls in viewModelScope on the IO dispatcher: an update check whose
 * Results are posted to updaterCheck for observers, and a fire-and-forget marking of a
 * notification as viewed.
 */
package co.torvotro.cinema.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.torvotro.cinema.model.data_models.response_models.Updater
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.model.repositories.MainRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainViewModel : ViewModel() {
    private val repository: MainRepository
    @JvmField
    val updaterCheck: MutableLiveData<Results<Updater>?>

    init {
        repository = MainRepository.instance()
        updaterCheck = MutableLiveData<Results<Updater>?>()
    }

    fun fetchUpdaterCheck() {
        viewModelScope.launch(Dispatchers.IO) {
            val data = repository.getUpdaterCheck()
            updaterCheck.postValue(data)
        }
    }

    fun readNotification(id: Int) {
        // The repository result is discarded, so callers get no signal of success or failure.
        viewModelScope.launch(Dispatchers.IO) { repository.putNotificationViewed(id) }
    }
}
