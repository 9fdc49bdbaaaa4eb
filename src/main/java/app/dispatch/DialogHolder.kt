package app.dispatch

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.MediaCodec
import android.os.Bundle
import android.os.Handler
import android.util.SparseArray
import android.view.animation.AccelerateInterpolator

import androidx.media3.common.Format
import androidx.media3.exoplayer.drm.DrmSession.DrmSessionException
import androidx.profileinstaller.ProfileInstallReceiver

import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.dto_models.SharedDto
import co.torvotro.cinema.model.data_models.response_models.Auth
import co.torvotro.cinema.model.data_models.response_models.HrinsStatus
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.view.activities.MainActivity
import co.torvotro.cinema.view.activities.SplashActivity
import co.torvotro.cinema.view.activities.SplashActivity.Companion.checkHostAndNavigate
import co.torvotro.cinema.view.activities.SplashActivity.Companion.checkSkippedAuth
import co.torvotro.cinema.view.fragments.SignUpFragment

import co.torvotro.cinema.utilities.customListIdOf
import co.torvotro.cinema.utilities.watchPartyCodeOf
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.orhanobut.hawk.Hawk
import com.yalantis.ucrop.UCropFragment

import java.util.LinkedHashSet
import java.util.Objects
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlin.system.exitProcess

import okhttp3.internal.http2.x_2

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import audio.AudioRenderer
import audio.DispatchRunnable
import backend.CreationContextFactory
import cea.Cea608Decoder
import cea.Cea708Decoder
import codec.BufferEnqueuer
import concurrent.NamedThreadFactory
import crop.ImageTransformListener
import databinding.FragmentSignUpBinding
import decoder.CryptoConfig
import decoder.CryptoInfo
import diagnostics.DiagnosticsCallback
import driver.Continuation
import driver.SqliteDriver
import drm.DrmEventDispatcher
import drm.InstanceHolder
import unnamed.ViewExtensionsKt
import hls.HlsMediaPeriod
import media.MediaConstants
import media.TrackGroup
import app.di.ScopedProvider
import room.RoomQuery
import app.db.sqlite.SqliteConnection
import media.source.SequenceableLoader
import media.source.SequenceableLoaderCallback
import source.TrackGroupArray
import sqlite.SqliteOpenHelper
import sqlite.SqliteProgram
import sqlite.SqliteQuery
import subtitle.DecoderFactory
import subtitle.DelegatingSubtitleDecoder
import text.SubtitleDecoder
import time.DeviceClock
import util.Log

/**
 * Multi-purpose callback; [kind] selects which behaviour applies and what [target] holds.
 */
