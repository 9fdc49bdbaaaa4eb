/*
 * Packs several unrelated roles into one class: each constructor stores a tag in a and reuses the
 * untyped fields c, b, d, e and f for its own data, and each method casts those fields back to the
 * types its role needs. A method called on an object built for another role fails at one of those
 * casts, so callers must pair each method with the constructor that made the object. The roles
 * shown are a lazily created ViewModel, a keyed value map with state flows, a font request
 * description, a sorted timeline of times with cue building, and event dispatch onto an executor.
 */
package L3

import android.graphics.BitmapFactory
import android.text.SpannableStringBuilder
import android.util.Base64
import android.util.Pair
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Collections
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.Executor
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass

class s_2 : I3.e_2, N3.b_2, Lazy<Any?>, q1.d_2 {
    /**
     * Role tag; the secondary constructors fix it at 1, 3, 4 or 5, and toString switches on it.
     */
    @JvmField val a: Int
    /**
     * What c, b, d, e and f must hold depends on the role; the casts in each method show the types
     * that role expects.
     */
    @JvmField val c: Any?
    @JvmField val b: Any?
    @JvmField val d: Any?
    @JvmField val e: Any?
    @JvmField var f: Any? = null

    /**
     * The tag comes last here, so every field value is chosen by the caller rather than by a fixed
     * role.
     */
    constructor(c: Any?, b: Any?, d: Any?, e: Any?, f: Any?, a: Int) {
        this.a = a
        this.c = c
        this.b = b
        this.d = d
        this.e = e
        this.f = f
    }

    @Suppress("UNCHECKED_CAST")
    override val value: Any?
        get() {
            // f caches the ViewModel, so the three lambdas run only on the first read and later
            // reads return the cached instance.
            var f = this.f as ViewModel?
            if (f == null) {
                val store = (b as Function0<*>).invoke() as ViewModelStore
                val factory = (d as Function0<*>).invoke() as ViewModelProvider.Factory
                val extras = (e as Function0<*>).invoke() as CreationExtras
                // ViewModelProvider.get returns the instance the store already holds for this
                // class key if one exists, so a second provider on the same store shares it.
                f = ViewModelProvider.create(store, factory, extras).get(c as KClass<ViewModel>)
                this.f = f
            }
            return f
        }

    override fun get(): Any? {
        // Every field is a provider that is read now, so the new Q3.a_2 gets the values these
        // providers give at this call; d is read through D1.k_2 instead of P4.a_2.
        val executor = (c as P4.a_2).get() as Executor
        return Q3.a_2(
            executor,
            (b as P4.a_2).get() as M3.e_2,
            (d as D1.k_2).get() as R3.c_2,
            (e as P4.a_2).get() as S3.d_2,
            (f as P4.a_2).get() as T3.b_2,
        )
    }

    override fun isInitialized(): Boolean {
        throw NullPointerException()
    }

    constructor(
        map: Map<String, Any?>,
    ) {
        // c copies the given entries, so later changes to the caller's map do not reach it; d and
        // e start empty and hold the per-key flows that e(value, key) updates.
        a = 4
        c = LinkedHashMap(map)
        b = LinkedHashMap<String, Any?>()
        d = LinkedHashMap<String, MutableStateFlow<Any?>>()
        e = LinkedHashMap<String, MutableStateFlow<Any?>>()
        f = androidx.activity.d_2(this, 3)
    }

    constructor(format: String, key: String, opHash: String?, vendorExtensions: List<List<ByteArray>>) {
        a = 1
        b = format
        c = key
        d = opHash
        e = vendorExtensions
        // Joins the three parts with hyphens; a null opHash prints as text, e.g. format "a", key
        // "b", opHash null gives "a-b-null".
        f = format + "-" + key + "-" + opHash
    }

