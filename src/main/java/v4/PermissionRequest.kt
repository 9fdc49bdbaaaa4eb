/*
 * Set the listener, title, message and permissions, then call request. Only the missing
 * permissions are asked for, and only they are reported back. The outcome reaches the listener
 * through onPermissionGranted, or through onPermissionDenied with the denied subset.
 */
package v4

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

/** Listens for the outcome of a [PermissionRequest]. */
interface PermissionListener {
    fun onPermissionGranted()
    fun onPermissionDenied(deniedPermissions: List<String>)
}

/**
 * Asks for runtime permissions: answers at once when all are held; otherwise shows the title and
 * message as the reason first (when the system says a reason is due) and then asks.
 */
class PermissionRequest(val context: Context) {
    var listener: PermissionListener? = null
    var title: CharSequence? = null
    var message: CharSequence? = null
    var permissions: Array<String> = emptyArray()

    fun request() {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
        // An empty permissions array counts as all held, so granted is reported at once; with no
        // listener, nothing is called.
        if (missing.isEmpty()) return listener?.onPermissionGranted() ?: Unit
        // Without a ComponentActivity there is no result registry to ask through, so every missing
        // permission is reported as denied.
        val activity = context as? ComponentActivity ?: return listener?.onPermissionDenied(missing) ?: Unit
        // Uses the registry's register directly instead of registerForActivityResult, so it can
        // run after creation. The nanoTime key keeps separate requests apart, and the launcher
        // unregisters itself in its callback.
        val ask = {
            val key = "permission_request_" + System.nanoTime()
            var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
            launcher = activity.activityResultRegistry.register(key, ActivityResultContracts.RequestMultiplePermissions()) { result ->
                launcher?.unregister()
                // A permission absent from the result map counts as denied.
                val denied = missing.filter { result[it] != true }
                if (denied.isEmpty()) listener?.onPermissionGranted() else listener?.onPermissionDenied(denied)
            }
            launcher.launch(missing.toTypedArray())
        }
        // Cancel reports all missing permissions as denied without asking the system.
        if (missing.any { activity.shouldShowRequestPermissionRationale(it) }) {
            AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok) { _, _ -> ask() }
                .setNegativeButton(android.R.string.cancel) { _, _ -> listener?.onPermissionDenied(missing) }
                .show()
        } else {
            ask()
        }
    }
}
