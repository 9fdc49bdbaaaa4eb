/*
 * Packs several unrelated roles into one class whose owner, state and registry fields are
 * reinterpreted by each constructor: disk-cache editor, Glide registry supplier, text-track output
 * wrapper, connectivity monitor, per-table reference counts and spatializer watcher among them.
 * Each method casts those fields to what its matching constructor stored, so calling it on an
 * instance built another way throws at the cast. The active flag likewise changes meaning per
 * role: a reentrancy guard, a network-present flag, a pending-dispatch mark or a change mark.
 */
package app.core.runtime

import android.content.Context
import android.media.AudioManager
import android.net.ConnectivityManager
import android.opengl.Matrix
import android.os.Handler
import android.os.Looper
import android.os.Trace
import android.util.Log
import android.util.SparseArray
import config.AppConfig
import audio.AudioServices
import audio.CallbackDispatcher
import com.bumptech.glide.Glide
import com.bumptech.glide.module.AppGlideModule
import connectivity.ConnectivityListener
import connectivity.DefaultNetworkCallback
import connectivity.NetworkMonitor
import disk.CacheEntry
import disk.LruDiskStore
import events.HandlerExecutor
import events.PlaybackEventListener
import extractor.SeekInfo
import extractor.TrackSink
import extractor.TrackWriter
import flow.EntryCallback
import flow.ExitCallback
import graphics.RotationBuffer
import handlers.HandlerFactory
import handlers.LooperHandler
import lazyload.MemoizedSupplier
import source.SourceConfig
import supplier.ValueSupplier
import tasks.PendingTask
import text.TextParserFactory
import text.TextTrackWriter
import java.io.File
import java.io.IOException
import java.util.Objects
import java.util.concurrent.locks.ReentrantLock
import kotlin.math.sqrt

/**
 * Holder shared by several unrelated roles; what [owner], [state], [registry] and [active]
 * hold depends on the constructor that was used.
 */
class RuntimeComponentHolder : ValueSupplier, NetworkMonitor, TrackSink {

    @JvmField
    val owner: Any?

    @JvmField
    val state: Any?

    @JvmField
    val registry: Any?

    @JvmField
    var active: Boolean = false

    /**
     * @param cache cache that owns the entry
     * @param entry entry being edited
     */
    constructor(cache: LruDiskStore, entry: CacheEntry) {
        registry = cache
        owner = entry
        // Only an entry that isn't readable yet gets one written-flag per cache value; getFile
        // sets slot 0 of it.
        state = if (entry.readable) null else BooleanArray(cache.valueCount)
    }

    /**
     * @param glide Glide instance
     * @param modules Discovered module list
     * @param appModule The application's AppGlideModule
     */
    constructor(glide: Glide, modules: List<com.bumptech.glide.module.GlideModule>, appModule: AppGlideModule) {
        owner = glide
        state = modules
        registry = appModule
    }

    constructor(active: Boolean, config: SourceConfig, entryCallback: EntryCallback, exitCallback: ExitCallback) {
        this.active = active
        owner = config
        state = entryCallback
        registry = exitCallback
    }

    constructor() {
        // Two 16-float buffers, the size of a 4x4 matrix, plus a rotation buffer.
        owner = FloatArray(16)
        state = FloatArray(16)
        registry = RotationBuffer()
    }

    constructor(output: TrackSink, parserFactory: TextParserFactory) {
        owner = output
        state = parserFactory
        // Caches the text-track wrappers created by track, keyed by track id.
        registry = SparseArray<TextTrackWriter>()
    }

    constructor(
        context: Context,
        looper: Looper,
        callbackLooper: Looper,
        listener: PlaybackEventListener,
        handlerFactory: HandlerFactory,
    ) {
        // Keeps the application context, so a shorter-lived context passed in is not retained.
        owner = context.applicationContext
        registry = handlerFactory.createHandler(looper, null)
        // Callbacks for listener are routed through a handler on callbackLooper, while registry's
        // handler runs on looper.
        state = CallbackDispatcher(this, handlerFactory.createHandler(callbackLooper, null), listener)
    }

    constructor(connectivityManager: MemoizedSupplier, listener: ConnectivityListener) {
        // The callback is built with this holder and 0; register adds it to ConnectivityManager
        // and unregister removes it.
        registry = DefaultNetworkCallback(this, 0)
        state = connectivityManager
        owner = listener
    }

    constructor(tableCount: Int) {
        owner = ReentrantLock()
        state = LongArray(tableCount)
        // One counter and one flag per table id, so ids passed to onAdded and onRemoved must lie
        // in 0 until tableCount.
        registry = BooleanArray(tableCount)
    }

    constructor(context: Context?, spatializerOwner: SpatializerOwner, disableSpatializer: Boolean?) {
        val manager: AudioManager? = if (context == null) null else AudioServices.getAudioManager(context)
        // A null context yields no manager, and a null disableSpatializer counts as false, so only
        // an explicit true skips setup.
        if (manager != null && (disableSpatializer == null || !disableSpatializer)) {
            val spatializer = manager.spatializer
            owner = spatializer
            active = spatializer.immersiveAudioLevel != 0
            val listener = SpatializerListener(spatializerOwner)
            registry = listener
            // Looper.myLooper() is null on a thread without a looper, so with a spatializer
            // available this constructor throws there.
            val handler = Handler(Objects.requireNonNull<Looper>(Looper.myLooper()))
            state = handler
            spatializer.addOnSpatializerStateChangedListener(HandlerExecutor(handler, 1), listener)
        } else {
            owner = null
            active = false
            state = null
            registry = null
        }
    }

