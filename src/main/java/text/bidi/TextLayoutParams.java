/*
 * Value object for the paint, text direction, break strategy and hyphenation frequency used for
 * PrecomputedText, compared by the paint's layout-relevant attributes rather than paint identity.
 * It is built either from existing PrecomputedText.Params or from raw values, and equals, hashCode
 * and toString switch on SDK level between the paint's single locale and its locale list.
 */
package text.bidi;

import android.os.Build;
import android.os.LocaleList;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Objects;

public final class TextLayoutParams {
    public final int breakStrategy;
    public final TextDirectionHeuristic direction;
    public final int hyphenationFrequency;
    /**
     * Held by reference, so later changes to the TextPaint change what equals, hashCode and
     * toString see.
     */
    public final TextPaint paint;

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TextLayoutParams)) {
            return false;
        }
        TextLayoutParams other = (TextLayoutParams) o;
        // Cheap int comparisons run before any paint getters.
        if (this.breakStrategy != other.breakStrategy) {
            return false;
        }
        // Compares size, scale, skew, letter spacing, font feature settings and paint flags;
        // TextUtils.equals treats two null feature strings as equal.
        if (this.hyphenationFrequency != other.hyphenationFrequency
                || this.paint.getTextSize() != other.paint.getTextSize()
                || this.paint.getTextScaleX() != other.paint.getTextScaleX()
                || this.paint.getTextSkewX() != other.paint.getTextSkewX()
                || this.paint.getLetterSpacing() != other.paint.getLetterSpacing()
                || !TextUtils.equals(this.paint.getFontFeatureSettings(), other.paint.getFontFeatureSettings())
                || this.paint.getFlags() != other.paint.getFlags()) {
            return false;
        }
        // From API 24 the paint's LocaleList is checked, below that the single Locale from
        // getTextLocale.
        if (Build.VERSION.SDK_INT >= 24) {
            LocaleList textLocales = this.paint.getTextLocales();
            if (!com.google.android.material.datepicker.e_2.B(other.paint.getTextLocales(), textLocales)) {
                return false;
            }
        } else if (!this.paint.getTextLocale().equals(other.paint.getTextLocale())) {
            return false;
        }
        // A null typeface matches only another null typeface.
        if (this.paint.getTypeface() == null) {
            if (other.paint.getTypeface() != null) {
                return false;
            }
        } else if (!this.paint.getTypeface().equals(other.paint.getTypeface())) {
            return false;
        }
        // Direction heuristics are compared by reference, not with equals.
        return this.direction == other.direction;
    }

    @Override
    public final int hashCode() {
        // Boxes and hashes the paint attributes, direction, break strategy and hyphenation
        // frequency, using the locale list from API 24 and the single locale below.
        return Build.VERSION.SDK_INT >= 24 ? Objects.hash(
                this.paint.getTextSize(),
                this.paint.getTextScaleX(),
                this.paint.getTextSkewX(),
                this.paint.getLetterSpacing(),
                this.paint.getFlags(),
                this.paint.getTextLocales(),
                this.paint.getTypeface(),
                this.paint.isElegantTextHeight(),
                this.direction,
                this.breakStrategy,
                this.hyphenationFrequency) : Objects.hash(
                this.paint.getTextSize(),
                this.paint.getTextScaleX(),
                this.paint.getTextSkewX(),
                this.paint.getLetterSpacing(),
                this.paint.getFlags(),
                this.paint.getTextLocale(),
                this.paint.getTypeface(),
                this.paint.isElegantTextHeight(),
                this.direction,
                this.breakStrategy,
                this.hyphenationFrequency);
    }

    @Override
    public final String toString() {
        // Builds a brace-wrapped key=value list such as {textSize=14.0, textScaleX=1.0, ...}.
        StringBuilder builder = new StringBuilder("{");
        builder.append("textSize=" + this.paint.getTextSize());
        builder.append(", textScaleX=" + this.paint.getTextScaleX());
        builder.append(", textSkewX=" + this.paint.getTextSkewX());
        builder.append(", letterSpacing=" + this.paint.getLetterSpacing());
        builder.append(", elegantTextHeight=" + this.paint.isElegantTextHeight());
        if (Build.VERSION.SDK_INT >= 24) {
            builder.append(", textLocale=" + this.paint.getTextLocales());
        } else {
            builder.append(", textLocale=" + this.paint.getTextLocale());
        }
        builder.append(", typeface=" + this.paint.getTypeface());
        // Paint.getFontVariationSettings exists only from API 26, so older devices omit that
        // entry.
        if (Build.VERSION.SDK_INT >= 26) {
            builder.append(", variationSettings=" + this.paint.getFontVariationSettings());
        }
        builder.append(", textDir=" + this.direction);
        builder.append(", breakStrategy=" + this.breakStrategy);
        builder.append(", hyphenationFrequency=" + this.hyphenationFrequency);
        builder.append("}");
        return builder.toString();
    }

    /**
     * Copies the four values out of platform Params, so equality uses that Params' own paint and
     * settings.
     */
    public TextLayoutParams(PrecomputedText.Params params) {
        this.paint = params.getTextPaint();
        this.direction = params.getTextDirection();
        this.breakStrategy = params.getBreakStrategy();
        this.hyphenationFrequency = params.getHyphenationFrequency();
    }

    /**
     * Keeps the given paint, direction and the two ints as passed; on API 29 and above it also
     * builds a platform Params from the same values through BarApiHelper.
     */
    public TextLayoutParams(TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic, int strategy, int frequency) {
        int breakStrategy = strategy;
        int hyphenationFrequency = frequency;
        if (Build.VERSION.SDK_INT >= 29) {
            BarApiHelper.buildParams(BarApiHelper.createParamsBuilder(textPaint)
              .setBreakStrategy(breakStrategy)
              .setHyphenationFrequency(hyphenationFrequency)
              .setTextDirection(textDirectionHeuristic));
        }
        this.paint = textPaint;
        this.direction = textDirectionHeuristic;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
    }
}
