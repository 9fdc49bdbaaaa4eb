/*
 * Stores and reads the signed-in user, session preferences and network state through Hawk, and
 * mirrors parts of that state into OneSignal triggers. The getters read Hawk on every access, so
 * they reflect the latest put. updateUserSession and updateNetworkInfo write to storage first and
 * then derive trigger values from what they just stored. clearSession removes the session keys,
 * logs out of the feedback, Facebook and OneSignal services, and removes the login-related
 * triggers. The plain var and map fields are held only in memory and reset when the process
 * restarts.
 */
package co.torvotro.cinema.utilities

import co.torvotro.cinema.model.data_models.response_models.HrinsStatus
import co.torvotro.cinema.model.data_models.response_models.User
import co.torvotro.cinema.model.networking.feedback.FeedbackTokenManager
import co.torvotro.cinema.model.repositories.FeedbackRepository
import com.facebook.login.LoginManager
import com.onesignal.OneSignal
import com.orhanobut.hawk.Hawk
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.OneSignalTriggers

object UserUtils {
    val user: User? get() = Hawk.get("USER", null)
    val androidId: String get() = Hawk.get("ANDROID_ID")
    /**
     * True only when the status is true; missing info or a false or null status counts as public.
     */
    val isLocalNetwork: Boolean get() = customerNetworkInfo?.status == true
    val isPublicNetwork: Boolean get() = !isLocalNetwork
    val customerNetworkInfo: HrinsStatus? get() = Hawk.get("CUSTOMER_NETWORK_INFO", null)
    val isFamilyWatchEnabled: Boolean get() = Hawk.get("FAMILY_WATCH", true)
    val isSensitiveContentEnabled: Boolean get() = Hawk.get("SENSITIVE_CONTENT", true)
    fun setFamilyWatch(enabled: Boolean) { Hawk.put("FAMILY_WATCH", enabled) }
    fun setHideSensitiveContent(enabled: Boolean) { Hawk.put("SENSITIVE_CONTENT", enabled) }
    val isHrins: Boolean get() = Hawk.get("IS_HRINS", false)

    /** A device that has been on the ISP's network is its customer's. */
    fun isUserHrinsCustomer(): Boolean = isHrins
    val selectedLanguage: String get() = Hawk.get("SELECTED_LANGUAGE", Locale.getDefault().language)
    /**
     * This is held in memory only and is separate from the Hawk key that
     * checkNotificationsPermission writes.
     */
    var notificationsAsked: Boolean = false


    val isProfileIncomplete: Boolean
        get() {
            // With no stored user the profile is not reported as incomplete; otherwise an empty or
            // null gender or birth date makes it incomplete.
            val currentUser = user ?: return false
            return currentUser.gender.isNullOrEmpty() || currentUser.birthDate.isNullOrEmpty()
        }

    var cachedItems: ArrayList<Any> = ArrayList()
    val seasonCache = HashMap<Any, Any>()

    /**
     * The preference keys are reset here too, so the next reads fall back to their getters'
     * defaults.
     */
    fun clearSession() {
        Hawk.put("USER", null)
        Hawk.put("JWT", null)
        Hawk.put("SENSITIVE_CONTENT", null)
        Hawk.put("FAMILY_WATCH", null)
        FeedbackTokenManager.resetForLogout()
        FeedbackRepository.instance().clearCaches()
        LoginManager.getInstance().logOut()
        OneSignal.logout()
        
        // Remove Triggers on Logout
        OneSignalTriggers.removeTrigger2(OneSignalManager.Trigger.LoggedIn)
        OneSignalTriggers.removeTrigger2(OneSignalManager.Trigger.IsKidAccount)
        OneSignalTriggers.removeTrigger2(OneSignalManager.Trigger.ProfileCompleted)
    }

    fun updateUserSession(newUser: User) {
        // The user must be stored first, because isProfileIncomplete reads it back when the
        // ProfileCompleted trigger is built.
        Hawk.put("USER", newUser)
        
        // A stored JWT is what marks the session as logged in, so the JWT must be saved before
        // this call for the triggers to be set.
        if (Hawk.contains("JWT")) {
            // User is Logged In
            OneSignalTriggers.addTrigger2(OneSignalManager.Trigger.LoggedIn, "true")
            // A null isKid is reported as "false".
            OneSignalTriggers.addTrigger2(OneSignalManager.Trigger.IsKidAccount, (newUser.isKid == true).toString())
            OneSignalTriggers.addTrigger2(OneSignalManager.Trigger.ProfileCompleted, (!isProfileIncomplete).toString())
        } else {
            // Guest User
            OneSignalTriggers.removeTrigger2(OneSignalManager.Trigger.LoggedIn)
            OneSignalTriggers.removeTrigger2(OneSignalManager.Trigger.IsKidAccount)
            OneSignalTriggers.removeTrigger2(OneSignalManager.Trigger.ProfileCompleted)
        }
    }

    fun checkNotificationsPermission() {
        // The request runs in a detached IO coroutine and is not awaited, so the flag below is
        // written before the user answers.
        CoroutineScope(Dispatchers.IO).launch {
            OneSignal.Notifications.requestPermission(true)
        }
        Hawk.put("USER_ASKED_TO_ALLOW_TO_NOTIFICATIONS_PERMISSION", true)
    }

    fun updateNetworkInfo(info: HrinsStatus) {
        // This is stored first, because isLocalNetwork reads the saved value.
        Hawk.put("CUSTOMER_NETWORK_INFO", info)
        
        val networkLabel = if (isLocalNetwork) "local" else "public"
        OneSignalTriggers.addTrigger2(OneSignalManager.Trigger.CurrentNetwork, networkLabel)
        
        if (isLocalNetwork && !Hawk.get("DID_OPEN_LOCAL_BEFORE", false)) {
            Hawk.put("DID_OPEN_LOCAL_BEFORE", true)
        }
        
        // Once set, this flag is never cleared here, so later calls send the trigger again even on
        // a public network.
        val didOpenLocal = Hawk.get("DID_OPEN_LOCAL_BEFORE", false)
        if (didOpenLocal) {
            OneSignalTriggers.addTrigger2(OneSignalManager.Trigger.DidOpenLocalBefore, "true")
        }
    }

    var sessionFlag: Boolean = false
    var sessionToggle = false
    /**
     * A missing key yields a new empty map that is not saved.
     */
    val lastSeasons: HashMap<Any, Any> get() = Hawk.get("LAST_SEASONS", hashMapOf())
    var storedNumber: Int? = null
    var cachedNumber: Int? = null
    var sessionMarker: Boolean = false

    /** The subscribe hint shows until it has been dismissed five times (the key SectionCardView2 counts too). */
    fun shouldShowSubscribeBalloonMessage(): Boolean = Hawk.get("USER_SAW_SUBSCRIBE_BALLOON_1", 0) < 5
    fun incrementUserSawSubscribeBalloonCounter() {
        // A read-then-write step: a count of 4 becomes 5, after which
        // shouldShowSubscribeBalloonMessage returns false.
        Hawk.put("USER_SAW_SUBSCRIBE_BALLOON_1", Hawk.get("USER_SAW_SUBSCRIBE_BALLOON_1", 0) + 1)
    }
}
