/*
 * Collects app-wide Kotlin extension helpers: date and duration formatting, unit conversion, null
 * and emptiness guards, color and gradient building, LiveData observation of Results wrappers,
 * activity and fragment launching, vibration, sharing of show and clip links, locale switching and
 * push-notification filtering. Most helpers are stateless. toTime and the notification filter read
 * UserUtils, and the date helpers format with the JVM default locale, which setLocale changes. The
 * observe overloads bind to a fragment's view lifecycle or to the activity itself, so they must
 * run once that owner exists. Parse and format helpers swallow exceptions through tryCatch and
 * fall back to an empty string or a default color.
 */
package co.torvotro.cinema.utilities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.FragmentKey
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.dto_models.SharedDto
import co.torvotro.cinema.model.data_models.response_models.ErrorObj
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.view.fragments.BaseFragment
import com.google.gson.Gson
import com.onesignal.notifications.IDisplayableMutableNotification
import com.onesignal.notifications.INotification
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Only Exception subclasses are caught, so Errors still propagate; catchBlock receives no
 * exception, so callers cannot tell what failed.
 */
fun Any.tryCatch(catchBlock: () -> Unit = {}, tryBlock: () -> Unit): Unit = try {
    tryBlock()
} catch (e: Exception) {
    catchBlock()
}

fun Any.tag(value: Any) {
    println("CINEMABOX_TAG  $value")
}

fun Any.wait(duration: Long = 300L, block: () -> Unit) {
    val handler = Handler(Looper.getMainLooper())
    handler.removeCallbacks { block() }
    handler.postDelayed({ block() }, duration)
}

/**
 * Returns an empty string when inDate is null, does not match inFormat, or either pattern is
 * invalid, because every failure is swallowed and outDate keeps its initial value.
 */
fun Any.formatDate(inDate: String?, inFormat: String, outFormat: String): String {
    var outDate = ""
    tryCatch {
        val dateFormat = SimpleDateFormat(inFormat)
        val date = dateFormat.parse(inDate)
        val outFormatter = SimpleDateFormat(outFormat)
        outDate = outFormatter.format(date)
    }
    return outDate
}

fun Date.formatDate(inFormat: String): String {
    var outDate = ""
    tryCatch {
        val outFormatter = SimpleDateFormat(inFormat)
        outDate = outFormatter.format(this)
    }
    return outDate
}

/**
 * Formats only the four-digit year of the epoch-millisecond value, in the default time zone.
 */
fun Long.toDate(): String {
    val simpleDateFormat = SimpleDateFormat("yyyy")
    return simpleDateFormat.format(Date(this))
}

fun Long.toFullDate(): String {
    val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy")
    return simpleDateFormat.format(Date(this))
}

/**
 * Treats the receiver as a duration in milliseconds, and hours wrap at 24, so whole days are
 * dropped. For example, 3,725,000 ms is 1 h 2 min 5 s: formatted English gives "1h 2m", formatted
 * and localized gives " 1h 02m" (%2d pads hours with a space), unformatted gives "1:2:5", and
 * unformatted localized gives "01:02:05". Once hours are non-zero, formatted output omits seconds.
 */
fun Long.toTime(isFormatted: Boolean = false, shouldBeLocalized: Boolean = false): String {
    var time = ""
    tryCatch {
        val hrs = TimeUnit.MILLISECONDS.toHours(this) % 24
        val min = TimeUnit.MILLISECONDS.toMinutes(this) % 60
        val sec = TimeUnit.MILLISECONDS.toSeconds(this) % 60
        time = if (isFormatted) {
            if (hrs == 0L) {
                if (shouldBeLocalized) {
                    // Any selected language other than "en" gets the non-English suffixes.
                    if (UserUtils.selectedLanguage == "en") "%02dm %02ds".format(
                        min,
                        sec
                    ) else "%02dد %02dث".format(min, sec)
                } else {
                    if (UserUtils.selectedLanguage == "en") "${min}m ${sec}s" else "${min}د ${sec}ث"
                }
            } else {
                if (shouldBeLocalized) {
                    if (UserUtils.selectedLanguage == "en") "%2dh %02dm".format(
                        hrs,
                        min
                    ) else "%2dس %02dد".format(hrs, min)
                } else {
                    if (UserUtils.selectedLanguage == "en") "${hrs}h ${min}m" else "${hrs}س ${min}د"
                }
            }
        } else {
            if (shouldBeLocalized) "%02d:%02d:%02d".format(hrs, min, sec) else "$hrs:$min:$sec"
        }
    }
    return time
}

