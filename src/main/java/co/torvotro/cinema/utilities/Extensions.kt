/*
 * Small helpers for navigation, bundles and count labels.
 */
package co.torvotro.cinema.utilities

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import java.util.Locale

/** Navigates only from the given destination, so a double tap cannot navigate twice. */
fun NavController.safeNavigate(directionSourceId: Int, action: NavDirections) {
    // A second tap comes after navigation has moved currentDestination, so the check fails and
    // nothing happens.
    if (currentDestination?.id == directionSourceId) navigate(action)
}

/**
 * BundleCompat gives the typed getParcelable on every API level.
 */
fun <T : Parcelable> Bundle.safeGetParcel(key: String, clazz: Class<T>): T? = BundleCompat.getParcelable(this, key, clazz)

/** Short counts for labels: 999, 1.2K, 15K, 3.4M (one decimal, a trailing .0 dropped). */
fun formatCount(count: Number): String {
    val value = count.toLong()
    val (scaled, suffix) = when {
        value >= 1_000_000 -> value / 1_000_000.0 to "M"
        value >= 1_000 -> value / 1_000.0 to "K"
        else -> return value.toString()
    }
    // Rounds down: 1999 gives 1.9K and 1250 gives 1.2K, while 15000 gives 15.0, then 15K; below
    // 1000 the plain number is returned.
    return String.format(Locale.US, "%.1f", Math.floor(scaled * 10) / 10).removeSuffix(".0") + suffix
}
