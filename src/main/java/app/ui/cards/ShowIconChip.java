/*
 * Styles a MaterialButton as an outlined chip. It uses primary-colored text and icon tint on the
 * body background, a 1 dp light-grey stroke and ripple, an 18 dp icon and a 16 dp corner radius.
 * The text is bold and not forced to capitals. setTitle sets the label.
 */
package app.ui.cards;

import android.content.Context;
import android.graphics.Typeface;

import com.google.android.material.button.MaterialButton;

import androidx.core.content.ContextCompat;
import app.ui.FontLoader;
import co.torvotro.cinema.R;
import co.torvotro.cinema.utilities.AppUtils;
import kotlin.text.Regex;

public final class ShowIconChip extends MaterialButton {
    public int iconResource;

    public ShowIconChip(Context ctx) {
        super(ctx, null);

        // The bold font is loaded from resources once per chip.
        Typeface boldFont = FontLoader.loadFontResource(ctx, R.font.inter_bold);
        Regex regex = AppUtils.offsetPattern;

        this.setTextColor(ContextCompat.getColor(ctx, R.color.colorPrimary));
        this.setBackgroundColor(ContextCompat.getColor(ctx, R.color.body_color));
        this.setRippleColorResource(R.color.light_grey_color);
        this.setIconTintResource(R.color.colorPrimary);
        this.setStrokeColorResource(R.color.light_grey_color);
        // Applies the bold typeface together with the BOLD style flag.
        this.setTypeface(boldFont, Typeface.BOLD);
        // Shows the title in the case it was given, instead of converting it to capitals.
        this.setAllCaps(false);
        // Stroke width, icon size and corner radius are all given in dp and converted to pixels
        // for this context.
        this.setStrokeWidth(AppUtils.dpToPxInt(ctx, 1));
        this.setIconSize(AppUtils.dpToPxInt(ctx, 18));
        this.setCornerRadius(AppUtils.dpToPxInt(ctx, 16));
    }

    /**
     * Replaces the chip's label text.
     */
    public final void setTitle(String title) {
        this.setText(title);
    }

    // Only stores the resource id; the button's icon itself is left unchanged.
    public final void setIcon(int resId) {
        this.iconResource = resId;
    }
}
