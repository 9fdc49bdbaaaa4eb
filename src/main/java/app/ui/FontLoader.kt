/*
 * Turns a font family name into a Typeface and keeps each result in a process-wide map, so each
 * family is resolved only once. Bundled fonts come from resources through ResourcesCompat. A
 * failed load is reported to Crashlytics and falls back to Typeface.DEFAULT.
 */
package app.ui

import android.content.Context
import android.graphics.Typeface
import co.torvotro.cinema.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import androidx.core.content.res.ResourcesCompat

object FontLoader {
    /**
     * Keyed by family name and also holding fallbacks, so a failed or unknown family keeps DEFAULT
     * and is never loaded again.
     */
    private val typefaceCache = HashMap<String, Typeface>()

    @JvmStatic
    fun loadFontResource(context: Context?, resultId: Int): Typeface {
        val typeface = try {
            // A null context throws at the !! and is caught below like any other load failure,
            // giving DEFAULT.
            ResourcesCompat.getFont(context!!, resultId)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
        return typeface ?: Typeface.DEFAULT
    }

    @JvmStatic
    fun getTypeface(context: Context?, family: String): Typeface {
        var typeface = typefaceCache[family]
        if (typeface == null) {
            // "google_sans", "system" and any unlisted name all give Typeface.DEFAULT, and
            // "rounded" asks the platform for sans-serif-rounded.
            typeface = when (family) {
                "kefa" -> loadFontResource(context, R.font.kefa)
                "inter" -> loadFontResource(context, R.font.inter)
                "poppins" -> loadFontResource(context, R.font.poppins)
                "google_sans" -> Typeface.DEFAULT
                "rubik" -> loadFontResource(context, R.font.rubik)
                "noto_arabic" -> loadFontResource(context, R.font.noto_arabic)
                "ibm_plex_arabic" -> loadFontResource(context, R.font.ibm_plex_arabic)
                "serif" -> Typeface.SERIF
                "monospace" -> Typeface.MONOSPACE
                "rounded" -> Typeface.create("sans-serif-rounded", Typeface.NORMAL)
                "system" -> Typeface.DEFAULT
                else -> Typeface.DEFAULT
            }
            typefaceCache[family] = typeface
        }
        return typeface
    }
}
