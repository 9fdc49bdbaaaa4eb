/*
 * Collects app-wide helpers as top-level extensions: safe color parsing, dp and screen-size
 * lookups, locale switching, share intents, LiveData observation, and date and duration
 * formatting. Most helpers stand alone, but some chain together. shareShow builds a link and hands
 * it to shareLink. formatDuration runs its arithmetic inside runSafely, so an exception is logged
 * to Crashlytics instead of reaching the caller. The shared date formatters are module-level
 * singletons. The AppUtils object at the end re-exposes these extensions, and helpers defined
 * elsewhere in the package, as static methods that take the receiver as their first argument.
 */
package co.torvotro.cinema.utilities

import app.ui.LiveDataObserver
import app.ui.ResultObserver
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.torvotro.cinema.CinemaBox
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.dto_models.SharedDto
import co.torvotro.cinema.model.networking.Results
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import androidx.appcompat.app.AppCompatActivity as ScreenContext
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.TypedValue
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The default is parsed first, so the result falls back to it whenever hexColor is null, blank or
 * malformed, and that failure is recorded to Crashlytics. defaultColor is parsed outside the try,
 * so it must be a valid color string or the call throws.
 */
fun Any.parseColorSafe(hexColor: String?, defaultColor: String): Int {
    var color = Color.parseColor(defaultColor)
    try {
        color = Color.parseColor(hexColor)
    } catch (exception: Exception) {
        FirebaseCrashlytics.getInstance().recordException(exception)
    }
    return color
}

/**
 * Scales by the display density and truncates toward zero: on a 2.75-density screen, 10 dp gives
 * 27.5, returned as 27.
 */
fun Context.dpToPxInt(dp: Int): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics
    ).toInt()
}

/**
 * Leaves out the manufacturer when the model already starts with it. For example, manufacturer
 * "Maker" with model "X1" gives "Maker X1", while model "Maker X1" is returned unchanged.
 * capitalize only upper-cases the first character.
 */
val deviceName: String
    get() {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        return if (model.toString().startsWith(manufacturer.toString())) {
            model.toString().capitalize()
        } else {
            "$manufacturer $model".capitalize()
        }
    }

/**
 * Returns null instead of throwing for a negative or too-large index. For a List, count and
 * elementAt are direct lookups; for other iterables, each of them walks the elements.
 */
fun <T> Iterable<T>.getOrNull(index: Int): T? {
    return if (index >= 0) {
        if (index < count()) elementAt(index) else null
    } else null

}

/**
 * Builds a three-stop gradient from startColor into the fixed fallback color. A null or blank
 * startColor makes every stop the fallback. A malformed startColor makes the first parseColor
 * throw, so the list is still empty when the catch fills it with three fallback stops.
 */
fun createGradientDrawable(startColor: String?, gradientOrientation: GradientDrawable.Orientation, cornerRadius: Float?): GradientDrawable {
    val colors = mutableListOf<Int>()
    try {
        colors.add(Color.parseColor(startColor?.takeIf { !it.isNullOrBlank() } ?: "#00FFFFFF"))
        colors.add(Color.parseColor("#00FFFFFF"))
        colors.add(Color.parseColor("#00FFFFFF"))
    } catch (e: Exception) {
        colors.add(Color.parseColor("#00FFFFFF"))
        colors.add(Color.parseColor("#00FFFFFF"))
        colors.add(Color.parseColor("#00FFFFFF"))
    }
    return GradientDrawable(gradientOrientation, colors.toIntArray()).apply {
       if(cornerRadius != null) {
           // cornerRadii takes eight values, an x and a y radius for each of the four corners, so
           // one radius rounds every corner equally. A null cornerRadius leaves the corners
           // square.
           this.cornerRadii = floatArrayOf(
               cornerRadius,
               cornerRadius,
               cornerRadius,
               cornerRadius,
               cornerRadius,
               cornerRadius,
               cornerRadius,
               cornerRadius
           )
       }
    }
}


fun MutableLiveData<in Results<Nothing>>.setLoading() {
    // postValue rather than setValue lets this be called from a background thread; observers
    // receive Loading later on the main thread.
    this.postValue(Results.Loading)
}

