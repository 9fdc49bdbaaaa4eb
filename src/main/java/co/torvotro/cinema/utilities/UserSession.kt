/*
 * Persistent values are read from Hawk or UserUtils on each access rather than kept in fields, so
 * every alias sees the latest stored state. The flags and maps at the end live only for this
 * process and start at their defaults. Many members are extra names for one value, and writing any
 * alias writes the shared backing field. setUser and saveUser go through UserUtils, and
 * clearSession resets the in-memory login flags before UserUtils clears the rest.
 */
package co.torvotro.cinema.utilities

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import co.torvotro.cinema.CinemaBox
import co.torvotro.cinema.model.data_models.response_models.HrinsStatus
import co.torvotro.cinema.model.data_models.response_models.User
import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT
import com.orhanobut.hawk.Hawk

/**
 * The signed-in user and the session state. What must outlive the process (user, JWT, language,
 * device id, ISP status, family and sensitive-content settings, seasons, terms date) lives in
 * Hawk under the keys the rest of the app reads; the refresh flags live in memory.
 */
object UserSession {
    // The user

    var user: User?
        @JvmName("storedUser") get() = Hawk.get("USER", null)
        /**
         * Both accessors are renamed on the JVM because getUser() and setUser(User) below would
         * otherwise clash with them.
         */
        @JvmName("storeUser") set(value) {
            Hawk.put("USER", value)
        }

    fun getUser(): User? = user
    /**
     * Goes through UserUtils.updateUserSession rather than the property setter, which only writes
     * Hawk.
     */
    fun setUser(user: User) = UserUtils.updateUserSession(user)
    fun saveUser(user: User) = UserUtils.updateUserSession(user)
    fun currentUser(): User? = user
    @JvmStatic
    fun getCurrentUser(): User? = user
    fun getDtoUser(): User? = user
    fun getProfile(): User? = user

    // The token and the session

    fun saveJWT(jwt: String?) {
        Hawk.put("JWT", jwt)
    }

    fun getToken(): String? = Hawk.get("JWT", null)

    var isLoggedIn: Boolean = false
        /**
         * Renamed on the JVM so the getter does not clash with the isLoggedIn() function below.
         */
        @JvmName("loggedInFlag") get

    /** A stored JWT counts as signed in, so a sign-in outlives the process. */
    fun isLoggedIn(): Boolean = isLoggedIn || Hawk.contains("JWT")
    val userLoggedIn: Boolean get() = isLoggedIn()

    /** The session ends when the stored JWT's expiry has passed; no or an unreadable JWT is expired. */
    fun isSessionExpired(): Boolean {
        val token = getToken() ?: return true
        return try {
            // A leeway of zero means the token counts as expired from the second its expiry time
            // passes.
            JWT(token).isExpired(0)
        } catch (e: DecodeException) {
            true
        }
    }

    /** The terms date the user last accepted is older than the current terms. */
    fun isTocDateExpired(): Boolean =
        isLoggedIn() && Hawk.get("TOC_DATE", 0L) < Constants.TOC_DATE

