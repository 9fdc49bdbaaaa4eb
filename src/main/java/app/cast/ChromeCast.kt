/*
 * Holds the app's single Chromecast state: a lazily created instance keeps the cast context,
 * router, selector, session and media client that the other cast classes read and write. Callers
 * must set castContext, mSessionManagerListener, mMediaRouter and appId before startDiscovery.
 * That call registers the session listener, builds a selector for appId and starts an active route
 * scan. refreshCastDevices then rebuilds the device list from the router's routes that match the
 * selector.
 */
package app.cast

import allcast.AllCast
import allcast.CastDevice
import android.content.Context
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient

class ChromeCast {
    var castContext: CastContext? = null
    lateinit var mCastSession: CastSession
    lateinit var mSessionManagerListener: SessionManagerListener<CastSession>
    lateinit var remoteMediaClient: RemoteMediaClient
    var sessionActive = false
    lateinit var mMediaRouteSelector: MediaRouteSelector
    lateinit var mMediaRouter: MediaRouter
    lateinit var castDevices: ArrayList<CastDevice>
    lateinit var appId: String
    var context: Context? = null
    var styleRetried = false
    /**
     * Has no overrides; it is registered with the active-scan flag so the router scans for routes.
     */
    private val discoveryCallback = object : MediaRouter.Callback() {}

    fun refreshCastDevices(): ArrayList<CastDevice> {
        // Before startDiscovery has run, castDevices is unset, so a fresh empty list is returned.
        // Later calls clear and refill the same list object, so lists returned earlier change too.
        return if (this::castDevices.isInitialized) {
            castDevices.clear()
            val routes = mMediaRouter.routes
            for (routeInfo in routes) {
                if (routeInfo.matchesSelector(mMediaRouteSelector)) {
                    castDevices.add(
                        CastDevice(
                            routeInfo.name,
                            AllCast.CastMethod.ChromeCast,
                            routeInfo
                        )
                    )
                }
            }
            castDevices
        } else {
            arrayListOf()
        }
    }

    /**
     * Checking isInitialized avoids the exception that reading an unset lateinit client would
     * throw.
     */
    val isConnected get() = sessionActive && this::remoteMediaClient.isInitialized

    fun startDiscovery() {
        castContext?.run {
            // Removing before adding keeps repeated startDiscovery calls from registering the
            // listener twice.
            this.sessionManager.removeSessionManagerListener(
                mSessionManagerListener,
                CastSession::class.java
            )
            this.sessionManager.addSessionManagerListener(
                mSessionManagerListener,
                CastSession::class.java
            )
            mMediaRouteSelector = MediaRouteSelector.Builder()
                .addControlCategory(
                    CastMediaControlIntent.categoryForCast(appId)
                )
                .build()
            mMediaRouter.addCallback(
                mMediaRouteSelector,
                discoveryCallback,
                MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN
            )
            castDevices = ArrayList()
        }
    }

    companion object {
        val instance: ChromeCast by lazy {
            ChromeCast()
        }
    }
}
