/*
 * Extension helpers for Android views and activities. They cover data-binding setup, visibility
 * toggles, touch hit-testing, margins, keyboard hiding, input validation, Glide image loading,
 * dialogs, snackbars, int animation and suffix-aware ellipsizing. Most helpers act only on their
 * receiver and share no state; loadImage first calls isActivityAlive to decide whether a request
 * is made at all.
 */
@file:JvmName("ViewExtensionsKt")

package unnamed

import android.animation.ValueAnimator
import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentActivity

import androidx.databinding.ViewDataBinding as LayoutBinding
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.load.engine.DiskCacheStrategy
import androidx.core.content.ContextCompat as ColorCompat
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.signature.ObjectKey

import co.torvotro.cinema.utilities.AppUtils

import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * setContentView must run first, because the binding is taken from the first child of the content
 * frame; the !! throws if DataBindingUtil.bind returns null.
 */
fun Activity.bindActivityLayout(@LayoutRes layout: Int): LayoutBinding {
    setContentView(layout)
    return DataBindingUtil.bind<LayoutBinding>(window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
}

/**
 * The receiver serves as the parent for layout params, and the inflated root is attached to it
 * unless attachToParent is false.
 */
fun <T : LayoutBinding> ViewGroup.inflateBinding(@LayoutRes layout: Int, attachToParent: Boolean = true): T =
    DataBindingUtil.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, layout, this, attachToParent)

/**
 * Each of these three helpers assigns visibility only when the current state differs from the
 * target.
 */
fun View.makeVisible() { when (visibility) { View.GONE, View.INVISIBLE -> visibility = View.VISIBLE; else -> {} } }
fun View.makeGone() { when (visibility) { View.VISIBLE, View.INVISIBLE -> visibility = View.GONE; else -> {} } }
fun View.makeInvisible() { when (visibility) { View.GONE, View.VISIBLE -> visibility = View.INVISIBLE; else -> {} } }

/**
 * Compares raw screen coordinates with the view's on-screen bounds, inclusive at both edges: a
 * view at x=100 with width 50 accepts rawX from 100 to 150.
 */
fun View.isTouchInside(ev: MotionEvent): Boolean {
    if (!isShown) return false
    val l = IntArray(2).also(::getLocationOnScreen)
    return ev.rawX in l[0].toFloat()..(l[0] + width).toFloat() && ev.rawY in l[1].toFloat()..(l[1] + height).toFloat()
}

fun View.applyMargins(start: Int, top: Int = 0, end: Int = 0, bottom: Int = 0) {
    // Each value goes through AppUtils.dpToPxInt with this view's context; layout params of any
    // other type leave the view untouched.
    if (this.layoutParams is ViewGroup.MarginLayoutParams) {
        (this.layoutParams as ViewGroup.MarginLayoutParams).setMargins(AppUtils.dpToPxInt(context, start), AppUtils.dpToPxInt(context, top), AppUtils.dpToPxInt(context, end), AppUtils.dpToPxInt(context, bottom))
        this.requestLayout()
    }
}

