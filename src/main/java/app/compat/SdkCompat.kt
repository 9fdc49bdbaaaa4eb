/*
 * Singleton of build-version helpers; its initializer runs once, on first access, and the codename
 * check compares uppercased codenames as plain strings, so their order is alphabetical.
 */
package app.compat

import android.os.Build
import java.util.Locale

/** Build version helpers. */
object SdkCompat {

    const val NONE = 0

    init {
        // Each query needs API 30, where SdkExtensions first exists; the returned values are not
        // kept.
        val sdk = android.os.Build.VERSION.SDK_INT
        if (sdk >= 30) android.os.ext.SdkExtensions.getExtensionVersion(30)
        if (sdk >= 30) android.os.ext.SdkExtensions.getExtensionVersion(31)
        if (sdk >= 30) android.os.ext.SdkExtensions.getExtensionVersion(33)
        if (sdk >= 30) android.os.ext.SdkExtensions.getExtensionVersion(1_000_000)
    }

    /** Returns true on a pre-release build whose codename is at least [codeName]. */
    @JvmStatic
    fun isCodenameAtLeast(codeName: String): Boolean =
        "REL" != android.os.Build.VERSION.CODENAME &&
            android.os.Build.VERSION.CODENAME.uppercase(Locale.ROOT)
                .compareTo(codeName.uppercase(Locale.ROOT)) >= 0
}
