/*
 * Startup screen that fetches Firebase Remote Config, turns the values into server URLs and the
 * active dynamic event, then decides where to go. applyUrlConfig fills AppConfig and then calls
 * fetchHrins, which queries the status endpoint at the resulting URL. checkSkippedAuth and
 * checkHostAndNavigate read those AppConfig values, so they move on only when the URLs are set and
 * show an error otherwise. openMainActivity passes any shared item or deep link to MainActivity
 * and closes the splash.
 */
package co.torvotro.cinema.view.activities

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.dispatch.DialogHolder
import app.player.callbacks.RemoteConfigFetchListener
import app.player.callbacks.SplashResultHandler
import config.AppConfig
import co.torvotro.cinema.R
import co.torvotro.cinema.core.DynamicEventManager
import co.torvotro.cinema.domain.DynamicEvent
import co.torvotro.cinema.model.data_models.dto_models.SharedDto
import co.torvotro.cinema.model.data_models.response_models.DynamicTheming
import co.torvotro.cinema.model.data_models.response_models.Urls
import co.torvotro.cinema.model.networking.NetworkFactory
import co.torvotro.cinema.model.networking.PublicApiServices
import co.torvotro.cinema.utilities.EnumUserRoles
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.utilities.customListIdOf
import co.torvotro.cinema.utilities.observeResult
import co.torvotro.cinema.utilities.watchPartyCodeOf
import co.torvotro.cinema.view_model.AuthViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import retrofit2.Call

class SplashActivity : AppCompatActivity() {
    /**
     * Set in onCreate from the application context; applyDynamicEvent reads its repository and
     * component states.
     */
    lateinit var dynamicEventManager: DynamicEventManager

    companion object {
        private const val DEFAULT_VALUE = 0

        /**
         * Needs the base URL set by applyUrlConfig. When the stored IS_SKIPPED_AUTH flag is true,
         * a stored, verified user with an unexpired session goes straight to MainActivity, and
         * anyone else starts a profile request. A false or missing flag opens AuthActivity and
         * closes the splash.
         */
        fun SplashActivity.checkSkippedAuth() {
            if (AppConfig.baseUrl.isNotEmpty()) {
                if (Hawk.get<Boolean>("IS_SKIPPED_AUTH") == true) {

                    val user = UserSession.getUser()

                    if (user != null && EnumUserRoles.type(user.role) != EnumUserRoles.NotVerified
                        && !UserSession.isSessionExpired()
                    )
                        openMainActivity()
                    else {
                        authViewModel.getProfile()
                    }
                } else {
                    startActivity(Intent(this, AuthActivity::class.java))
                    finish()
                }
            } else showLoadError()
        }

        /**
         * Needs only the public base URL, so this path opens MainActivity without checking any
         * user.
         */
        fun SplashActivity.checkHostAndNavigate() {
            if (AppConfig.publicBaseUrl.isNotEmpty()) {
                openMainActivity()
            } else showLoadError()
        }
    }