fun <T> Fragment.observeResults(
    liveData: LiveData<Results<T>>?, onSuccess: (T?) -> Unit,
    onStart: () -> Unit = {},
    error: (T?) -> Unit = {}

) {

    // Binds to viewLifecycleOwner, so this must be called once the fragment's view exists, and
    // observation stops when that view is destroyed. A null liveData is ignored.
    liveData?.observe(viewLifecycleOwner, ResultObserver(onSuccess,onStart,error,0))
}

/** The activity form: observes while the activity lives; an error's value goes to onFail. */
fun <T : Any> ScreenContext.observeResults(
    liveData: LiveData<Results<T>>?, onSuccess: (T?) -> Unit,
    onStart: () -> Unit = {},
    onFail: (T?) -> Unit = {}
) {
    liveData?.observe(this, ResultObserver(onSuccess, onStart, onFail, 0))
}

fun <T : Any> Fragment.observeData(
    liveData: MutableLiveData<T>?, onSuccess: (T?) -> Unit
) {
    // The plain-value form wraps the callback in LiveDataObserver rather than ResultObserver, and
    // observes only for the fragment's view lifetime.
    liveData?.observe(viewLifecycleOwner , LiveDataObserver(onSuccess, 0))
}

fun <T : Any> ScreenContext.observeData(
    liveData: MutableLiveData<T>?,
    onSuccess: (T?) -> Unit,
    onError: (T?) -> Unit = {}

) {
    // ResultObserver takes a start callback, and this form has none to offer, so an empty one is
    // passed.
    val onStart: () -> Unit = {

    }
    liveData?.observe(this , ResultObserver(onSuccess,onStart,onError,0))
}

/**
 * Both screen sizes are read in pixels from the display metrics of this context's resources.
 */
fun Context.getScreenHeight(): Int {
    return resources.displayMetrics.heightPixels
}

fun Context.getScreenWidth(): Int {
    return resources.displayMetrics.widthPixels
}

/**
 * Changes the JVM default locale as a side effect. It also changes, in place, the configuration
 * held by this context's resources, then returns a new context built from it. Callers must use the
 * returned context for resources to follow the language and layout direction.
 */
fun Context.withLocale(languageCode: String): Context {
    val locale = Locale(languageCode)
    Locale.setDefault(locale)
    val configuration = resources.configuration
    configuration.setLocale(locale)
    configuration.setLayoutDirection(locale)
    return createConfigurationContext(configuration)
}

/**
 * Puts the show id in the path and adds season_id only for a non-null, non-zero season. Show 12
 * with season 3 ends in /show/12?season_id=3, while season 0 or null adds no query. The link then
 * goes to shareLink with share as its subject.
 */
fun shareShow(context : Context , share: String, showId: Int, seasonId: Int? = null) {
    val dynamicLinkBuilder = Uri.Builder().scheme("https")
        .authority("media.example").appendPath("show")
        .appendPath(showId.toString())

    if (seasonId != null && seasonId != 0) {
        dynamicLinkBuilder.appendQueryParameter("season_id",seasonId.toString())
    }

    val dynamicLink = dynamicLinkBuilder.build()
    shareLink(context , dynamicLink , share)
}

