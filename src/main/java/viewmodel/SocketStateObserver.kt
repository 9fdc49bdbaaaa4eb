package viewmodel

import androidx.lifecycle.Observer
import co.torvotro.cinema.model.networking.SocketConnectionState
import co.torvotro.cinema.model.networking.WatchPartySocketManager
import kotlinx.coroutines.CancellableContinuation

internal class SocketStateObserver(private val viewModel: CancellableContinuation<Boolean>) :
    Observer<SocketConnectionState> {
    override fun onChanged(value: SocketConnectionState) {
        when (value) {
            SocketConnectionState.CONNECTED -> {
                // Removes itself first, so this observer resumes the continuation at most once.
                WatchPartySocketManager.connectionState.removeObserver(this)
                // Resuming a continuation that is no longer active is skipped.
                if (viewModel.isActive) {
                    viewModel.resumeWith(Result.success(true))
                }
            }

            SocketConnectionState.ERROR -> {
                WatchPartySocketManager.connectionState.removeObserver(this)
                if (viewModel.isActive) {
                    // ERROR resumes with false instead of an exception, so callers treat it as an
                    // ordinary outcome.
                    viewModel.resumeWith(Result.success(false))
                    return
                }
            }

            else -> {
                // Intermediate states stay registered and wait for CONNECTED or ERROR.
                return
            }
        }
    }
}
