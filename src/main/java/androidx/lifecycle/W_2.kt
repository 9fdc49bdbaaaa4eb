/*
 * Groups stateless static helpers: the object holds no fields, and each result depends only on the
 * arguments and the calls it makes. The helpers fall into a few kinds: argument checks before a
 * Bundle lookup, logging of joined text, paired map puts and service registrations, StringBuilder
 * assembly, release of a resource by its runtime type, parsing bytes into a ParsedResult, and
 * small integer or float formulas. The Factory helper mirrors NewInstanceFactory.b but works on
 * any Factory.
 */
package androidx.lifecycle

import android.content.ContentProviderClient
import android.content.res.Resources
import android.content.res.TypedArray
import android.database.Cursor
import android.drm.DrmManagerClient
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.util.TypedValue
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.feedback.listeners.DispatchAdapter
import com.google.android.gms.internal.cast.zzwu
import com.google.android.gms.internal.firebase_remote_config.zzgs
import com.google.android.gms.internal.measurement.zzhi
import com.google.common.collect.ImmutableList
import com.onesignal.common.services.ServiceBuilder
import concurrent.ExecutorUtils
import extras.ExtrasInput
import java.util.HashMap
import java.util.concurrent.ExecutorService
import media.Checks
import media.Log2
import parsing.ChunkParser
import parsing.ParseOptions
import parsing.ParsedResult
import reflection.RecyclerViewExtensions
import resources.Releasable

object W_2 {
    /**
     * Passes bundle and value, each with its parameter name, to g_2.f before the lookup; if bundle
     * is null and those calls return normally, the !! throws NullPointerException.
     */
    @JvmStatic
    fun C(bundle: Bundle?, bundleParamName: String?, value: String?, valueParamName: String?, key: String?): Boolean {
        kotlin.jvm.internal.g_2.f(bundle, bundleParamName)
        kotlin.jvm.internal.g_2.f(value, valueParamName)
        return bundle!!.containsKey(key)
    }

    /**
     * Tag and message are joined with no separator; a null message appends the text "null".
     */
    @JvmStatic
    fun A(tag: String, message: String?) {
        Log2.log(tag + message)
    }

    /**
     * Puts are done in order, so when key equals key2 the second pair wins: v(1, map, "x", 2, "x")
     * leaves x mapped to 2.
     */
    @JvmStatic
    fun v(value: Int, map: HashMap<String?, Int>, key: String?, value2: Int, key2: String?) {
        map.put(key, value)
        map.put(key2, value2)
    }

    /**
     * Example: tag "count" and value 5 log "count5".
     */
    @JvmStatic
    fun u(value: Int, tag: String) {
        Log2.log(tag + value)
    }

    /**
     * The builder passed in is changed; the returned string holds its earlier content followed by
     * the label.
     */
    @JvmStatic
    fun n(recyclerView: RecyclerView, stringBuilder: StringBuilder): String {
        stringBuilder.append(recyclerView.exceptionLabel())
        return stringBuilder.toString()
    }

    /**
     * The values are checked from first to fifth; an exception from one call skips the later
     * checks.
     */
    @JvmStatic
    fun t(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
        Checks.check(first)
        Checks.check(second)
        Checks.check(third)
        Checks.check(fourth)
        Checks.check(fifth)
    }