fun Context.screenWidth(): Int = resources.displayMetrics.widthPixels

fun Context.screenHeight(): Int = resources.displayMetrics.heightPixels

/**
 * The float result is truncated, not rounded: at density 1.5, 3 dp gives 4.5 and returns 4.
 */
fun Context.dpToPx(size: Int): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        size.toFloat(),
        resources.displayMetrics
    ).toInt()
}

fun Context.dpToPx(size: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        size,
        resources.displayMetrics
    )
}

infix fun <T : Any> T?.notNull(block: T.() -> Unit) {
    if (this != null) block(this)
}

fun <T : Any> ArrayList<T>?.notEmpty(block: ArrayList<T>.() -> Unit) {
    if (this != null) {
        if (this.isNotEmpty()) block(this)
    }
}

/**
 * Arguments may be of any type. block runs only if none is null, and it also runs when no
 * arguments are passed, because all() on an empty array is true.
 */
fun <T> Any.allNotNull(vararg arg: T, block: () -> Unit) {
    if (arg.all { it != null }) block()
}

fun <T> isAllNotNull(vararg arg: T): Boolean = !arg.any { it == null }

/**
 * Runs block only when the receiver is null, so the argument it receives is always null.
 */
fun <T> T.ifNull(block: (T) -> Unit) {
    if (this == null) block(this)
}

fun Context.color(int: Int): Int = ContextCompat.getColor(this, int)
/**
 * The default is parsed outside tryCatch, so an invalid defaultColor throws, while a null or
 * invalid color falls back to the default.
 */
fun Any.color(
    color: String?,
    defaultColor: String = "#AC181F"
): Int {
    var parsedColor = Color.parseColor(defaultColor)
    tryCatch {
        parsedColor = Color.parseColor(color)
    }
    return parsedColor
}

/**
 * A duration of 1 matches Toast.LENGTH_LONG, so toasts are long unless a caller passes 0.
 */
fun Context.toast(message: String, duration: Int = 1) =
    Toast.makeText(this, message, duration).show()

/** A string resource as a long toast, from a fragment that is attached. */
fun androidx.fragment.app.Fragment.toast(messageRes: Int) = requireContext().toast(getString(messageRes))

/**
 * The block configures the intent, such as extras or flags, before it is started; T is reified, so
 * the target class needs no explicit argument.
 */
inline fun <reified T> Context.launchActivity(block: Intent.() -> Unit = {}) {
    Intent(this, T::class.java).apply { block() }.also {
        startActivity(it)
    }
}

fun <T : ViewDataBinding> BaseFragment<T>.launchFragment(
    fragmentType: FragmentKey,
    block: Bundle.() -> Unit = {}
) {
    val fragment = BaseFragment.getFragment(fragmentType).apply {
        arguments = Bundle().apply { block() }
    }
    // If callback is null, the fragment is built with its arguments but never shown.
    this.callback?.showFragment(fragment)
}

/**
 * Builds a three-stop gradient from backgroundColor to a fixed fallback color. A null or blank
 * background also uses that fallback as its first stop, and an unparsable one makes all three
 * stops the fallback.
 */
