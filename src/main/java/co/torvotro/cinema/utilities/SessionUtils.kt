/*
 * Top-level shortcuts over UserSession and Hawk for sign-in, premium and analytics checks. Each
 * call reads the store again, since nothing is held here.
 */
package co.torvotro.cinema.utilities

import co.torvotro.cinema.model.data_models.response_models.User
import com.orhanobut.hawk.Hawk

/** Session checks read from the stored user (Hawk "USER") and its stored status. */
object SessionUtils {
    @JvmStatic fun currentUser(): User? = UserSession.currentUser()

    /** A blocked account (role "Bloked") has its profile locked. */
    @JvmStatic fun isProfileLocked(): Boolean = EnumUserRoles.type(currentUser()?.role) == EnumUserRoles.Bloked
}

/**
 * These three names run the same lookup, and each returns null when no user is stored under USER.
 */
fun currentUser(): User? = UserSession.currentUser()

fun user(): User? = UserSession.currentUser()

val user: User? get() = UserSession.currentUser()

/** Signed in: a JWT is stored. */
fun hasLogin(): Boolean = Hawk.contains("JWT")

/** Premium content (play, watch party, download) needs a signed-in user who is a Hrins customer. */
fun hasPremium(): Boolean = hasLogin() && currentUser() != null && UserSession.isUserHrinsCustomer()

/**
 * Connectivity is checked on every read, so the value follows network changes.
 */
val isOfflineUser: Boolean get() = UserSession.isOfflineMode()

/** The analytics preference the More screen toggles; on until the user turns it off. */
var logAnalyticsEnabled: Boolean
    get() = Hawk.get("LOG_ANALYTICS_ENABLED", true)
    set(value) { Hawk.put("LOG_ANALYTICS_ENABLED", value) }