    // Releases the resource with whichever close or release call its type supports.
    @JvmStatic
    @Throws(Exception::class)
    fun z(closeable: AutoCloseable?) {
        (closeable as? AutoCloseable)?.close() ?: when (val target: Any? = closeable) {
            is ExecutorService -> ExecutorUtils.shutdown(target)
            is TypedArray -> target.recycle()
            is MediaMetadataRetriever -> target.release()
            is MediaDrm -> target.release()
            is DrmManagerClient -> target.release()
            is ContentProviderClient -> target.release()
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Uses the same type dispatch as z. A null cursor matches no branch and throws
     * IllegalArgumentException.
     */
    @JvmStatic
    fun x(cursor: Cursor?) {
        // The catch rethrows the same Throwable, so callers see the original exception unchanged.
        try {
            (cursor as? AutoCloseable)?.close() ?: when (val target: Any? = cursor) {
                is ExecutorService -> ExecutorUtils.shutdown(target)
                is TypedArray -> target.recycle()
                is MediaMetadataRetriever -> target.release()
                is MediaDrm -> target.release()
                is DrmManagerClient -> target.release()
                is ContentProviderClient -> target.release()
                else -> throw IllegalArgumentException()
            }
        } catch (t: Throwable) {
            throw t
        }
    }

    /**
     * Appends the four strings in order; each null appends the text "null".
     */
    @JvmStatic
    fun B(stringBuilder: StringBuilder, tag: String?, value: String?, message: String?, other: String?) {
        stringBuilder.append(tag)
        stringBuilder.append(value)
        stringBuilder.append(message)
        stringBuilder.append(other)
    }

    /**
     * Same dispatch as z: a Releasable that is neither AutoCloseable nor one of the listed types,
     * or null, throws IllegalArgumentException.
     */
    @JvmStatic
    @Throws(Exception::class)
    fun w(resource: Releasable?) {
        (resource as? AutoCloseable)?.close() ?: when (val target: Any? = resource) {
            is ExecutorService -> ExecutorUtils.shutdown(target)
            is TypedArray -> target.recycle()
            is MediaMetadataRetriever -> target.release()
            is MediaDrm -> target.release()
            is DrmManagerClient -> target.release()
            is ContentProviderClient -> target.release()
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Each implementation is registered and tied to its service in turn, the first pair before the
     * second.
     */
    @JvmStatic
    fun y(serviceBuilder: ServiceBuilder, implementation: Class<*>, service: Class<*>, implementation2: Class<*>, service2: Class<*>) {
        serviceBuilder.register(implementation).provides(service)
        serviceBuilder.register(implementation2).provides(service2)
    }

    /**
     * Converts the class reference to a Java class and calls c directly, so a Factory that
     * overrides c is honoured even if it does not go through b.
     */
    @JvmStatic
    fun a(factory: Factory, classReference: kotlin.jvm.internal.b_2, extras: ExtrasInput): U_2 {
        return factory.c(RecyclerViewExtensions.javaClassOf(classReference), extras)
    }

    // Parses the bytes and wraps the collected results.
    @JvmStatic
    fun b(parser: ChunkParser, bytes: ByteArray, length: Int): ParsedResult {
        // The builder collects the results passed to the DispatchAdapter while parsing runs.
        val builder = ImmutableList.i()
        // Only bytes[0, length) are parsed, with ParseOptions.DEFAULT.
        parser.parse(bytes, 0, length, ParseOptions.DEFAULT, DispatchAdapter(builder, 20))
        // build is called only after parse returns, so the result holds every entry added during
        // parsing.
        return ParsedResult(builder.build())
    }

    /**
     * Passes the view's id and the three values to constraintSet.c, then returns that same id.
     */
    @JvmStatic
    fun i(imageView: ImageView, constraintSet: androidx.constraintlayout.widget.o_2, firstValue: Int, secondValue: Int, thirdValue: Int): Int {
        constraintSet.c(imageView.id, firstValue, secondValue, thirdValue)
        return imageView.id
    }

    @JvmStatic
    fun d(value: Float, unit: Int): Int {
        // Uses the system-wide display metrics, not those of a Context. Example: unit
        // TypedValue.COMPLEX_UNIT_DIP and value 8f on a density of 2.0 give 16f.
        val px = TypedValue.applyDimension(unit, value, Resources.getSystem().displayMetrics)
        // The float pixel value goes to com.bumptech.glide.d_2.v, and its Int result is returned.
        return com.bumptech.glide.d_2.v(px)
    }

    @JvmStatic
    fun j(iterator: Iterator<*>): ClassCastException {
        // Advances the iterator by one. An empty iterator throws NoSuchElementException, and a
        // null element throws NullPointerException at the !!.
        iterator.next()!!::class.java
        // The exception is created and returned, not thrown.
        return ClassCastException()
    }

    /**
     * Example: c(5f, 1f, 2f, 3f) = (5 - 1) * 2 + 3 = 11f.
     */
    @JvmStatic
    fun c(value: Float, offset: Float, scale: Float, base: Float): Float {
        return (value - offset) * scale + base
    }

    /**
     * The capacity only sizes the buffer. Null parts append "null", and l(8, "a", null, "b") gives
     * "anullb".
     */
    @JvmStatic
    fun l(capacity: Int, first: String?, second: String?, third: String?): String {
        return StringBuilder(capacity).apply { append(first); append(second); append(third) }.toString()
    }

    /**
     * Int arithmetic wraps on overflow. Example: "a".hashCode() is 97, so g(3, 31, "a") = (97 + 3)
     * * 31 = 3100.
     */
    @JvmStatic
    fun g(offset: Int, multiplier: Int, text: String): Int {
        return (text.hashCode() + offset) * multiplier
    }

    /**
     * Example: k(16, 3, 4, "(", ",") gives "(3,4"; a null prefix or separator appends "null".
     */
    @JvmStatic
    fun k(capacity: Int, first: Int, second: Int, prefix: String?, separator: String?): String {
        return StringBuilder(capacity).apply { append(prefix); append(first); append(separator); append(second) }.toString()
    }

    /**
     * Example: m(42L, "id=") gives "id=42".
     */
    @JvmStatic
    fun m(value: Long, tag: String): String {
        return StringBuilder(tag).append(value).toString()
    }

    /**
     * Adds first and second to the value zzwu.zzz returns for tag; the sum wraps on Int overflow.
     */
    @JvmStatic
    fun e(tag: Int, first: Int, second: Int): Int {
        return zzwu.zzz(tag) + first + second
    }

    /**
     * Same shape as e with three addends, starting from zzgs.zzas(tag).
     */
    @JvmStatic
    fun f(tag: Int, first: Int, second: Int, third: Int): Int {
        return zzgs.zzas(tag) + first + second + third
    }

    /**
     * Same shape as f, starting from zzhi.zzg(tag).
     */
    @JvmStatic
    fun D(tag: Int, first: Int, second: Int, third: Int): Int {
        return zzhi.zzg(tag) + first + second + third
    }

    /**
     * A null text becomes "null", so h(2, null) = 4 + 2 = 6.
     */
    @JvmStatic
    fun h(offset: Int, text: String?): Int {
        return text.toString().length + offset
    }

    /**
     * Returns the builder itself, still open to appends; o(7, "n=", ";") holds "n=7;".
     */
    @JvmStatic
    fun o(value: Int, prefix: String, suffix: String?): StringBuilder {
        return StringBuilder(prefix).apply { append(value); append(suffix) }
    }

    /**
     * A null tag makes the builder hold "null".
     */
    @JvmStatic
    fun p(tag: String?): StringBuilder {
        return StringBuilder().append(tag)
    }

    /**
     * Appends first and then second; nulls become "null".
     */
    @JvmStatic
    fun q(first: String?, second: String?): StringBuilder {
        return StringBuilder().apply { append(first); append(second) }
    }

    @JvmStatic
    fun r(first: String, second: String?, third: String?): StringBuilder {
        return StringBuilder(first).apply { append(second); append(third) }
    }

    /**
     * Like r with two more parts appended in order, first to fifth.
     */
    @JvmStatic
    fun s(first: String, second: String?, third: String?, fourth: String?, fifth: String?): StringBuilder {
        return StringBuilder(first).apply { append(second); append(third); append(fourth); append(fifth) }
    }
}
