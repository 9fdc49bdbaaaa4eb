/*
 * Loads the privacy settings once when the view model is created and sends changes back through
 * the shared MainRepository instance. Each request runs on the IO dispatcher, and its result is
 * posted to one of two LiveData streams, one for the load and one for updates.
 */
package co.torvotro.cinema.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.torvotro.cinema.model.data_models.response_models.PrivacySettings
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.model.repositories.MainRepository
import co.torvotro.cinema.utilities.AppUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PrivacySettingsViewModel : ViewModel() {

    private val repository = MainRepository.instance()
    val privacySettingsLiveData = MutableLiveData<Results<Any?>>()
    val updateResultLiveData = MutableLiveData<Results<Any?>>()


    /**
     * A new coroutine starts on each call. postValue is used because the coroutine runs off the
     * main thread, and the repository result replaces the value set just before it.
     */
    fun updatePrivacySettings(privacySettings: PrivacySettings) {
        viewModelScope.launch(Dispatchers.IO) {
            AppUtils.setLoading(updateResultLiveData)
            updateResultLiveData.postValue(repository.updatePrivacySettingsStatus(privacySettings))
        }
    }

    /** One setting changed: [key] is its JSON name (the switch's tag), [status] PUBLIC or PRIVATE. */
    fun updatePrivacySetting(key: String, status: String) = updatePrivacySettings(
        Gson().fromJson(JsonObject().apply { addProperty(key, status) }, PrivacySettings::class.java)
    )

    /**
     * Runs once for each view model instance, so observers of privacySettingsLiveData get the
     * current settings without calling any fetch method.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            AppUtils.setLoading(privacySettingsLiveData)
            privacySettingsLiveData.postValue(repository.getPrivacySettingsStatus())
        }
    }

}