fun gradient(
    backgroundColor: String?,
    gradientOrientation: GradientDrawable.Orientation,
    cornerRadius: Float? = null
): GradientDrawable {
    val gradientColors = ArrayList<Int>()
    try {
        @ColorInt val startColor = Color.parseColor(
            if (backgroundColor.isNullOrBlank()) "#00FFFFFF" else backgroundColor
        )
        val midColor = Color.parseColor("#00FFFFFF")
        val endColor = Color.parseColor("#00FFFFFF")
        gradientColors.add(startColor)
        gradientColors.add(midColor)
        gradientColors.add(endColor)
    } catch (e: Exception) {
        gradientColors.add(Color.parseColor("#00FFFFFF"))
        gradientColors.add(Color.parseColor("#00FFFFFF"))
        gradientColors.add(Color.parseColor("#00FFFFFF"))
    }
    val gradientDrawable = GradientDrawable(
        gradientOrientation,
        gradientColors.toIntArray()
    )
    cornerRadius?.let {
        // GradientDrawable takes eight radii, an x and y pair for each of the four corners, so the
        // same value rounds every corner evenly.
        gradientDrawable.cornerRadii =
            floatArrayOf(it, it, it, it, it, it, it, it)
    }
    return gradientDrawable
}

/**
 * Success with null data and Error with null error are dropped silently. viewLifecycleOwner exists
 * only while the fragment's view does, so call this from onViewCreated or later.
 */
fun <T> Fragment.observe(
    liveData: LiveData<Results<T>>?,
    success: (T) -> Unit = {},
    loading: () -> Unit = {},
    error: (ErrorObj) -> Unit = {}
) {
    liveData?.observe(viewLifecycleOwner) {
        when (it) {
            is Results.Success -> {
                it.data?.let(success)
            }
            is Results.Loading -> loading()
            is Results.Error -> {
                it.error?.let(error)
            }
        }
    }
}

@SuppressLint("NullSafeMutableLiveData")
fun <T> Activity.observe(
    liveData: LiveData<Results<T>>?,
    success: (T) -> Unit = {},
    loading: () -> Unit = {},
    error: (ErrorObj) -> Unit = {}
) {
    // The cast requires the activity to implement LifecycleOwner, as ComponentActivity subclasses
    // do.
    liveData?.observe(this as LifecycleOwner) {
        when (it) {
            is Results.Success -> {
                it.data?.let(success)
            }
            is Results.Loading -> loading()
            is Results.Error -> {
                it.error?.let(error)
            }
        }
    }
}

@SuppressLint("NullSafeMutableLiveData")
fun <T> Activity.observe(liveData: LiveData<T>?, body: (T) -> Unit = {}) {
    liveData?.observe(this as LifecycleOwner) {
        // Null emissions are filtered out; in fragments, observeNullable is the variant that
        // passes them through.
        if (it != null) body(it)
    }
}

fun <T> Fragment.observe(liveData: LiveData<T>?, body: (T) -> Unit = {}) {
    liveData?.observe(viewLifecycleOwner) {
        if (it != null) body(it)
    }
}

fun <T> Fragment.observeNullable(liveData: LiveData<T>?, body: (T?) -> Unit = {}) {
    liveData?.observe(viewLifecycleOwner) {
        body(it)
    }
}

fun Context.drawableAnimation(drawable: Int): AnimatedVectorDrawable =
    ContextCompat.getDrawable(this, drawable) as AnimatedVectorDrawable

fun <T> ArrayList<T>?.isArrayNotNullOrEmpty(
    body: (ArrayList<T>) -> Unit = {},
    elseBody: () -> Unit = {}
) {
    // Exactly one of the two lambdas runs: body receives the non-null list when it has items,
    // otherwise elseBody is called.
    if (this.isNullOrEmpty()) elseBody() else body(this)
}

/**
 * The fragment must be attached to an activity of type T, otherwise the cast throws.
 */
inline fun <reified T : Activity> Fragment.get(body: T.() -> Unit) {
    (this.activity as T).body()
}

fun Context.vibrate(time: Long) {
    // API 31 and above get the default vibrator from VibratorManager; older versions use the
    // vibrator service directly.
    val vibrator = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val vibratorManager =
                getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        }
        else -> @Suppress("DEPRECATION") (getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
    }

    // One-shot vibration effects exist from API 26; older devices use the duration-only call.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        vibrator.vibrate(
            VibrationEffect.createOneShot(
                time,
                VibrationEffect.DEFAULT_AMPLITUDE
            )
        )
    else  //deprecated in API 26
        vibrator.vibrate(time)
}

