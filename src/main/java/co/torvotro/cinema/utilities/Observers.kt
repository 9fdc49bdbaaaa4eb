/*
 * Connects LiveData of Results to screen callbacks through ResultObserver, always bound to a
 * lifecycle so that observation ends with the owner. Most helpers go through observeState. The
 * Fragment helpers use viewLifecycleOwner, so they stop when the view is destroyed and may only be
 * called while the view exists.
 */
package co.torvotro.cinema.utilities

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.ui.ResultObserver
import co.torvotro.cinema.model.data_models.response_models.ErrorObj
import co.torvotro.cinema.model.networking.Results

/**
 * Success data goes to onSuccess and the ErrorObj of an error to onError, while the owner is
 * alive; loading states are not reported.
 */
fun observeResult(
    owner: LifecycleOwner,
    liveData: LiveData<out Results<*>?>?,
    onSuccess: (Any?) -> Unit,
    onError: (Any?) -> Unit,
) {
    // A null liveData is skipped without error, as in every helper here.
    liveData?.observe(owner, ResultObserver(onSuccess, {}, onError, 0))
}

/**
 * Success data (never null), loading and the ErrorObj of an error go to their callbacks while the
 * owner lives; the variants below are the names the screens use.
 */
@Suppress("UNCHECKED_CAST")
fun <T> observeState(
    owner: LifecycleOwner,
    flow: LiveData<out Results<T>?>?,
    onSuccess: (T) -> Unit,
    onLoading: () -> Unit = {},
    onError: (ErrorObj) -> Unit = {},
) {
    // The casts are unchecked: generics are erased, so a value that is not a T fails only when
    // onSuccess uses it as one.
    flow?.observe(owner, ResultObserver(onSuccess as (Any?) -> Unit, onLoading, onError as (Any?) -> Unit, 0))
}

/**
 * registerResultObservers and withObserver are identical; observeResultsAt takes the fragment as a
 * parameter instead.
 */
fun <T> Fragment.registerResultObservers(liveData: LiveData<out Results<T>?>?, onSuccess: (T) -> Unit, onLoading: () -> Unit = {}, onError: (ErrorObj) -> Unit = {}) =
    observeState(viewLifecycleOwner, liveData, onSuccess, onLoading, onError)

fun <T> Fragment.withObserver(liveData: LiveData<out Results<T>?>?, onSuccess: (T) -> Unit, onLoading: () -> Unit = {}, onError: (ErrorObj) -> Unit = {}) =
    observeState(viewLifecycleOwner, liveData, onSuccess, onLoading, onError)

fun <T> observeResultsAt(owner: Fragment, liveData: LiveData<out Results<T>?>?, onSuccess: (T) -> Unit, onError: (ErrorObj) -> Unit = {}) =
    observeState(owner.viewLifecycleOwner, liveData, onSuccess, {}, onError)

/**
 * empty is wired as the loading callback, so it runs on loading states, not on empty data.
 */
fun <T> Fragment.observeAll(liveData: LiveData<out Results<T>?>?, success: (T) -> Unit, empty: () -> Unit = {}, error: (ErrorObj) -> Unit = {}) =
    observeState(viewLifecycleOwner, liveData, success, empty, error)

fun <T> Fragment.observeProfileData(liveData: LiveData<out Results<T>?>?, onSuccess: (T) -> Unit, onError: (ErrorObj) -> Unit = {}) =
    observeState(viewLifecycleOwner, liveData, onSuccess, {}, onError)

/** Success data goes to onObserver and an error's value to onError while the fragment's view lives. */
fun observeResults(owner: Fragment, liveData: LiveData<*>?, onObserver: (Any?) -> Unit, onError: (Any?) -> Any?) {
    // onError's return value is dropped.
    liveData?.observe(owner.viewLifecycleOwner, ResultObserver(onObserver, {}, { onError(it) }, 0))
}

/** onDone runs on every finished result (success or error), before onSuccess gets the data. */
fun Fragment.observeWithLoading(liveData: LiveData<*>?, onDone: () -> Unit, onSuccess: (Any?) -> Unit) {
    liveData?.observe(viewLifecycleOwner, ResultObserver({ onDone(); onSuccess(it) }, {}, { onDone() }, 0))
}

/** Every value, null included, goes to body. */
fun <T> Fragment.observeEvent(liveData: LiveData<T>?, body: (T?) -> Unit) {
    // LiveData replays its latest value to a new observer, so recreating the view delivers the
    // last event again.
    liveData?.observe(viewLifecycleOwner) { body(it) }
}
