/*
 * Routes a LiveData update to one of three targets, chosen by the fixed index. The target must
 * already have the type that its index expects, or the cast fails.
 */
package app.ui

import androidx.lifecycle.Observer

import app.ui.callbacks.DownloadsRemovalHandler

import co.torvotro.cinema.model.data_models.response_models.Download
import co.torvotro.cinema.view_model.DownloadViewModel

class LiveDataObserver(val target: Any, val i: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (i) {
            0 -> {
                val callback = target as Function1<Any?, Any?>
                // Null updates are dropped here, while index 1 passes null through.
                if (value != null) callback(value)
            }

            1 -> {
                (target as DownloadsRemovalHandler).invoke(value)
            }

            else -> {
                val viewmodel = target as DownloadViewModel
                // Forwards the update by posting it, and expects the value to be a Download.
                viewmodel.updateStatus.postValue(value as Download)
            }
        }
    }
}
