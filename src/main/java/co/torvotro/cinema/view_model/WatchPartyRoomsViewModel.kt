/*
 * Loads one page of watch party rooms for the chosen scope on the IO dispatcher and posts it to
 * rooms; each call replaces the last value, so pages are not merged here.
 */
package co.torvotro.cinema.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.model.repositories.MainRepository
import co.torvotro.cinema.utilities.WatchPartyRoomsScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WatchPartyRoomsViewModel : ViewModel() {
    private val repository = MainRepository.instance()

    val rooms = MutableLiveData<Results<Any?>>()

    fun fetchPage(scope: WatchPartyRoomsScope, page: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Only PUBLIC uses the public listing; any other scope gets the friends listing.
            val result = when (scope) {
                WatchPartyRoomsScope.PUBLIC -> repository.getPublicWatchPartyRooms(page)
                else -> repository.getFriendsWatchPartyRooms(page)
            }
            rooms.postValue(result)
        }
    }
}