class DialogHolder : Callback<Any>, SequenceableLoaderCallback, ImageTransformListener, DiagnosticsCallback,
    BufferEnqueuer, SqliteDriver, SqliteQuery, FacebookCallback<LoginResult>, ScopedProvider, DecoderFactory {

    @JvmField
    val kind: Int

    /**
     * flag is not stored, and target stays null for this constructor.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(openHelper: SqliteOpenHelper) {
        this.kind = 22
        target = openHelper
    }

    constructor(kind: Int) {
        this.kind = kind
        // Each kind gets its own default container in target: 15 gets a set, 28 gets x_2(4), 29
        // gets a copy-on-write list, and all others get a SparseArray.
        target = when (kind) {
            15 -> LinkedHashSet<Any?>()
            28 -> x_2(4)
            29 -> CopyOnWriteArrayList<Any?>()
            else -> SparseArray<Any?>()
        }
    }

    /**
     * With a core size of 0, an unbounded maximum and a SynchronousQueue, each task is handed
     * straight to a thread. A new thread starts whenever none is idle, and idle threads end after
     * 60 seconds.
     */
    constructor(executor: NamedThreadFactory) {
        this.kind = 11
        target = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), executor)
    }

    @JvmField
    var target: Any? = null

    override fun bindTo(h: SqliteProgram) {
        val b = target as RoomQuery

        for (i in 1 until getArgCount()) {
            // Type codes 1-5 bind a long, double, string, blob or null. Any other code leaves that
            // position unbound. For codes 3 and 4 the stored value must be non-null, or `!!`
            // throws.
            when (b.bindingTypes[i]) {
                1 -> h.bindLong(i, b.longBindings[i])
                2 -> h.bindDouble(i, b.doubleBindings[i])
                3 -> h.bindString(i, b.stringBindings[i]!!)
                4 -> h.bindBlob(i, b.blobBindings[i]!!)
                5 -> h.bindNull(i)
            }
        }
    }

    override fun setParameters(bundle: Bundle) {
        (target as MediaCodec).setParameters(bundle)
    }

    /**
     * The offset is always 0, and the remaining arguments pass through unchanged.
     */
    override fun queueSecureInputBuffer(i: Int, bufferInfo: CryptoInfo, j: Long, flags: Int) {
        (target as MediaCodec).queueSecureInputBuffer(i, 0, bufferInfo.frameworkCryptoInfo, j, flags)
    }

    override fun onRotate(f1: Float) {
    }

    override fun queueInputBuffer(i: Int, size: Int, j: Long, flags: Int) {
        (target as MediaCodec).queueInputBuffer(i, 0, size, j, flags)
    }

    override fun flush() {
    }

    override fun getArgCount(): Int = (target as RoomQuery).bindingTypes.size

    override fun get(): Any {
        // target must be an InstanceHolder whose instance is a Context, or the cast throws.
        val context = (target as InstanceHolder).instance as Context
        return CreationContextFactory(context, DeviceClock(1), DeviceClock(0))
    }

    override fun onLoadComplete() {
        val uCropFragment: UCropFragment = target as UCropFragment
        uCropFragment.j.animate().alpha(1.0f).setDuration(300).setInterpolator(AccelerateInterpolator())
        throw NullPointerException()
    }

    override fun onResultReceived(i: Int, data: Any?) {
        if (i == 6 || i == 7 || i == 8) {
            val e = data as Throwable?
        }
        (target as ProfileInstallReceiver).setResultCode(i)
    }

    override fun onLoadFailure(e: Exception) {
        val a = UCropFragment.H
        Intent().putExtra("com.yalantis.ucrop.Error", e)
        throw NullPointerException()
    }

    override fun getSql(): String = (target as RoomQuery).sql

    /**
     * fileName is not used. Every call wraps the helper's writable database.
     */
    override fun open(fileName: String): Continuation =
        SqliteConnection((target as SqliteOpenHelper).writableDatabase)

    override fun waitUntilQueueingComplete() {
    }

    override fun onScale(f1: Float) {
    }

    override fun onContinueLoadingRequested(d: SequenceableLoader) {
        val b = target as HlsMediaPeriod
        b.callback.onContinueLoadingRequested(b)
    }

    override fun onCancel() {
        val b = target as SignUpFragment
        // Views are re-enabled first. The binding may be null, in which case no snackbar is shown.
        b.setViewsEnabled(true)
        (b.binding as FragmentSignUpBinding?)?.root?.let {
            ViewExtensionsKt.showSnackbar(
                it,
                b.getString(R.string.login_cancelled),
                R.color.yellow,
                null,
                null,
                28
            )
        }
    }

    override fun onError(exception: FacebookException) {
        val b = target as SignUpFragment
        b.setViewsEnabled(true)
        (b.binding as FragmentSignUpBinding?)?.root?.let {
            ViewExtensionsKt.showSnackbar(
                it,
                b.getString(R.string.error),
                R.color.red,
                null,
                null,
                28
            )
        }
    }

    /**
     * Kind 6 ignores failures. Other kinds fall back to the last stored session flag to pick
     * confirmed or denied.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        when (this.kind) {
            6 -> { }
            else -> {
                val b = target as SplashActivity
                if (UserSession.isHrins())
                    b.checkSkippedAuth()
                else
                    b.checkHostAndNavigate()
            }
        }
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        when (this.kind) {
            6 -> {
                val b = target as MainActivity
                if (response.body() != null && response.errorBody() == null) {
                    // Kind 6 acts only when the returned status differs from the stored one. A
                    // null body, an error body or an unchanged status leaves the app running as
                    // is.
                    if ((response.body() as HrinsStatus?)?.status != UserSession.getHrinsStatus()?.status) {
                        if ((response.body() as HrinsStatus?)?.status == true) {
                            // IS_HRINS is only ever set to true in this class and never cleared
                            // here.
                            Hawk.put("IS_HRINS", true)
                            (response.body() as HrinsStatus?)?.let { hrinsStatus ->
                                hrinsStatus.company?.let {
                                    b.firebaseAnalytics.setUserProperty("user_isp", it)
                                }
                            }
                        }
                        (response.body() as HrinsStatus?)?.let {
                            UserSession.saveHrinsStatus(
                                it
                            )
                        }

                        val intent = Intent(b, MainActivity::class.java)
                        b.prepareRestart()
                        // The shared data is resolved in this order: the SHARED_DATA extra, then a
                        // watch-party slug from watchPartyCodeOf, then a custom-list id from customListIdOf, then ids
                        // from the path and query. For a uri ending "/42?clip_id=7", id is 42,
                        // clipId is 7 and type is "CLIP".
                        val sharedDto = intent.getParcelableExtra<SharedDto>("SHARED_DATA") ?: kotlin.run {
                            intent.data?.let { uri ->
                                watchPartyCodeOf(uri)?.let { slug ->
                                    SharedDto(
                                        type = "WATCH_PARTY",
                                        code = slug
                                    )
                                } ?: kotlin.run {
                                    customListIdOf(uri)?.let { method ->
                                        SharedDto(
                                            id = method,
                                            type = "CUSTOM_LIST"
                                        )
                                    } ?: kotlin.run {
                                        SharedDto(
                                            id = uri.lastPathSegment?.toIntOrNull(),
                                            episodeId = uri.getQueryParameter("episode_id")?.toIntOrNull(),
                                            seasonId = uri.getQueryParameter("season_id")?.toIntOrNull(),
                                            clipId = uri.getQueryParameter("clip_id")?.toIntOrNull(),
                                            type = if (uri.getQueryParameter("clip_id")?.toIntOrNull() != null)
                                                "CLIP"
                                            else
                                                "SHARE"
                                        )
                                    }
                                }
                            }
                        }

                        intent.putExtra("SHARED_DATA", sharedDto)

                        // The new task clears the existing one. exitProcess(0) then ends this
                        // process, so nothing after startActivity runs.
                        val mIntent = Intent.makeRestartActivityTask(intent.component)
                        b.startActivity(mIntent)
                        exitProcess(0)
                    }
                }
            }
            else -> {
                val b = target as SplashActivity
                if (response.body() == null || response.errorBody() != null) {
                    b.checkHostAndNavigate()
                } else {
                    (response.body() as HrinsStatus?)?.let { UserSession.saveHrinsStatus(it) }
                    if ((response.body() as HrinsStatus?)?.status == true) {
                        Hawk.put("IS_HRINS", true)
                        (response.body() as HrinsStatus?)?.let { hrinsStatus ->
                            hrinsStatus.company?.let { b.firebaseAnalytics.setUserProperty("user_isp", it) }
                        }
                        b.checkSkippedAuth()
                    } else
                        b.checkHostAndNavigate()
                }
            }
        }
    }

    override fun onSuccess(loginResult: LoginResult) {
        val b = target as SignUpFragment
        // Only the access token string is sent; the rest of the login result is dropped.
        b.viewModel.login(Auth(token = loginResult.accessToken.token))
    }

    fun acquire(d: DrmEventDispatcher?) {
    }

    /**
     * CEA-608 and CEA-708 captions get their own decoders. Every other MIME type goes to the x_2
     * in target, and it must report support first or an IllegalArgumentException is thrown.
     */
    fun createDecoder(b: Format): SubtitleDecoder = when (b.n) {
        "application/x-mp4-cea-608", "application/cea-608" -> Cea608Decoder(b.n, app.cast.K)
        "application/cea-708" -> Cea708Decoder(app.cast.K, b.q)
        else -> {
            val factory = target as x_2
            if (!factory.supportsFormat(b)) {
                throw IllegalArgumentException("Attempted to create decoder for unsupported MIME type: " + b.n)
            }
            val parser = factory.b(b)
            parser.javaClass.simpleName.plus("Decoder")
            DelegatingSubtitleDecoder(parser)
        }
    }

    fun getCryptoConfig(): CryptoConfig? = null

    /**
     * A null target means there is no error.
     */
    fun getError(): DrmSessionException? = target as DrmSessionException?

    override fun shutdown() {
    }

    override fun start() {
    }

    fun getSchemeUuid(): UUID = MediaConstants.UUID_NIL

    override fun toString(): String {
        return when (this.kind) {
            // Kind 10 expects target to hold a ComponentName.
            10 -> "ProviderMetadata{ componentName=${(target as ComponentName).flattenToShortString()} }"
            else -> super.toString()
        }
    }

    fun getState(): Int = 1

    fun onAudioSinkError(e: Exception) {
        Log.error("Audio sink error", e)
        val eventDispatcher = (target as AudioRenderer).eventDispatcher
        // Without a handler the error is only logged. Otherwise it is posted with code 8 to run on
        // the handler's thread.
        val handler = eventDispatcher.handler as Handler?
        if (handler != null) {
            handler.post(DispatchRunnable(eventDispatcher, e, 8))
        }
    }

    /**
     * Each wrapper reports here once. Only the call that brings pendingPrepareCount to zero builds
     * the track groups, and earlier calls return early.
     */
    fun onPrepared() {
        val b = target as HlsMediaPeriod
        b.pendingPrepareCount--
        if (b.pendingPrepareCount > 0) {
            return
        }
        // The first pass sums the group counts so the array has exactly one slot per group. With
        // wrappers holding 2 and 3 groups, the array has 5 slots: indices 0-1 come from the first
        // wrapper and 2-4 from the second, in sampleStreamWrappers order.
        var i = 0
        for (q in b.sampleStreamWrappers) {
            q.assertIsPrepared()
            i += q.trackGroups.length
        }
        val ns = arrayOfNulls<TrackGroup>(i)
        var i2 = 0
        for (q in b.sampleStreamWrappers) {
            q.assertIsPrepared()
            val count = q.trackGroups.length
            for (i3 in 0 until count) {
                q.assertIsPrepared()
                ns[i2] = q.trackGroups.get(i3)
                i2++
            }
        }
        // trackGroups is assigned before the callback so the listener sees the full array.
        b.trackGroups = TrackGroupArray(*ns)
        b.callback.onPrepared(b)
    }

    fun release(d: DrmEventDispatcher?) {
    }

    fun requiresSecureDecoder(s: String?): Boolean = false

    /**
     * This mirrors createDecoder. It is true for the three CEA MIME types or for anything the x_2
     * in target accepts, so target must be an x_2, as kind 28 sets up.
     */
    fun supportsFormat(b: Format): Boolean {
        val n = b.n
        return (target as x_2).supportsFormat(b)
                || Objects.equals(n, "application/cea-608")
                || Objects.equals(n, "application/x-mp4-cea-608")
                || Objects.equals(n, "application/cea-708")
    }
}
