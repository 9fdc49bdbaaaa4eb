package app.ui.constraints

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import app.ui.cards.UserProfileView
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.view.LoadingView
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import unnamed.setTextSafe

/**
 * Shared helpers for null checks, flag arithmetic, string building, bundles, parcels and views.
 */
object ViewUtils {

    // --- Null Checking ---

    /** Throws ClassCastException if obj is not null. */
    @JvmStatic
    fun requireNull(obj: Any?) {
        // The exception type is fixed; callers that catch it rely on ClassCastException rather
        // than a null-check error.
        if (obj != null) {
            throw ClassCastException()
        }
    }

    /** Returns true if obj is not null. */
    @JvmStatic
    fun isNotNull(obj: Any?): Boolean {
        return obj != null
    }

    // --- String Operations ---

    /** Returns a + b. */
    @JvmStatic
    fun concat(a: String, b: String): String {
        return a + b
    }

    /** Returns a + b + c. */
    @JvmStatic
    fun concat3(a: String, b: String, c: String): String {
        return a + b + c
    }

    // --- Bitwise / Arithmetic ---

    /** Returns a | b | 128 | c | d. */
    @JvmStatic
    fun combineFlags(a: Int, b: Int, c: Int, d: Int): Int {
        // Bit 128 is always set in the result, even when all four inputs are zero: combineFlags(0,
        // 0, 0, 0) is 128.
        return a or b or 128 or c or d
    }

    /** Returns (flag & 7) == 4 || (negated && (flag & 7) == 3). */
    @JvmStatic
    fun matchesFlag(flag: Int, negated: Boolean): Boolean {
        // Only the low three bits count: flag 12 masks to 4 and matches; flag 11 masks to 3 and
        // matches only when negated is true.
        val masked = flag and 7
        return masked == 4 || (negated && masked == 3)
    }

    /** Returns a * b / c + d. */
    @JvmStatic
    fun scaleAndOffset(a: Int, b: Int, c: Int, d: Int): Int {
        // The multiplication happens before the division, so precision is kept: 5 * 3 / 2 + 1 is
        // 8, while 5 / 2 * 3 + 1 would be 7. A large a * b can overflow Int before dividing, and c
        // of zero throws ArithmeticException.
        return a * b / c + d
    }

    // --- UI / Context ---

    /** Resolves resId with the view's context. */
    @JvmStatic
    fun getContextDimension(view: UserProfileView, message: String, resId: Int): Int {
        val context: Context = view.context
        return AppUtils.getDimension(context, resId)
    }

    /** Calls set.connect(view.id, anchor1, anchor2, margin) and returns view.id. */
    @JvmStatic
    fun applyConstraint(view: View, set: ConstraintSet, anchor1: Int, anchor2: Int, margin: Int): Int {
        // The id is read after the call as well; a view without an id passes View.NO_ID to the
        // constraint set.
        set.connect(view.id, anchor1, anchor2, margin)
        return view.id
    }

    // --- Bundles / Images ---

    /** Returns a new Bundle holding param under the key playable. */
    @JvmStatic
    fun newBundleWithString(playable: String, param: String): Bundle {
        // The first argument is the key and the second the value, despite the parameter names.
        return Bundle().also { it.putString(playable, param) }
    }

    /** Sets scaleType and clipToOutline on an ImageView, returns layoutParams. */
    @JvmStatic
    fun configureImageView(view: ImageView, scaleType: ImageView.ScaleType, clipToOutline: Boolean): ViewGroup.LayoutParams {
        view.scaleType = scaleType
        view.clipToOutline = clipToOutline
        return view.layoutParams
    }

    // --- Protobuf ---

    /** Builds the descriptor with a protobuf tag property. */
    @JvmStatic
    fun withProtoTag(protoField: Int, builder: FieldDescriptor.Builder): FieldDescriptor {
        val protoAnnotation = AtProtobuf.builder().tag(protoField).build()
        return builder.withProperty(protoAnnotation).build()
    }

    // --- String Building ---

    /** Returns "${oldPath}${a}". */
    @JvmStatic
    fun concatIntString(a: Int, oldPath: String): String {
        // The int goes after the path: concatIntString(7, "a/") gives "a/7".
        return oldPath + a
    }

