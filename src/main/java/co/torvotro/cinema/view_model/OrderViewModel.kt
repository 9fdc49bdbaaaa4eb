/*
 * Runs order requests against the shared repository on the IO dispatcher, each posting its result
 * to its own LiveData; a successful order also sets an in-app messaging trigger.
 */
package co.torvotro.cinema.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.torvotro.cinema.model.data_models.dto_models.OrderDto
import co.torvotro.cinema.model.data_models.response_models.Order
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.model.repositories.MainRepository
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.utilities.OneSignalManager.Trigger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.onesignal.OneSignal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.OneSignalTriggers

class OrderViewModel: ViewModel() {

    private val repository = MainRepository.instance()
    val categories = MutableLiveData<Any>()
    val orders = MutableLiveData<Any>()
    val shows = MutableLiveData<Any>()
    val makeOrderResult = MutableLiveData<Any>()
    val deleteOrderResult = MutableLiveData<Any>()
    var order: Order? = null
    /** The page loadOrders asks for; a refresh sets it back to 1. */
    var page = 1

    /**
     * Delegates to fetchOrders with the current page value.
     */
    fun loadOrders(pagination: String, initialLoad: Boolean) = fetchOrders(page)

    fun deleteOrder(order: Order) {
        viewModelScope.launch(Dispatchers.IO){
            // Stored before the result is posted, so order already refers to the deleted order
            // when deleteOrderResult observers run.
            this@OrderViewModel.order = order
            deleteOrderResult.postValue(repository.deleteOrder(order.id))
        }
    }

    fun fetchOrderCategories() {
        viewModelScope.launch(Dispatchers.IO) {
            // Skips the network call once categories holds a Results.Success, so repeated calls
            // reuse the loaded list.
            if (categories.value !is Results.Success<*>)
                categories.postValue(repository.getOrderCategories())
        }
    }

    fun fetchOrderShows(showId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            shows.postValue(repository.getOrderShows(showId))
        }
    }

    fun fetchOrders(page: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // While orders holds Results.Loading a new request is dropped rather than queued.
            if (orders.value !is Results.Loading) {
                AppUtils.setLoading(orders)
                orders.postValue(repository.getOrders(page))
            }
        }
    }

    fun makeOrder(dto: OrderDto) {
        viewModelScope.launch(Dispatchers.IO) {
            val results = repository.makeOrder(dto)
            // The result is posted before the trigger step, so observers get failures and
            // successes alike.
            makeOrderResult.postValue(results)
            if (results is Results.Success<*>) {
                val trigger = Trigger.ContentRequestSubmitted
                // The new order's id becomes the trigger value, e.g. id 42 gives "42"; a null
                // order or id falls back to "true".
                val value = (results.data as Order?)?.id?.toString() ?: "true"
                // OneSignal trigger updates are serialised on a shared lock
                synchronized(OneSignalTriggers.lock) {
                    try {
                        OneSignal.InAppMessages.addTrigger(trigger.key, value)
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }
        }
    }

}
