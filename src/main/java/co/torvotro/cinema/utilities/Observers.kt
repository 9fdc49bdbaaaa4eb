package co.torvotro.cinema.utilities

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.ui.ResultObserver
import co.torvotro.cinema.model.networking.Results

/**
 * Success data goes to onSuccess and the ErrorObj of an error to onError, while the owner is
 * alive; loading states are not reported.
 */
fun observeResult(
    owner: LifecycleOwner,
    liveData: LiveData<out Results<*>>?,
    onSuccess: (Any?) -> Unit,
    onError: (Any?) -> Unit,
) {
    liveData?.observe(owner, ResultObserver(onSuccess, {}, onError, 0))
}
