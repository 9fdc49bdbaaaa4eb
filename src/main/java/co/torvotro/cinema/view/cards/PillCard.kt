/*
 * A rounded, outlined pill button with fixed colours and font, whose icon can be recorded and then
 * shown or hidden on demand. setIcon only records a drawable resource, showIcon applies it and
 * hideIcon clears it, so showIcon must follow setIcon for an icon to appear.
 */
package co.torvotro.cinema.view.cards

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.core.content.res.ResourcesCompat

import co.torvotro.cinema.R
import co.torvotro.cinema.utilities.color
import co.torvotro.cinema.utilities.dpToPx

import com.google.android.material.button.MaterialButton
import co.torvotro.cinema.utilities.AppUtils.dpToPx

class PillCard constructor(context: Context, attributeSet: AttributeSet? = null) :
    MaterialButton(context, attributeSet) {

    /**
     * Resource id recorded by setIcon. It stays 0 until setIcon is called.
     */
    private var iconRes = 0

    private val almaraiFont = ResourcesCompat.getFont(context, R.font.almarai)

    init {

        setTextColor(context.color(R.color.white))
        setBackgroundColor(context.color(R.color.mine_shaft))
        setRippleColorResource(R.color.white_alpha_20)
        setIconTintResource(R.color.white)
        setStrokeColorResource(R.color.white_alpha_20)
        setTypeface(almaraiFont, Typeface.BOLD)
        isAllCaps = false
        strokeWidth = dpToPx(context, 1)
        iconSize = dpToPx(context, 18)
        cornerRadius = dpToPx(context, 16)

    }

    fun setTitle(title: String?) {
        text = title
    }

    fun setIcon(icon: Int) {
        iconRes = icon
    }

    fun showIcon() {
        setIconResource(iconRes)
    }

    fun hideIcon() {
        // Passing null clears the drawable but keeps iconRes, so a later showIcon restores the
        // same icon.
        setIcon(null)
    }

    /**
     * Returns true exactly when the button currently has no icon drawable, such as after hideIcon.
     */
    fun isActive(): Boolean {
        return icon == null
    }

}
