package co.torvotro.cinema.view_model.feedback

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.torvotro.cinema.model.networking.Results
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shared helper extension that runs [block] on the given [dispatcher],
 * writes [Results.Loading] and then the block's [Results] into the given
 * [MutableLiveData], and returns the launched [Job] so callers can cancel it.
 */
fun <T> ViewModel.fetchInto(
    target: MutableLiveData<in Results<T>>,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    block: suspend () -> Results<T>,
): Job = viewModelScope.launch {
    // Loading is set on the main thread before the block runs, so observers see it first.
    target.value = Results.Loading
    // Only the block switches dispatcher; the assignment returns to the main thread, which
    // setValue requires.
    target.value = withContext(dispatcher) { block() }
}