    override fun toString(): String {
        when (a) {
            1 -> {
                // e must be a list of lists of byte arrays; each inner list prints as a bracketed
                // group of quoted Base64 strings.
                val certificates = e as List<*>
                val stringBuilder: StringBuilder = StringBuilder()
                stringBuilder.append("FontRequest {")
                // The labels follow the constructor's storage: format shows as authority, key as
                // package and opHash as query.
                stringBuilder.append("mProviderAuthority: " + b)
                stringBuilder.append(", mProviderPackage: " + c)
                stringBuilder.append(", mQuery: " + d)
                stringBuilder.append(", mCertificates:")
                var i: Int = 0
                while (i < certificates.size) {
                    stringBuilder.append(" [")
                    val set = certificates[i] as List<*>
                    var j: Int = 0
                    while (j < set.size) {
                        stringBuilder.append(" \"")
                        // Base64.DEFAULT wraps its output, so each encoded entry ends with a line
                        // break inside its quotes.
                        stringBuilder.append(Base64.encodeToString(set[j] as ByteArray, Base64.DEFAULT))
                        stringBuilder.append("\"")
                        j++
                    }
                    stringBuilder.append(" ]")
                    i++
                }
                stringBuilder.append("}")
                stringBuilder.append("mCertificatesArray: 0")
                return stringBuilder.toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * b, d and e supply the store, factory and extras that value reads; c is the class key passed
     * to ViewModelProvider.get.
     */
    constructor(completionInfo: KClass<*>, serializedCompletionInfo: () -> Any?, newDamageExtension: () -> Any?, addInPackageDamageExtension: () -> Any?) {
        a = 3
        c = completionInfo
        b = serializedCompletionInfo as Lambda<*>
        d = newDamageExtension
        e = addInPackageDamageExtension as Lambda<*>
    }

    /**
     * The set filled through heights.d fixes the timeline; c keeps heights, d holds a read-only
     * view of bundles, and e and f are read by d(timeUs) as entry styles and image strings.
     */
    constructor(heights: w1.c_2, bundles: HashMap<Any?, Any?>, bitmaps: HashMap<Any?, Any?>, backCallback: HashMap<Any?, Any?>) {
        a = 5
        c = heights
        e = bitmaps
        f = backCallback
        d = Collections.unmodifiableMap(bundles)
        // TreeSet sorts ascending and drops duplicates, so b ends strictly increasing; e.g. times
        // 5, 2, 5 become [2, 5].
        val timesUs: TreeSet<Long> = TreeSet<Long>()
        var count: Int = 0
        heights.d(timesUs, false)
        // Copy the sorted event times into a plain array
        val timesUsAry: LongArray = LongArray(timesUs.size)
        val iterator = timesUs.iterator()
        while (iterator.hasNext()) {
            timesUsAry[count] = iterator.next()
            count++
        }
        b = timesUsAry
    }

    /**
     * Indexes outside 0 until f() throw ArrayIndexOutOfBoundsException.
     */
    override fun b(i: Int): Long = (b as LongArray)[i]

    override fun a(timeUs: Long): Int {
        // Any index from x0.D_2.b at or past the array length becomes -1.
        val index = x0.D_2.b((b as LongArray), timeUs, false)
        return if (index < (b as LongArray).size) {
            index
        } else {
            -1
        }
    }

    /**
     * Counts distinct times, after duplicates were merged.
     */
    override fun f(): Int = (b as LongArray).size

    /**
     * value comes before key; the map is always updated, and a flow is pushed only for a key that
     * already has one in d or e.
     */
    fun e(value: Any?, key: String) {
        @Suppress("UNCHECKED_CAST")
        (c as LinkedHashMap<String, Any?>)[key] = value
        (d as LinkedHashMap<*, *>)[key]?.let { flow ->
            @Suppress("UNCHECKED_CAST")
            (flow as MutableStateFlow<Any?>).value = value
        }
        (e as LinkedHashMap<*, *>)[key]?.let { flow ->
            @Suppress("UNCHECKED_CAST")
            (flow as MutableStateFlow<Any?>).value = value
        }
    }

    /**
     * Image cues from bitmaps.g come first in the result, then text cues in the TreeMap's sorted
     * key order, each styled from the w1.e_2 found in e under its key.
     */
    override fun d(timeUs: Long): MutableList<Any?> {
        val bitmaps = c as w1.c_2
        val heights = d as Map<*, *>
        @Suppress("UNCHECKED_CAST")
        val widths = e as HashMap<Any?, Any?>
        @Suppress("UNCHECKED_CAST")
        val backCallback = f as HashMap<Any?, Any?>

        // Collect bitmap entries first
        val collected = mutableListOf<Pair<*, *>>()
        bitmaps.g(timeUs, bitmaps.h, collected)

        // Spanned captions at this timestamp
        val entriesWithContent = TreeMap<Any?, w0.a_2>()
        bitmaps.i(timeUs, false, bitmaps.h, entriesWithContent)
        bitmaps.h(timeUs, heights, widths, bitmaps.h, entriesWithContent)

        val result = mutableListOf<Any?>()

        // Bitmap entries
        for (item in collected) {
            // Items without a string in f are skipped; BitmapFactory returns null for data it
            // cannot decode, and that null still goes into the cue.
            val bitmapWidth = backCallback[item.second] as String? ?: continue
            val decoded = Base64.decode(bitmapWidth, Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.size)
            // A key missing from e throws here, because null cannot be cast to the non-null
            // w1.e_2.
            val entry = widths[item.first] as w1.e_2
            result += w0.b_2(
                null, null, null, bitmap, entry.c, 0, entry.e, entry.b, 0, Int.MIN_VALUE, -3.4028235E38f,
                entry.f, entry.g, false, -16777216, entry.j, 0.0f, 0,
            )
        }

        for ((key, value) in entriesWithContent) {
            val entry = widths[key] as w1.e_2
            val rawSpannedStr = value.a as SpannableStringBuilder

            // Deletes the text under each w1.a_2 span before the whitespace passes run.
            for (span in rawSpannedStr.getSpans(0, rawSpannedStr.length, w1.a_2::class.java)) {
                rawSpannedStr.replace(rawSpannedStr.getSpanStart(span), rawSpannedStr.getSpanEnd(span), "")
            }

            // Collapse runs of spaces and trim spaces around line breaks
            run {
                // Shrinks each run of spaces to one: in "a   b", pos 1 finds n = 2 and deletes
                // positions 1 and 2, leaving "a b".
                var pos = 0
                while (pos < rawSpannedStr.length) {
                    if (rawSpannedStr[pos] == ' ') {
                        val start = pos + 1
                        var end = start
                        while (end < rawSpannedStr.length && rawSpannedStr[end] == ' ') end++
                        val n = end - start
                        if (n > 0) {
                            rawSpannedStr.delete(pos, pos + n)
                        }
                    }
                    pos++
                }
            }
            // Runs are already single spaces, so one delete clears any leading space.
            if (rawSpannedStr.isNotEmpty() && rawSpannedStr[0] == ' ') {
                rawSpannedStr.delete(0, 1)
            }
            run {
                var pos = 0
                while (pos < rawSpannedStr.length - 1) {
                    // Drops the one space after a newline, since runs are already single.
                    if (rawSpannedStr[pos] == '\n' && rawSpannedStr[pos + 1] == ' ') {
                        rawSpannedStr.delete(pos + 1, pos + 2)
                    }
                    pos++
                }
            }
            if (rawSpannedStr.isNotEmpty() && rawSpannedStr[rawSpannedStr.length - 1] == ' ') {
                rawSpannedStr.delete(rawSpannedStr.length - 1, rawSpannedStr.length)
            }
            run {
                var pos = 0
                while (pos < rawSpannedStr.length - 1) {
                    // The newline that follows a deleted space is skipped by pos++, which is
                    // harmless because the next check needs a space at pos.
                    if (rawSpannedStr[pos] == ' ' && rawSpannedStr[pos + 1] == '\n') {
                        rawSpannedStr.delete(pos, pos + 1)
                    }
                    pos++
                }
            }
            // Removes one trailing newline only, e.g. "a\n\n" ends as "a\n".
            if (rawSpannedStr.isNotEmpty() && rawSpannedStr[rawSpannedStr.length - 1] == '\n') {
                rawSpannedStr.delete(rawSpannedStr.length - 1, rawSpannedStr.length)
            }

            // These copies must come before value.a() below so that the cue it returns carries the
            // entry's fields.
            value.e = entry.c
            value.f = entry.d
            value.g = entry.e
            value.h = entry.b
            value.l = entry.f
            value.k = entry.i
            value.j = entry.h
            value.p = entry.j

            // Assemble and emit cue
            result += value.a()
        }

        return result
    }

    /**
     * The casts of f and c run before the null checks, so a wrong field type fails first; the
     * transformer's output goes through m with d before it becomes the payload.
     */
    override fun c(ev: I3.a_2?, backend: I3.g_2?) {
        val o = f as t
        val go1 = c as j_2

        if (ev == null) {
            throw java.lang.NullPointerException("Null event")
        }
        val s = b as String
        val d2 = e as I3.d_2?
        if (d2 == null) {
            throw java.lang.NullPointerException("Null transformer")
        }
        val l = d as I3.c_2
        val clock = o.c
        val priority = ev.c
        val go2 = j_2.a()
        go2.E(go1.a)
        go2.d = priority
        go2.c = go1.b
        val go3 = go2.i()
        val eventBuilder = C0.e_2()
        eventBuilder.f = java.util.HashMap<Any?, Any?>()
        eventBuilder.d = o.a.l()
        eventBuilder.e = o.b.l()
        eventBuilder.a = s
        eventBuilder.c = m(l, d2.apply(ev.b) as ByteArray)
        eventBuilder.b = ev.a
        val ev2 = eventBuilder.d()
        val external2 = clock as Q3.a_2
        // c does not wait on any result of the queued task; it runs whenever external2.b runs it.
        external2.b.execute(C3.a_2(external2, go3, backend, ev2, 3))
    }
}
