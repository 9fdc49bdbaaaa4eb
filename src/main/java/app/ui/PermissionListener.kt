/*
 * On a grant, onGranted is invoked directly and its result discarded; on a denial nothing happens,
 * so the caller's action is simply dropped and no message is shown.
 */
package app.ui

import kotlin.Function0 as ActionCallback

/**
 * Runs the storage caller's action once its permissions are granted; kind 0 is the Android 13+
 * (video) request, 1 the older external-storage one; both go on the same way.
 */
class PermissionListener(
    val fileStorage: FileStorage,
    val onGranted: ActionCallback<*>,
    val kind: Int,
) : v4.PermissionListener {
    override fun onPermissionGranted() {
        onGranted.invoke()
    }

    override fun onPermissionDenied(deniedPermissions: List<String>) = Unit
}