    /** Returns "${prefix}${a}${suffix}". */
    @JvmStatic
    fun concatIntStrings(a: Int, prefix: String, suffix: String): String {
        return prefix + a + suffix
    }

    /** Returns "${oldPath}${a}". */
    @JvmStatic
    fun concatObject(a: Any?, oldPath: String): String {
        // A null a is appended as the text "null".
        return oldPath + a
    }

    /** Returns "${a}${b}${d}${c}". */
    @JvmStatic
    fun concatMixed(a: String, b: Int, c: Int, d: String): String {
        // d is placed before c, not in parameter order: concatMixed("x", 1, 2, "-") gives "x1-2".
        return a + b + d + c
    }

    /** Returns "${prefix}${fragment}${suffix}". */
    @JvmStatic
    fun concatFragment(prefix: String, fragment: Fragment, suffix: String): String {
        // The fragment appears as its toString() output.
        return prefix + fragment + suffix
    }

    /** Concatenates a + b. */
    @JvmStatic
    fun concatPlain(a: String, b: String): String {
        return a + b
    }

    /** Returns a + b + c as plain string concatenation. */
    @JvmStatic
    fun joinThree(a: String, b: String, c: String): String {
        return a + b + c
    }

    /** Returns a + b + c + d */
    @JvmStatic
    fun joinFour(a: String, b: String, c: String, d: String): String {
        return a + b + c + d
    }

    /** Returns a + b + c + d + e */
    @JvmStatic
    fun joinFive(a: String, b: String, c: String, d: String, e: String): String {
        return a + b + c + d + e
    }

    /** Appends a (Int) and b (String) onto buffer and returns buffer contents. */
    @JvmStatic
    fun appendIntAndString(buffer: StringBuilder, a: Int, b: String): String {
        // buffer is changed in place; the returned string also includes whatever buffer already
        // held.
        buffer.append(a).append(b)
        return buffer.toString()
    }

    /** Appends a (Long) and b (String) onto buffer and returns buffer contents. */
    @JvmStatic
    fun appendLongAndString(buffer: StringBuilder, a: Long, b: String): String {
        buffer.append(a).append(b)
        return buffer.toString()
    }

    /** Appends a and b onto buffer and returns buffer contents. */
    @JvmStatic
    fun appendTwoStrings(buffer: StringBuilder, a: String, b: String): String {
        buffer.append(a).append(b)
        return buffer.toString()
    }

    /** Appends a, b, c and d onto buffer and returns buffer contents. */
    @JvmStatic
    fun appendFourStrings(buffer: StringBuilder, a: String, b: String, c: String, d: String): String {
        buffer.append(a).append(b).append(c).append(d)
        return buffer.toString()
    }

    /** Creates StringBuilder(c).append(a).append(d).append(b).append(e) */
    @JvmStatic
    fun buildMixed(a: Int, b: Int, c: String, d: String, e: String): StringBuilder {
        // c seeds the builder, then the order is a, d, b, e: buildMixed(1, 2, "[", ",", "]") gives
        // "[1,2]".
        return StringBuilder(c).append(a).append(d).append(b).append(e)
    }

    /** Creates StringBuilder(prefix).append(a).append(suffix) */
    @JvmStatic
    fun buildLongString(prefix: String, a: Long, suffix: String): StringBuilder {
        return StringBuilder(prefix).append(a).append(suffix)
    }

    /** Calls dest.writeInt(a); dest.writeInt(b) */
    @JvmStatic
    fun writeIntPair(dest: Parcel, a: Int, b: Int?) {
        dest.writeInt(a)
        // A null b throws NullPointerException after a has already been written, leaving the
        // parcel with one int.
        dest.writeInt(b!!)
    }

    // --- View Utils ---

    /** Shows the string resource, resolved with the loading view's context, on target. */
    @JvmStatic
    fun showLoadingText(
        textView: TextView,
        message: String,
        loadingView: LoadingView,
        messageRes: Int,
        target: TextView
    ) {
        // textView and message are not used; the text goes to target only.
        target.setTextSafe(loadingView.context.getString(messageRes))
    }
}
