/*
 * Fronts the Cast framework with one lazily built AllCast: init stores the framework context,
 * router and a SessionListener on the shared ChromeCast holder, and every later member reads them
 * back from it. Picking a target goes through showDevicesDialog, which snapshots the found devices
 * into lastDevices, then onDialogClick, which selects that device's media route. SessionListener,
 * on the framework's session events, then records the session and client on ChromeCast and tells
 * castStatusListener. Transport calls, loadMedia and the progress feed all reach the receiver
 * through remoteMediaClient, which is null without a connection, so each of them does nothing
 * then. loadMedia sets didLoaded from the receiver's reply, and startCastProgressListener feeds
 * progress to castStatusListener once a second.
 */
package allcast

import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.mediarouter.media.MediaRouter
import app.cast.ChromeCast
import app.dispatch.ClipStateHolder
import cast.CastStatusListener
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.images.WebImage
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.security.MessageDigest

/**
 * The app's cast entry point. CinemaBox selects the cast methods and initialises it once; the
 * Cast framework reads the receiver app id through chromecast.CastOptionsProvider.
 */
class AllCast {
    enum class CastMethod { ChromeCast, Dlna }

    enum class PlayerState { Idle, Buffering, Playing, Paused, Error, Unknown }

    /**
     * Both methods are listed by default, but init and search only test whether ChromeCast is
     * among them, so the Dlna entry changes nothing in this class.
     */
    var castMethods: List<CastMethod> = CastMethod.values().toList()
        private set

    /**
     * Empty until init runs; init also copies it to ChromeCast.appId when ChromeCast is selected.
     */
    var chromeCastAppId: String = ""
        private set

    /**
     * ChromeCast stays in the list, so init and search still set up and discover; only Dlna drops
     * out. init reads the list when it runs, so a call after init does not undo the setup it did.
     */
    fun selectChromeCastOnly() {
        castMethods = listOf(CastMethod.ChromeCast)
    }

    /**
     * Without ChromeCast in castMethods only the app id is stored, and ChromeCast's framework
     * fields are left as they were. A second call replaces the context and hands ChromeCast a new
     * SessionListener.
     */
    fun init(application: Application, chromeCastAppId: String) {
        this.chromeCastAppId = chromeCastAppId
        if (CastMethod.ChromeCast in castMethods) {
            chromeCast.castContext = CastContext.getSharedInstance(application)
            chromeCast.context = application
            chromeCast.appId = chromeCastAppId
            chromeCast.mMediaRouter = MediaRouter.getInstance(application)
            chromeCast.mSessionManagerListener = SessionListener(chromeCast)
        }
    }

    /**
     * A getter rather than a stored field, so every use reads the ChromeCast singleton's current
     * fields.
     */
    private val chromeCast: ChromeCast get() = ChromeCast.instance
    /**
     * Bound to the main looper, so isConnectedListener callbacks run on the UI thread whatever
     * thread posted them.
     */
    private val handler = Handler(Looper.getMainLooper())

    /** Told of playback progress once a second while a session plays. */
    var castStatusListener: CastStatusListener? = null

    /** The targets the user picked in the cast menu; null when none. */
    var connectedTargets: List<CastDevice>? = null

    /**
     * Null whenever ChromeCast reports no connection, even though SessionListener leaves the old
     * client stored on ChromeCast after a session ends; this is what turns every transport call
     * into a no-op without a session.
     */
    private val remoteMediaClient: RemoteMediaClient?
        get() = if (chromeCast.isConnected) chromeCast.remoteMediaClient else null

    fun isConnected(): Boolean = chromeCast.isConnected

    /** Connected and a media item is loaded on the receiver. */
    val isCasting: Boolean get() = remoteMediaClient?.hasMediaSession() == true

    /** After [delayMs], tells [callback] whether a cast session is connected. */
    fun isConnectedListener(delayMs: Long, callback: (Boolean) -> Unit) {
        // The connection is read when the delay has passed, not when the callback is posted.
        handler.postDelayed({ callback(isConnected()) }, delayMs)
    }

    /** Starts discovery of cast targets; found ones are read through [getCastDevices]. */
    fun search() {
        // A no-op when ChromeCast is not among castMethods.
        if (CastMethod.ChromeCast in castMethods) chromeCast.startDiscovery()
    }