fun getDeviceModel(): String {
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL
    // Avoids repeating the brand when the model string already starts with it; capitalize only
    // upper-cases the first character.
    return if (model.startsWith(manufacturer)) {
        model.capitalize(Locale.ROOT)
    } else {
        "$manufacturer $model".capitalize(Locale.ROOT)
    }
}

/**
 * The receiver must be an Activity, or the cast throws. Season and episode ids that are null or 0
 * are left out, and episode_id is appended before season_id. For postId 5, seasonId 2 and
 * episodeId 0, the link ends in show/5?season_id=2. title goes in as the subject extra, and the
 * link goes in as the text.
 */
fun Context.share(title: String?, postId: Int, seasonId: Int? = null, episodeId: Int? = null) {
    val shareUrl = Uri.Builder()
        .scheme("https")
        .authority("media.example")
        .appendPath("show")
        .appendPath(postId.toString()).apply {
            episodeId?.let { if (it != 0) appendQueryParameter("episode_id", it.toString()) }
            seasonId?.let { if (it != 0) appendQueryParameter("season_id", it.toString()) }
        }.build()
    ShareCompat.IntentBuilder.from(this as Activity)
        .setType("text/plain")
        .setChooserTitle(getString(R.string.app_name))
        .setText(shareUrl.toString())
        .apply { intent.putExtra(Intent.EXTRA_SUBJECT, title) }
        .startChooser()
}

fun Context.shareClip(clipId: Int? = null) {
    val shareUrl = Uri.Builder()
        .scheme("https")
        .authority("media.example")
        .appendPath("clips").apply {
            // Without a clipId, the link points at the clips path with no query.
            clipId?.let { appendQueryParameter("clip_id", it.toString()) }
        }.build()
    ShareCompat.IntentBuilder.from(this as Activity)
        .setType("text/plain")
        .setChooserTitle(getString(R.string.app_name))
        .setText(shareUrl.toString())
        .startChooser()
}

/**
 * Returns null for any index outside 0 until the element count instead of throwing; for a
 * three-item collection, index 3 or -1 gives null. For iterables that are not lists, count() and
 * elementAt each walk the elements.
 */
fun <T> Iterable<T>.getSafeItem(index: Int): T? {
    if (index < 0) return null
    if (index >= this.count()) return null
    return this.elementAt(index)
}

/**
 * Sets the JVM default locale as a side effect and returns a new context; only resources read
 * through the returned context use the new language and layout direction.
 */
fun Context.setLocale(languageCode: String): Context {
    val locale = Locale(languageCode)
    Locale.setDefault(locale)
    val configuration = this.resources.configuration
    configuration.setLocale(locale)
    configuration.setLayoutDirection(locale)
    return this.createConfigurationContext(configuration)
}

fun <T> MutableLiveData<Results<T>>.loading() {
    // postValue may be called from a background thread; if several values are posted before the
    // main thread runs, observers see only the last.
    postValue(Results.Loading)
}

fun Context.spToPx(sp: Float): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        sp,
        this.resources.displayMetrics
    ).toInt()
}

fun Context.hideKeyboard(view: View) {
    val inputMethodManager =
        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The keyboard is hidden for the window that view belongs to, so the view should be attached
    // when this is called.
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Both notification types delegate to the same private check on the string form of their
 * additional data.
 */
fun IDisplayableMutableNotification.shouldShowNotification(): Boolean {
    return this.additionalData.toString().shouldShowNotification()
}
fun INotification.shouldShowNotification(): Boolean {
    return this.additionalData.toString().shouldShowNotification()
}

// Movie, series and order notifications are hidden from users who are not Hrins customers
private fun String.shouldShowNotification(): Boolean {
    // A null dto or a null type skips the filter, so such notifications are always shown.
    val dto: SharedDto? = Gson().fromJson(this, SharedDto::class.java)
    if (!UserUtils.isUserHrinsCustomer())
        dto?.type?.let {
            val type = EnumNotification.type(it)
            if (type == EnumNotification.MOVIE || type == EnumNotification.SERIES || type == EnumNotification.ORDERS)
                return false
        }
    return true
}
