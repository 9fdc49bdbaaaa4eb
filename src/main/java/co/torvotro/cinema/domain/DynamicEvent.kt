/*
 * Only DEFAULT exists, so fromEvent returns DEFAULT for every input. Its suffix names the splash
 * activity as the launcher component. Matching is an exact, case-sensitive comparison of
 * eventName.
 */
package co.torvotro.cinema.domain

import androidx.annotation.DrawableRes
import co.torvotro.cinema.R

/**
 * Launcher skins chosen by the Remote Config key "dynamic_theming" ({"event": eventName}). Each
 * event is one launcher component: the package name followed by componentSuffix.
 */
enum class DynamicEvent(
    val eventName: String,
    val componentSuffix: String,
    @DrawableRes val iconRes: Int
) {
    DEFAULT("default", ".view.activities.SplashActivity", R.drawable.mengineer_icon);

    companion object {
        /** The event with this name; an unknown or missing name is DEFAULT. */
        fun fromEvent(event: String?): DynamicEvent =
            entries.firstOrNull { it.eventName == event } ?: DEFAULT
    }
}