    private val authViewModel: AuthViewModel by viewModels()
    val firebaseAnalytics: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        dynamicEventManager = DynamicEventManager.getInstance(applicationContext)

        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // A minimum fetch interval of zero makes each launch fetch fresh values instead of using a
        // cached copy. A fetch gives up after 10 seconds.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(DEFAULT_VALUE.toLong())
            .setFetchTimeoutInSeconds(10)
            .build()

        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        // Defaults from the XML resource cover any key the fetch does not return.
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_keys)

        // The complete listener is tied to this activity, so it is dropped if the activity stops
        // before the fetch ends.
        firebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener(this,
                RemoteConfigFetchListener(this, firebaseRemoteConfig))
            .addOnFailureListener(
                RemoteConfigFetchListener(this, firebaseRemoteConfig)
            )

        observeResult(this, authViewModel.profileResult, SplashResultHandler(this, 0), SplashResultHandler(this, 1))
    }

    /**
     * An empty string means there is no URL config, so only the error shows and no status check
     * starts. Each URL group is written only when all three of its parts are present; a missing
     * part keeps the earlier AppConfig value. For example, prefix p, host h and suffix /s give
     * baseUrl ph/s, hostUrl ph and host h.
     */
    fun applyUrlConfig(result: String) {
        if (result.isEmpty()) {
            showLoadError()
            return
        }

        try {
            val urls = Gson().fromJson(result, Urls::class.java)

            if (urls.host != null && urls.hostPrefix != null && urls.hostSuffix != null) {
                AppConfig.baseUrl = urls.hostPrefix + urls.host + urls.hostSuffix
                AppConfig.hostUrl = urls.hostPrefix + urls.host
                AppConfig.host = urls.host
            }

            if (urls.puHost != null && urls.puHostPrefix != null && urls.puHostSuffix != null)
                AppConfig.publicBaseUrl = urls.puHostPrefix + urls.puHost + urls.puHostSuffix

            urls.statusCheck?.let { AppConfig.statusCheckUrl = it }

            // The status check runs after a good parse and also after a failed one. After a
            // failure it uses whatever statusCheckUrl already held.
            fetchHrins()
        } catch (e: Exception) {
            showLoadError()
            fetchHrins()
        }
    }

    /**
     * Builds the API client on the status-check URL, which applyUrlConfig may just have replaced,
     * and sends the request asynchronously.
     */
    fun fetchHrins() {
        val apiServices =
            NetworkFactory.initialize(AppConfig.statusCheckUrl)
                .create(PublicApiServices::class.java)

        // DialogHolder answers calls of any body type and reads the body as HrinsStatus.
        @Suppress("UNCHECKED_CAST")
        (apiServices.checkHrins() as Call<Any>).enqueue(DialogHolder(this, 8))
    }

    /**
     * First makes the stored event and the component states agree, then applies the event named in
     * the remote value.
     */
    fun applyDynamicEvent(result: String) {
        val eventManager = dynamicEventManager
        val storage = eventManager.repository
        val oldEvent = storage.currentEvent

        // An explicitly set component state decides; with no explicit state only the default event counts as active
        val activeEvents = DynamicEvent.entries.filter { event ->
            val componentName =
                ComponentName(eventManager.packageName, eventManager.packageName + event.componentSuffix)
            val state = eventManager.packageManager.getComponentEnabledSetting(componentName)

            if (state != PackageManager.COMPONENT_ENABLED_STATE_DEFAULT)
                state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            else event == DynamicEvent.DEFAULT
        }

        // With several active components, the first one that is not DEFAULT wins: if DEFAULT and
        // one other are both enabled, the other is chosen. When none is active, the result is
        // DEFAULT.
        val activeEvent = when {
            activeEvents.isEmpty() -> DynamicEvent.DEFAULT
            activeEvents.size == 1 -> activeEvents.single()
            else -> {
                activeEvents.map { it.componentSuffix }.toString()

                activeEvents.firstOrNull { it != DynamicEvent.DEFAULT } ?: DynamicEvent.DEFAULT
            }
        }

        // When the component states differ from the stored event, the stored event is enabled
        // again and every other event is disabled. If that throws, the detected event is saved
        // instead, so storage follows the components.
        if (oldEvent != activeEvent) {
            val oldComponentName = oldEvent.eventName
            val newComponentName = activeEvent.eventName

            try {
                eventManager.enableEvent(oldEvent)
                DynamicEvent.entries.forEach { event ->
                    if (event != oldEvent) {
                        eventManager.disableEvent(event)
                    }
                }
            } catch (e: Exception) {
                storage.saveCurrentEvent(activeEvent)
            }
        } else {
            val currentComponentName = oldEvent.eventName
        }

        // An empty, unparsable or event-less remote value stores DEFAULT only when nothing is
        // stored yet, so an earlier stored choice survives.
        if (result.isEmpty()) {
            if (!dynamicEventManager.repository.hasStoredEvent()) {
                dynamicEventManager.repository.saveCurrentEvent(DynamicEvent.DEFAULT)
            }
        } else {
            try {
                val gson = Gson()
                val dynamicTheming = gson.fromJson(result, DynamicTheming::class.java)

                val event = dynamicTheming.event
                if (event != null) {
                    val dynamicEvent = DynamicEvent.fromEvent(event)
                    val targetComponentName = dynamicEvent.eventName

                    val isStored = dynamicEventManager.repository.hasStoredEvent()

                    // On a first run, a DEFAULT event is only recorded, without switchEvent. Any
                    // other event, or any event once one is stored, goes through switchEvent.
                    if (!isStored) {
                        if (dynamicEvent == DynamicEvent.DEFAULT) {
                            dynamicEventManager.repository.saveCurrentEvent(dynamicEvent)
                        } else {
                            dynamicEventManager.switchEvent(dynamicEvent)
                        }
                    } else {
                        dynamicEventManager.switchEvent(dynamicEvent)
                    }
                } else {
                    if (!dynamicEventManager.repository.hasStoredEvent()) {
                        dynamicEventManager.repository.saveCurrentEvent(DynamicEvent.DEFAULT)
                    }
                }
            } catch (e: Exception) {
                if (!dynamicEventManager.repository.hasStoredEvent()) {
                    dynamicEventManager.repository.saveCurrentEvent(DynamicEvent.DEFAULT)
                }
            }
        }
    }

    /**
     * SINGLE_TOP with CLEAR_TOP reuses a running MainActivity, which then receives this intent
     * through onNewIntent.
     */
    fun openMainActivity() {
        val mainIntent = Intent(this, MainActivity::class.java)
        mainIntent.flags =
            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT

        val launchIntent: Intent? = intent
        val sharedData = launchIntent?.getParcelableExtra<SharedDto>("SHARED_DATA")
        val data: Uri? = launchIntent?.data

        // Without shared data in the extras, the deep link decides what to open
        val dto = sharedData ?: data?.let { uri ->
            val watchPartyId = watchPartyCodeOf(uri)
            if (watchPartyId != null) {
                SharedDto(type = "WATCH_PARTY", code = watchPartyId)
            } else {
                val listId = customListIdOf(uri)
                if (listId != null) {
                    SharedDto(listId, "CUSTOM_LIST")
                } else {
                    SharedDto().apply {
                        id = uri.lastPathSegment?.toIntOrNull()
                        episodeId = uri.getQueryParameter("episode_id")?.toIntOrNull()
                        seasonId = uri.getQueryParameter("season_id")?.toIntOrNull()
                        clipId = uri.getQueryParameter("clip_id")?.toIntOrNull()
                        type = if (clipId != null) "CLIP" else "SHARE"
                    }
                }
            }
        }

        // With neither shared extras nor a link, dto is null and the extra carries null.
        mainIntent.putExtra("SHARED_DATA", dto)
        // The link itself goes on too: MainActivity.onNewIntent reads the cinemabox://feedback link from it.
        mainIntent.data = data

        startActivity(mainIntent)
        // finish removes the splash, so back from MainActivity does not return here.
        finish()
    }

    /**
     * Only shows a toast; the splash screen stays open.
     */
    fun showLoadError() {
        Toast.makeText(this, getString(R.string.msg_network_error), Toast.LENGTH_LONG).show()
    }
}