    fun getCastDevices(): List<CastDevice>? = chromeCast.refreshCastDevices()

    fun currentConnectedDeviceInfo(): CastDevice? {
        // Null when no framework context was stored or no session is current; the name shown is
        // the receiver's friendly name.
        val session = chromeCast.castContext?.sessionManager?.currentCastSession ?: return null
        val device = session.castDevice ?: return null
        return CastDevice(device.friendlyName, CastMethod.ChromeCast, device)
    }

    /** Lists the found targets; picking one selects its route, which starts a cast session. */
    fun showDevicesDialog(context: Context) {
        // A null result counts as empty; with nothing found, discovery is started so a later open
        // can list targets, while this open shows the empty-state title.
        val devices = getCastDevices().orEmpty()
        if (devices.isEmpty()) search()
        // onDialogClick maps the clicked index back into this list, so it must be stored before
        // the dialog can be clicked and must hold the same devices, in the same order, as the
        // names shown.
        lastDevices = devices
        MaterialAlertDialogBuilder(context)
            .setItems(devices.map { it.name }.toTypedArray()) { dialog, which -> onDialogClick(this, dialog, which) }
            // With none found yet the picker says so (the strings the resources hold for it), not an empty box.
            .apply { if (devices.isEmpty()) setTitle(co.torvotro.cinema.R.string.discovery_timeout).setMessage(co.torvotro.cinema.R.string.discovery_timeout_subtitle) }
            .show()
    }

    private var lastDevices: List<CastDevice> = emptyList()

    /** Stops casting when a session runs (the menu's off switch). */
    fun startStopCastService(videoInfo: Any?) {
        // Only stops: with no session it does nothing and never starts one.
        if (isConnected()) close()
    }

    fun play() { remoteMediaClient?.play() }

    fun pause() { remoteMediaClient?.pause() }

    /**
     * The position is in milliseconds, as RemoteMediaClient.seek takes it; the suppression is for
     * calling its deprecated long overload.
     */
    @Suppress("DEPRECATION")
    fun seek(position: Long) { remoteMediaClient?.seek(position) }

    /** Asks the receiver for its state: [onResult] with whether it plays, or [onFail] without a session. */
    fun isPlaying(onResult: (Boolean) -> Unit, onFail: () -> Unit) {
        // Reads the client's cached media status rather than sending a request; fetch asks the
        // receiver for a fresh one.
        val client = remoteMediaClient ?: return onFail()
        onResult(client.isPlaying)
    }

    /** Tells [onResult] whether the receiver plays; nothing without a session. */
    fun isPlaying(onResult: (Boolean) -> Any?) {
        remoteMediaClient?.let { onResult(it.isPlaying) }
    }

    /** Asks the receiver for a fresh media status. */
    fun fetch() { remoteMediaClient?.requestStatus() }

    /** Ends the current session and stops the receiver app. */
    fun close() {
        // endCurrentSession(true) also stops the receiver app; sessionActive is cleared at once
        // rather than waiting for SessionListener's end event.
        chromeCast.castContext?.sessionManager?.endCurrentSession(true)
        chromeCast.sessionActive = false
    }

    /**
     * A single instance kept for the class's lifetime. When castStatusListener answers true it is
     * dropped, but this listener stays registered on the client, so later reports go nowhere until
     * a new castStatusListener is set.
     */
    private val progressListener = RemoteMediaClient.ProgressListener { progress, _ ->
        if (castStatusListener?.onCastProgress(progress) == true) castStatusListener = null
    }

    /** Reports playback progress to [castStatusListener] every second. */
    fun startCastProgressListener() {
        val client = remoteMediaClient ?: return
        // Removing first means that repeated starts leave one registration, not one per call.
        client.removeProgressListener(progressListener)
        // 1000 ms is the update interval; progress arrives in milliseconds.
        client.addProgressListener(progressListener, 1000L)
    }

    /** The item last sent to the receiver; null before the first load. */
    var mediaInfo: ClipStateHolder? = null

    /** True once the receiver has loaded [mediaInfo]; the player then drives the cast session instead of the local player. */
    var didLoaded = false

    private var loadingMedia = false

    /** True while a load request waits for the receiver's answer. */
    fun isLoadingMedia(): Boolean = loadingMedia