fun shareLink(context : Context , link : Uri , share : String ?) {
    // context must be an Activity; any other context makes this cast throw ClassCastException.
    val hostActivity: Activity = context as Activity

    val intent = Intent().setAction(Intent.ACTION_SEND)

    // The calling-package and calling-activity extras are written under both the androidx and the
    // support-library keys, so a receiver reading either key finds them.
    intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", hostActivity.packageName )
    intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", hostActivity.packageName )
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)

    // Walks the ContextWrapper chain to the first Activity. Because hostActivity is already an
    // Activity, the first step finds it.
    var contextTemp: Context? = hostActivity
    var activity: Activity? = null
    while (contextTemp is ContextWrapper) {
        if (contextTemp is Activity) {
            activity = contextTemp
            break
        }
        contextTemp = contextTemp.baseContext
    }
    if (activity != null) {
        val componentName = activity.componentName
        intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName)
        intent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName)
    }
    intent.setType("text/plain")
    val chooserTitle: CharSequence = context.getString(R.string.share_with_friends)

    // The link always travels as EXTRA_TEXT; a non-null share is added as EXTRA_SUBJECT.
    intent.putExtra(Intent.EXTRA_TEXT, link.toString() as CharSequence)
    if (share != null) {
        intent.action = Intent.ACTION_SEND
        intent.removeExtra(Intent.EXTRA_STREAM)
        intent.clipData = null
        intent.flags = intent.flags and
                Intent.FLAG_GRANT_READ_URI_PERMISSION.inv()
        intent.putExtra(Intent.EXTRA_SUBJECT, share)
    }

    // Clearing EXTRA_STREAM and clipData and removing FLAG_GRANT_READ_URI_PERMISSION leaves a
    // text-only intent that grants no content URI access.
    intent.action = Intent.ACTION_SEND
    intent.removeExtra(Intent.EXTRA_STREAM)
    intent.clipData = null
    intent.flags = intent.flags and
            Intent.FLAG_GRANT_READ_URI_PERMISSION.inv()

    // The chooser lets the user pick the target app and is titled with the share_with_friends
    // string.
    hostActivity.startActivity(Intent.createChooser(intent, chooserTitle))
}

fun isNotificationAllowed(data: String?) : Boolean{
    // A null or malformed data string leaves dto null, and the notification is then allowed.
    val dto = try { Gson().fromJson(data, SharedDto::class.java) } catch (e: Exception) { null }
    // Only logged-out users are filtered: a type that EnumNotification.type maps to MOVIE, SERIES
    // or ORDERS is refused. Every other case returns true, including a logged-in user and a
    // missing type.
    if (!UserSession.isLoggedIn()){
        val type = dto?.type
        if (type != null && EnumNotification.type(type) in listOf(
                EnumNotification.MOVIE , EnumNotification.SERIES , EnumNotification.ORDERS)){
            return false
        }
    }
    return true
}

fun formatDate(fileDate: Long) : String{
    // fileDate is epoch milliseconds. The formatter uses the default locale and time zone, so the
    // same timestamp can print a different day on a device set to another zone.
    val formatter = SimpleDateFormat("dd/MM/yyyy")
    val date = Date(fileDate)
    return formatter.format(date)
}



/**
 * Reads the receiver as seconds and splits off whole days first, so hours stay below 24. For
 * example, 90061 gives 1 day with remainder 3661, which formats as 01:01:01. If an exception is
 * thrown, runSafely logs it and value keeps what was set before, possibly the empty string.
 */
fun Long.formatDuration(showDays : Boolean = false) : String {
    val asap = showDays
    var days: Long
    var hours: Long
    var minutes: Long
    val split = 86400 // 24 * 60 * 60 (i.e. seconds in a day)
    var value= ""
     runSafely {
        days = this / split
        val rem = this % split
        hours = (rem / 3600)
        minutes = ((rem % 3600) / 60)
        val seconds = (rem % 3600) % 60
        val hms = String.format("%02d:%02d:%02d", hours, minutes, seconds)
        value = hms
        if (asap) {
            // The day text replaces value, and the HH:mm:ss string is appended after it.
            value =   "$days ${CinemaBox.getContext().getString(R.string.day)}"
            if (days <= 10){
                value += "s"
            }
            value += " , $hms"
        }
    }

    return value
}

/*yyyy-MM-dd'T'HH:mm:ss.SSS OFFSET*/
val offsetPattern = Regex("[+-]\\d{2}:\\d{2}$")
/**
 * isoUtcFormat reads and writes millisecond timestamps without an offset, as UTC. offsetPattern
 * matches only a trailing offset such as +03:00 or -05:30.
 */
val isoUtcFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US).apply {
    timeZone = TimeZone.getTimeZone("UTC")
}
/**
 * Unlike isoUtcFormat, timeFormat uses the device's default time zone.
 */
val timeFormat = SimpleDateFormat("HH:mm", Locale.US)

/** The java.time twin of [timeFormat], built on first use (API 26 and up only). */
val lazyHolder = lazy { java.time.format.DateTimeFormatter.ofPattern("HH:mm", Locale.US) }

fun Context.showToast( message: String){
    Toast.makeText( this ,message,Toast.LENGTH_LONG).show()
}