fun View.hideKeyboard() {
    // Any exception is recorded to Crashlytics instead of propagating to the caller.
    try {
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        manager?.hideSoftInputFromWindow(windowToken, 0)
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}

infix fun TextView.setTextSafe(text: Any?) {
    // A null argument shows an empty string; anything else shows its toString().
    this.text = text?.toString() ?: ""
}

fun TextInputLayout.validateInput(strict: Boolean): Boolean {
    var error: String? = null
    val input = editText?.text

    // Only the first matching branch sets an error: blank input wins over the length checks. With
    // strict true, "abc" (length 3) fails the under-5 check, while 17 or more characters fail the
    // over-16 check; with strict false, any non-blank input passes.
    when {
        input.isNullOrBlank() -> error = resources.getString(2132017622)
        strict && (editText?.text?.length ?: 0) < 5 -> error = resources.getString(2132018098)
        strict && (editText?.text?.length ?: 0) > 16 -> error = resources.getString(2132018097)
    }

    this.error = error
    // Returns true exactly when no error text was set.
    return this.error.isNullOrBlank()
}

/**
 * Null yields false, an Application yields true, an activity counts as alive only while neither
 * destroyed nor finishing, and any other context yields true.
 */
fun isActivityAlive(context: Context?): Boolean = when {
    context == null -> false
    context is Application -> true
    context is FragmentActivity -> !context.isDestroyed && !context.isFinishing
    context is Activity -> !context.isDestroyed && !context.isFinishing
    else -> true
}

fun ImageView.loadImage(url: String?, @DrawableRes placeholder: Int? = null, setTransition: Boolean = false) {
    // The whole Glide request is skipped when isActivityAlive returns false.
    if (isActivityAlive(context)) {
        val builder = Glide.with(context).load(url)
        val options = RequestOptions()
        options.signature(ObjectKey(options.signature))
        placeholder?.let { options.placeholder(it) }
        options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        val request = builder.apply(options)
        // A 600 ms crossfade is added only when setTransition is true.
        if (setTransition) {
            request.transition(DrawableTransitionOptions().transition(DrawableCrossFadeFactory.Builder(600).build()))
        }
        request.into(this)
    }
}

inline fun View.showAlertDialog(title: String?, message: String?, okStr: String?, cancelStr: String?, crossinline confirmListener: () -> Unit) {
    MaterialAlertDialogBuilder(context, 2132083037).apply {
        setTitle(title)
        // The negative button only dismisses the dialog; only the positive button invokes
        // confirmListener. Window animations are set on the created dialog before show().
        setMessage(message).setNegativeButton(cancelStr) { dialog, _ -> dialog.dismiss() }.setPositiveButton(okStr) { _, _ -> confirmListener() }.create().apply {
            window?.attributes?.windowAnimations = 2132082998
        }.show()
    }
}

inline fun View.showSnackbar(text: String, @ColorRes color: Int = 2131100596, anchorToParent: Boolean = false, crossinline shown: () -> Unit = { }, crossinline dismissed: () -> Unit = { }) {
    Snackbar.make(this, text, Snackbar.LENGTH_LONG).apply {
        setBackgroundTint(ColorCompat.getColor(this@showSnackbar.context, color))
        setTextColor(ColorCompat.getColor(this@showSnackbar.context, 2131100730))
        animationMode = Snackbar.ANIMATION_MODE_SLIDE
        // When anchorToParent is true, the snackbar is anchored to this same receiver view.
        if (anchorToParent) anchorView = this@showSnackbar
        addCallback(object: Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                super.onDismissed(transientBottomBar, event)
                // Runs on every dismissal, whatever the dismiss event.
                dismissed()
            }

            override fun onShown(sb: Snackbar?) {
                super.onShown(sb)
                shown()
            }
        })
        show()
    }
}

/**
 * Runs for 300 ms; each update passes the animator itself, so callers read animatedValue to get
 * the current Int.
 */
inline fun animateIntValue(activity: Activity, start: Int, end: Int, crossinline updateAction: (ValueAnimator) -> Unit) = ValueAnimator.ofInt(start, end).run { duration = 300
    addUpdateListener { updateAction(it) }
    this.start()
}

// Cuts the last visible line so that an ellipsis and a bold, coloured suffix fit after it.
fun TextView.ellipsizeWithSuffix(fullText: String, suffix: String, @ColorInt color: Int) {
    // Returns if the view has not been laid out yet, because there are no line metrics to work
    // from.
    val layout = layout ?: return
    val lineIndex = if (maxLines > 0) maxLines - 1 else 0
    if (lineIndex >= layout.lineCount) return

    val hiddenCount = layout.getEllipsisCount(lineIndex)
    // A count of zero means nothing was cut, so the text is left as it is.
    if (hiddenCount == 0) return

    val ellipsisSuffix = " \u2026 $suffix"
    // The suffix is measured with a bold copy of the paint, since it is drawn bold.
    val suffixWidth = TextPaint(paint).run { typeface = Typeface.create(paint.typeface, Typeface.BOLD); measureText(ellipsisSuffix) }
    val maxWidth = width - paddingStart - paddingEnd.toFloat()

    if (maxWidth <= 0) return

    val start = layout.getLineStart(lineIndex)
    val visibleEnd = (layout.getLineEnd(lineIndex) - hiddenCount).coerceAtMost(fullText.length)

    var end = visibleEnd
    // Drops one character at a time until the trimmed line plus suffix fits. For example, with
    // maxWidth 300 and suffixWidth 60, the line must measure at most 240; in the worst case end
    // reaches start.
    while (end > start) {
        val line = fullText.substring(start, end).trim()
        val lineWidth = paint.measureText(line)
        if (lineWidth + suffixWidth <= maxWidth) break
        end--
    }

    val cleanText = fullText.substring(0, end).trim()
    val spannable = SpannableStringBuilder(cleanText).apply {
        append(ellipsisSuffix)
        // Both spans cover only the appended ellipsis and suffix, which fill the range from length
        // - ellipsisSuffix.length to length.
        setSpan(StyleSpan(Typeface.BOLD), length - ellipsisSuffix.length, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSpan(ForegroundColorSpan(color), length - ellipsisSuffix.length, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    text = spannable
}