    fun openTermsAndPrivacyPolicy(context: Context) {
        // The date is stored before the page opens, so isTocDateExpired() is false from then on:
        // opening the terms counts as accepting them.
        Hawk.put("TOC_DATE", Constants.TOC_DATE)
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(Constants.PRIVACY_POLICY_URL)))
    }

    fun logout() = clearSession()
    fun clear() = clearSession()
    fun clearUserData() = clearSession()

    /**
     * isLoggedIn() can stay true afterwards while a JWT remains in Hawk, because it also checks
     * the store.
     */
    fun clearSession() {
        isLoggedIn = false
        isSessionActive = false
        UserUtils.clearSession()
    }

    // Language and device

    val language: String
        /**
         * Renamed on the JVM to avoid a clash with getLanguage() below.
         */
        @JvmName("languageValue") get() = UserUtils.selectedLanguage

    fun language(): String = language
    fun getLanguage(): String = language
    fun languageCode(): String = language
    fun appLanguage(): String = language
    fun getSelectedLanguage(): String = language
    fun getCurrentLocale(): String = language

    val deviceId: String
        @JvmName("deviceIdValue") get() = Hawk.get("ANDROID_ID", "")

    fun deviceId(): String = deviceId
    fun getAndroidId(): String = deviceId
    /** Its callers read it as the app's language (a locale code, compared with "ar"). */
    fun deviceName(): String = language

    // ISP status

    val hrinsStatus: HrinsStatus?
        @JvmName("hrinsStatusValue") get() = UserUtils.customerNetworkInfo

    fun getHrinsStatus(): HrinsStatus? = hrinsStatus
    fun status(): HrinsStatus? = hrinsStatus
    fun saveHrinsStatus(status: HrinsStatus) = UserUtils.updateNetworkInfo(status)
    fun isHrins(): Boolean = UserUtils.isHrins

    val localBefore: Boolean
        @JvmName("localBeforeValue") get() = Hawk.get("DID_OPEN_LOCAL_BEFORE", false)

    fun localBefore(): Boolean = localBefore

    // Stored settings

    val isFamilyWatchEnabled: Boolean get() = UserUtils.isFamilyWatchEnabled
    val isSensitiveContentEnabled: Boolean get() = UserUtils.isSensitiveContentEnabled
    fun isFamilyMode(): Boolean = isFamilyWatchEnabled

    val hideSensitiveContent: Boolean
        @JvmName("hideSensitiveContentValue") get() = isSensitiveContentEnabled

    fun hideSensitiveContent(): Boolean = hideSensitiveContent

    var notificationsAsked: Boolean
        get() = Hawk.get("USER_ASKED_TO_ALLOW_TO_NOTIFICATIONS_PERMISSION", false)
        set(value) {
            Hawk.put("USER_ASKED_TO_ALLOW_TO_NOTIFICATIONS_PERMISSION", value)
        }

    fun askNotificationPermission() = UserUtils.checkNotificationsPermission()

    fun onNotificationsOpened() {
        // The flag is only read here. Asking repeats on each call until something sets
        // notificationsAsked to true.
        if (!notificationsAsked) askNotificationPermission()
    }

    /**
     * Returns an empty map when nothing is stored under LAST_SEASONS; the three names below run
     * the same lookup.
     */
    fun lastSeasons(): HashMap<Int, Int?> = Hawk.get("LAST_SEASONS", hashMapOf())
    fun getLastSeasons(): HashMap<Int, Int?> = lastSeasons()
    fun selectedSeasons(): HashMap<Int, Int?> = lastSeasons()
    fun getSelectedSeasons(): HashMap<Int, Int?> = lastSeasons()

    // Features: what the stored user and ISP status allow

    fun isUserHrinsCustomer(): Boolean = UserUtils.isUserHrinsCustomer()
    /**
     * Playing needs only the ISP customer check, while downloads, subscriptions and watch parties
     * also need a sign-in.
     */
    fun canPlayEpisode(): Boolean = isUserHrinsCustomer()
    fun isDownloadEnabled(): Boolean = isUserHrinsCustomer() && isLoggedIn()
    fun isActionEnabled(): Boolean = isLoggedIn()
    fun isSubscriptionsEnabled(): Boolean = isUserHrinsCustomer() && isLoggedIn()
    fun isWatchPartiesEnabled(): Boolean = isUserHrinsCustomer() && isLoggedIn()
    /**
     * A null isKid counts as not a kid, so the button shows for any signed-in user not marked as a
     * kid.
     */
    fun shouldShowProfilesBtn(): Boolean = isLoggedIn() && user?.isKid != true

    /** No network connection: only downloaded content plays. */
    fun isOfflineMode(): Boolean {
        val manager = CinemaBox.getContext().getSystemService(ConnectivityManager::class.java)
        val capabilities = manager?.getNetworkCapabilities(manager.activeNetwork)
        // No ConnectivityManager, no active network or no capabilities all give null and count as
        // offline. A network without the internet capability counts as offline too.
        return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) != true
    }

    // In-memory state of this run

    var useHttp: Boolean = false
    var isSessionActive: Boolean = false
    var isDataReady: Boolean = false
    var isFacebookConnected: Boolean = false
    var hasCompletedSignUp: Boolean = false
    /** A saved profile edit (ProfileUpdateCallback 0 sets it) is what the profile screen's needsRefresh asks for: one flag. */
    var userUpdated: Boolean
        get() = needsRefresh
        set(value) { needsRefresh = value }
    /** The list sheets' name (a list created or renamed, a show added to or taken out of one): [dataChanged]. */
    var updateUserSessionData: Boolean
        get() = dataChanged
        set(value) { dataChanged = value }
    /** The profile reloads when shown with this set (ProfileFragment); the home with [needsHomeRefresh] (DiscoverFragment). */
    var needsRefresh: Boolean = false
    /**
     * Its own flag, written together with needsRefresh only by dataChanged. Example: with
     * needsRefresh true and this false, dataChanged reads true, and setting dataChanged to false
     * clears both.
     */
    var needsHomeRefresh: Boolean = false
    /** Sign-out's names of the profile's flag. */
    var needsUserRefresh: Boolean
        get() = needsRefresh
        set(value) { needsRefresh = value }
    /**
     * userUpdated, needsUserRefresh and needsProfileRefresh all read and write needsRefresh, so
     * clearing any one of them clears them all.
     */
    var needsProfileRefresh: Boolean
        get() = needsRefresh
        set(value) { needsRefresh = value }
    /** A title's like, favourite or list change: the profile and the home reload. */
    var dataChanged: Boolean
        get() = needsRefresh || needsHomeRefresh
        set(value) { needsRefresh = value; needsHomeRefresh = value }
    var refreshOrders: Boolean = false
    var isContinueWatchingPending: Boolean = false
    /** The player sets this on leaving; the home reads it as isContinueWatchingPending. */
    var isReturningFromPlayer: Boolean
        get() = isContinueWatchingPending
        set(value) { isContinueWatchingPending = value }
    var watchPartyStarted: Boolean = false
    var pendingOrderId: Int? = null
    var pendingProfileId: Int? = null
    var currentShowId: Int? = null
    var selectedShowId: Int?
        get() = currentShowId
        set(value) {
            currentShowId = value
        }

    /** Search filters chosen in this run, sent as query parameters. */
    var selectedFilters: MutableList<Pair<String?, String?>> = mutableListOf()
    /**
     * Both return the selectedFilters list itself, so they see later edits to it. After
     * selectedFilters is reassigned, they return the new list.
     */
    val queryParams: List<Pair<String?, String?>> get() = selectedFilters
    val extraParams: List<Pair<String?, String?>> get() = selectedFilters

    /** Watched position in seconds by episode id. */
    val progressMap = HashMap<Int?, Long>()
    /**
     * Same map as progressMap; a null key is allowed, as HashMap permits it.
     */
    val continueWatchingProgress: HashMap<Int?, Long> get() = progressMap
}