/**
 * Only Exception is caught, so Errors still propagate. A caught exception is recorded to
 * Crashlytics and swallowed, and any state that action changed before throwing stays changed.
 */
fun Any.runSafely(action: () -> Unit) {
    try {
        action()
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}


fun Any.runDelayed(delayMillis: Long, action: () -> Unit) {
    // Each call makes its own main-looper Handler, so action always runs on the main thread after
    // delayMillis, whichever thread calls this.
    val handler = Handler(Looper.getMainLooper())
    handler.removeCallbacks { action() }
    handler.postDelayed({ action() }, delayMillis)
}

/**
 * Static facade of the helpers above (and of AppUtil.kt), in the form the callers use:
 * AppUtils.x(receiver, args...).
 */
object AppUtils {
    @JvmStatic fun dpToPxInt(context: Context, dp: Int): Int = context.dpToPxInt(dp)
    @JvmStatic fun dpToPx(context: Context, dp: Float): Float = context.dpToPx(dp)
    @JvmStatic fun dpToPx(context: Context, dp: Int): Int = context.dpToPx(dp)
    /**
     * This form has no context argument; it takes the application context from CinemaBox and
     * truncates the result to Int.
     */
    @JvmStatic fun dpToPx(dp: Float): Int = CinemaBox.getContext().dpToPx(dp).toInt()
    /** Whether the device shows an on-screen navigation bar. */
    @JvmStatic val isNavigationBar: Boolean
        get() = android.content.res.Resources.getSystem().let { res ->
            val id = res.getIdentifier("config_showNavigationBar", "bool", "android")
            // getIdentifier returns 0 when the platform defines no such resource, and the result
            // is then false without reading it.
            id != 0 && res.getBoolean(id)
        }
    @JvmStatic fun getScreenWidth(context: Context): Int = context.getScreenWidth()
    @JvmStatic fun getScreenHeight(context: Context): Int = context.getScreenHeight()
    /**
     * getDimensionPixelSize rounds to whole pixels and gives at least 1 for a non-zero dimension.
     */
    @JvmStatic fun getDimension(context: Context, resId: Int): Int = context.resources.getDimensionPixelSize(resId)
    @JvmStatic fun vibrate(context: Context, milliseconds: Long) = context.vibrate(milliseconds)
    @JvmStatic fun showToast(context: Context, message: String) = context.showToast(message)
    @JvmStatic fun withLocale(context: Context, languageCode: String): Context = context.withLocale(languageCode)
    /**
     * Reads the top-level deviceName property, so the name is rebuilt on every call.
     */
    @JvmStatic fun deviceName(): String = co.torvotro.cinema.utilities.deviceName
    @JvmStatic fun parseColorSafe(owner: Any, hexColor: String?, defaultColor: String): Int = owner.parseColorSafe(hexColor, defaultColor)
    @JvmStatic fun colorOrDefault(owner: Any, color: String?, defaultColor: String): Int = owner.color(color, defaultColor)
    @JvmStatic fun createGradientDrawable(startColor: String?, orientation: GradientDrawable.Orientation, cornerRadius: Float?) =
        co.torvotro.cinema.utilities.createGradientDrawable(startColor, orientation, cornerRadius)
    @JvmStatic fun gradientDrawable(color: String?, orientation: GradientDrawable.Orientation, cornerRadius: Float?) = gradient(color, orientation, cornerRadius)
    @JvmStatic fun formatDate(fileDate: Long): String = co.torvotro.cinema.utilities.formatDate(fileDate)

    /** Long.toTime with its default-argument mask: bit 0 set leaves isFormatted at its default (false). */
    @JvmStatic fun formatDuration(mask: Int, millis: Long): String = millis.toTime(isFormatted = mask and 1 == 0)
    /**
     * formatTime is the same call as formatDuration under another name.
     */
    @JvmStatic fun formatTime(mask: Int, millis: Long): String = formatDuration(mask, millis)

    /**
     * All four index forms delegate to getSafeItem. getSafely also returns null for a null index
     * without calling it.
     */
    @JvmStatic fun <T> getOrNull(items: Iterable<T>, index: Int): T? = items.getSafeItem(index)
    @JvmStatic fun <T> getItemOrNull(items: Iterable<T>, index: Int): T? = items.getSafeItem(index)
    @JvmStatic fun <T> getOrNullAt(items: Iterable<T>, index: Int): T? = items.getSafeItem(index)
    @JvmStatic fun <T> safeGet(items: Iterable<T>, index: Int): T? = items.getSafeItem(index)
    @JvmStatic fun <T> getSafely(items: Iterable<T>, index: Int?): T? = index?.let { items.getSafeItem(it) }

    @JvmStatic fun setLoading(liveData: MutableLiveData<in Results<Nothing>>) = liveData.setLoading()
    @JvmStatic fun runDelayed(owner: Any, delayMillis: Long, action: () -> Unit) = owner.runDelayed(delayMillis, action)
    @JvmStatic fun runSafely(owner: Any, action: () -> Unit) = owner.runSafely(action)
    /**
     * safeCall is a second name for runSafely.
     */
    @JvmStatic fun safeCall(owner: Any, action: () -> Unit) = owner.runSafely(action)
    @JvmStatic fun shareLink(context: Context, link: Uri, share: String?) = co.torvotro.cinema.utilities.shareLink(context, link, share)
    @JvmStatic fun shareShow(context: Context, share: String, showId: Int, seasonId: Int?) =
        co.torvotro.cinema.utilities.shareShow(context, share, showId, seasonId)

    /**
     * The fragment forms bind to viewLifecycleOwner, with the same lifetime rules as the Fragment
     * extensions, and give ResultObserver the same final argument 0.
     */
    @JvmStatic fun <T> observeResults(fragment: Fragment, liveData: LiveData<Results<T>>?, onSuccess: (T?) -> Any?, onStart: () -> Any?, error: (T?) -> Any?) =
        liveData?.observe(fragment.viewLifecycleOwner, ResultObserver(onSuccess, onStart, error, 0))
    /** The form for view models that keep their Results in an untyped MutableLiveData<Any>. */
    @JvmStatic fun observeResults(fragment: Fragment, liveData: MutableLiveData<Any>?, onSuccess: (Any?) -> Any?, onStart: () -> Any?, error: (Any?) -> Any?) =
        liveData?.observe(fragment.viewLifecycleOwner, ResultObserver(onSuccess, onStart, error, 0))
    @JvmStatic fun observeResult(owner: LifecycleOwner, liveData: LiveData<out Results<*>>?, onSuccess: (Any?) -> Unit, onError: (Any?) -> Unit) =
        co.torvotro.cinema.utilities.observeResult(owner, liveData, onSuccess, onError)
    @JvmStatic fun <T : Any> observeData(fragment: Fragment, liveData: MutableLiveData<T>?, onSuccess: (T?) -> Unit) = fragment.observeData(liveData, onSuccess)
    /** For a LiveData of Results: success data to onSuccess and the ErrorObj of an error to onError while the fragment's view lives. */
    @JvmStatic fun <T : Any> observeData(fragment: Fragment, liveData: MutableLiveData<T>?, onSuccess: (Any?) -> Unit, onError: (Any?) -> Unit) =
        liveData?.observe(fragment.viewLifecycleOwner, ResultObserver(onSuccess, {}, onError, 0))

    /** Success data, the loading state and the ErrorObj of an error each go to their handler while the fragment's view lives. */
    @JvmStatic fun observeResultsWithLoading(owner: Fragment, liveData: LiveData<*>?, successHandler: (Any?) -> Unit, errorHandler: (Any?) -> Unit, loadingHandler: () -> Unit) =
        liveData?.observe(owner.viewLifecycleOwner, ResultObserver(successHandler, loadingHandler, errorHandler, 0))

    /**
     * These fields refer to the same module-level instances, so changing a formatter's settings
     * through either name affects both.
     */
    @JvmField val offsetPattern = co.torvotro.cinema.utilities.offsetPattern
    @JvmField val isoUtcFormat = co.torvotro.cinema.utilities.isoUtcFormat
    @JvmField val timeFormat = co.torvotro.cinema.utilities.timeFormat
    @JvmField val lazyHolder = co.torvotro.cinema.utilities.lazyHolder
}