    /** Sends [item] to the receiver (its VTT as a subtitle track); [didLoaded] follows the receiver's answer. */
    fun loadMedia(item: ClipStateHolder) {
        // Without a session nothing is sent, and mediaInfo keeps the previous item.
        val client = remoteMediaClient ?: return
        mediaInfo = item
        val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
        metadata.putString(MediaMetadata.KEY_TITLE, item.title)
        if (item.image.isNotEmpty()) metadata.addImage(WebImage(Uri.parse(item.image)))
        val builder = MediaInfo.Builder(item.url)
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setMetadata(metadata)
        // The track id 1 built here is the one switched on by setActiveTrackIds below; the two
        // must match for the subtitle to show when the item loads. Only the vtt file is sent,
        // never srt.
        if (item.vtt.isNotEmpty()) {
            builder.setMediaTracks(listOf(
                MediaTrack.Builder(1L, MediaTrack.TYPE_TEXT)
                    .setContentId(item.vtt)
                    .setContentType("text/vtt")
                    .setSubtype(MediaTrack.SUBTYPE_SUBTITLES)
                    .build()
            ))
        }
        // Autoplay starts playback as soon as the item loads; a null active-track array switches
        // no track on.
        val request = MediaLoadRequestData.Builder()
            .setMediaInfo(builder.build())
            .setAutoplay(true)
            .setActiveTrackIds(if (item.vtt.isNotEmpty()) longArrayOf(1L) else null)
            .build()
        // Set before the request goes out so that isLoadingMedia is true for the whole round trip;
        // the result callback clears it on success and on failure alike.
        loadingMedia = true
        client.load(request).setResultCallback { result ->
            loadingMedia = false
            // A failed load sets didLoaded back to false, so an earlier success does not linger
            // for the new item.
            didLoaded = result.status.isSuccess
            if (didLoaded) castStatusListener?.onCastMediaLoaded()
        }
    }

    /** Hex MD5 of [text]. */
    fun getMD5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    /** Keeps [ChromeCast]'s session state in step with the framework's session events. */
    private class SessionListener(val chromeCast: ChromeCast) : SessionManagerListener<CastSession> {
        /**
         * Shared by start and resume, so a resumed session restores ChromeCast's session, client
         * and active flag just as a new one does. A session without a client leaves ChromeCast's
         * previous client in place.
         */
        private fun started(session: CastSession) {
            chromeCast.mCastSession = session
            session.remoteMediaClient?.let { chromeCast.remoteMediaClient = it }
            chromeCast.sessionActive = true
            // Reached through the singleton because this nested class holds no reference to an
            // AllCast.
            instance.castStatusListener?.onCastConnected()
        }
        /**
         * Ending, suspension and both kinds of failure only clear sessionActive; the stored
         * session and client stay on ChromeCast.
         */
        private fun ended() { chromeCast.sessionActive = false }
        override fun onSessionStarted(session: CastSession, sessionId: String) = started(session)
        override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) = started(session)
        override fun onSessionEnded(session: CastSession, error: Int) = ended()
        override fun onSessionSuspended(session: CastSession, reason: Int) = ended()
        override fun onSessionStartFailed(session: CastSession, error: Int) = ended()
        override fun onSessionResumeFailed(session: CastSession, error: Int) = ended()
        override fun onSessionStarting(session: CastSession) {}
        override fun onSessionEnding(session: CastSession) {}
        override fun onSessionResuming(session: CastSession, sessionId: String) {}
    }

    companion object {
        /**
         * A synchronized lazy, created on first access; the JVM getter is renamed to
         * sharedInstance because the default name would clash with getInstance below.
         */
        val instance: AllCast by lazy { AllCast() }
            @JvmName("sharedInstance") get

        @JvmStatic
        fun getInstance(): AllCast = instance

        /** A target picked in the devices dialog: selecting its media route starts the session. */
        @JvmStatic
        fun onDialogClick(cast: AllCast, dialog: DialogInterface, which: Int) {
            // An index outside lastDevices returns early and leaves the dialog open.
            val device = cast.lastDevices.getOrNull(which) ?: return
            (device.route as? MediaRouter.RouteInfo)?.select()
            // Dismissed right after the route is selected; the session itself is reported later
            // through SessionListener.
            dialog.dismiss()
        }
    }
}