    override fun seekMap(seekInfo: SeekInfo) {
        (owner as TrackSink).seekMap(seekInfo)
    }

    override fun register(): Boolean {
        val supplier = state as MemoizedSupplier
        // active records whether a network is up at registration time, before the callback is
        // added.
        active = (supplier.get() as ConnectivityManager).activeNetwork != null
        try {
            (supplier.get() as ConnectivityManager).registerDefaultNetworkCallback((registry as DefaultNetworkCallback))
            return true
        } catch (e: RuntimeException) {
            // A RuntimeException from registration yields false whether or not WARN logging is
            // enabled.
            if (Log.isLoggable("ConnectivityMonitor", 5)) {
                return false
            }
            return false
        }
    }

    override fun unregister() {
        (((state as MemoizedSupplier).get()) as ConnectivityManager).unregisterNetworkCallback((registry as DefaultNetworkCallback))
    }

    // Tracks of type 3 are wrapped once per id and cached; all others go straight to the owner.
    override fun track(id: Int, type: Int): TrackWriter {
        val sparseArray = registry as SparseArray<TextTrackWriter>
        val holder = owner as TrackSink
        // Requesting any non-text track sets active, which lets endTracks flag the cached text
        // writers.
        if (type != 3) {
            active = true
            return holder.track(id, type)
        }
        // A repeated id returns the cached wrapper: track(5, 3) twice yields one TextTrackWriter
        // and asks the owner once.
        return sparseArray.get(id) ?: run {
            val wrapper = TextTrackWriter(holder.track(id, type), state as TextParserFactory)
            sparseArray.put(id, wrapper)
            wrapper
        }
    }

    override fun get(): Any? {
        val previous = active
        // A nested get while the registry is being built fails here with IllegalStateException.
        check(!previous) { "Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!" }
        Trace.beginSection("Glide registry")
        active = true
        return try {
            AppConfig.createRegistry(owner as Glide, state as List<com.bumptech.glide.module.GlideModule>, registry as AppGlideModule)
        } finally {
            // Cleared in finally, so a failed build still permits a later get and the trace
            // section is closed.
            active = false
            Trace.endSection()
        }
    }

    @Throws(IOException::class)
    fun abort() {
        // Completes this edit as unsuccessful, passing this editor to the store.
        LruDiskStore.completeEdit(registry as LruDiskStore, this, false)
    }

    fun dispatchIfPending() {
        // Posts at most one task per time active is set; a second call does nothing until active
        // is set again.
        if (!active) return
        (registry as LooperHandler).post(PendingTask(this, 2))
        active = false
    }

    override fun endTracks() {
        val writers = registry as SparseArray<TextTrackWriter>
        (owner as TrackSink).endTracks()
        // Text writers are flagged ended only if some non-text track was requested; the sink is
        // told first.
        if (active) {
            for (i in 0 until writers.size()) {
                (writers.valueAt(i) as TextTrackWriter).tracksEnded = true
            }
        }
    }

    fun getFile(): File {
        // Locks on the store so the editor check and file lookup don't interleave with other code
        // synchronizing on it.
        synchronized(registry as LruDiskStore) {
            val entry = owner as CacheEntry
            // Only the entry's current editor may fetch its file; any other editor gets
            // IllegalStateException.
            if (entry.currentEditor !== this) {
                throw IllegalStateException()
            }
            if (!entry.readable) {
                val openForWrite = state as BooleanArray
                openForWrite[0] = true
            }
            // Returns the dirty file for value 0 after recreating the cache directory if it is
            // missing.
            val file = entry.dirtyFiles[0]
            (registry as LruDiskStore).directory.mkdirs()
            return file
        }
    }

    fun onAdded(tableIds: IntArray): Boolean {
        val lock = owner as ReentrantLock
        lock.lock()
        var changed = false
        try {
            for (i in tableIds) {
                val counts = state as LongArray
                // Counts are compared before incrementing, so only a 0 to 1 change reports true;
                // e.g. ids [2, 2] on a fresh table give count 2 and return true once.
                if (counts[i]++ == 0L) {
                    changed = true
                    active = true
                }
            }
        } finally {
            lock.unlock()
        }
        return changed
    }

    fun onRemoved(tableIds: IntArray): Boolean {
        val lock = owner as ReentrantLock
        lock.lock()
        var deleted = false
        try {
            for (i in tableIds) {
                val counts = state as LongArray
                // Only a 1 to 0 change reports true; removing at count 0 leaves -1 and reports
                // nothing.
                if (counts[i]-- == 1L) {
                    deleted = true
                    active = true
                }
            }
        } finally {
            lock.unlock()
        }
        return deleted
    }

    companion object {
        /** Sets [out] to the rotation about the Y axis given by elements 8 and 10 of [rot]. */
        @JvmStatic
        fun computeRotationMatrix(out: FloatArray, rot: FloatArray?) {
            // Identity first, so every entry not set below keeps its identity value.
            Matrix.setIdentityM(out, 0)

            // Normalizes the pair (rot[8], rot[10]); e.g. 3 and 4 give length 5, sine 0.6, cosine
            // 0.8, while a zero pair divides by zero and gives NaN.
            val length = sqrt((rot!![8] * rot[8] + rot[10] * rot[10]).toDouble()).toFloat()
            val sinAngle = rot[8] / length
            val cosAngle = rot[10] / length
            // Indices 0, 2, 8 and 10 are the X/Z entries in android.opengl's column-major layout.
            out[0] = cosAngle
            out[2] = sinAngle
            out[8] = -sinAngle
            out[10] = cosAngle
        }
    }
}
