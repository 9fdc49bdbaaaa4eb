/*
 * Builds a padded card entirely in code: a title, a subtitle, a relative-time label and a rounded
 * footer label. One bold font is loaded once and shared by all four text views. The constructor
 * only creates and styles the views; it sets no text.
 */
package app.ui.cards;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.github.curioustechizen.ago.RelativeTimeTextView;

import androidx.core.content.ContextCompat;
import app.ui.FontLoader;
import co.torvotro.cinema.R;
import co.torvotro.cinema.utilities.AppUtils;

/**
 * Card with a title, a description, a relative time and a footer label.
 */
public final class FeedItemView extends ConstraintLayout {
    /**
     * The inner card that holds all four text views; the outer layout only adds padding around it.
     */
    public final ConstraintLayout card;
    public final TextView titleView;
    public final TextView subtitleView;
    public final RelativeTimeTextView timeView;
    public final TextView footerView;
    /**
     * A ConstraintSet created in the constructor.
     */
    public final ConstraintSet cardParams;
    public final ConstraintSet subtitleParams;

    /**
     * The type argument is accepted but not read here.
     */
    public FeedItemView(Context ctx, int type) {
        super(ctx, null);
        this.card = new ConstraintLayout(ctx);
        this.titleView = new TextView(ctx);
        this.subtitleView = new TextView(ctx);
        this.timeView = new RelativeTimeTextView(ctx, null);
        this.footerView = new TextView(ctx);
        this.cardParams = new ConstraintSet();
        this.subtitleParams = new ConstraintSet();

        // Loaded once and passed to every text view instead of loading the font per view.
        Typeface boldFont = FontLoader.loadFontResource(ctx, R.font.inter_bold);

        // Each view gets a unique id so it can be the target of ConstraintLayout constraints.
        this.card.setId(View.generateViewId());
        this.titleView.setId(View.generateViewId());
        this.subtitleView.setId(View.generateViewId());
        this.timeView.setId(View.generateViewId());
        this.footerView.setId(View.generateViewId());

        // 8 dp converted to pixels and applied to all four sides of the outer layout.
        int padding = AppUtils.dpToPxInt(ctx, 8);

        this.addView(this.card);
        this.setPadding(padding, padding, padding, padding);

        this.card.setBackgroundResource(R.drawable.bg_feed_item);
        // Tints the background drawable with body_color in place of its own color.
        this.card.getBackground().setTint(ContextCompat.getColor(ctx, R.color.body_color));
        // Clips the card's children to the background's outline, so they follow the drawable's
        // shape.
        this.card.setClipToOutline(true);
        // This runs after addView, so the layout params exist. Example: if 32 dp is 96 px on a
        // 1080 px-wide screen, the card is 984 px wide.
        this.card.getLayoutParams().width = AppUtils.getScreenWidth(ctx) - AppUtils.dpToPxInt(ctx, 32);
        this.card.getLayoutParams().height = ConstraintLayout.LayoutParams.WRAP_CONTENT;

        // Children are added before their layout params are edited below, because the params only
        // exist after addView.
        this.card.addView(this.titleView);
        this.card.addView(this.subtitleView);
        this.card.addView(this.timeView);
        this.card.addView(this.footerView);

        this.titleView.setTextSize(16);
        this.titleView.setTypeface(boldFont, Typeface.BOLD);
        // Passes the current letter-spacing value as the extra line spacing and uses a 1.3
        // multiplier; the same pair is set for the subtitle, footer and time views.
        this.titleView.setLineSpacing(this.titleView.getLetterSpacing(), 1.3f);
        // A width of 0 in ConstraintLayout means MATCH_CONSTRAINT, so the width comes from the
        // view's horizontal constraints.
        this.titleView.getLayoutParams().width = 0;
        // Keeps the title to one line and ends longer text with an ellipsis.
        this.titleView.setMaxLines(1);
        this.titleView.setEllipsize(TextUtils.TruncateAt.END);


        this.subtitleView.setTextColor(ContextCompat.getColor(ctx, R.color.semi_black_color));
        this.subtitleView.setLineSpacing(subtitleView.getLetterSpacing(), 1.3f);
        this.subtitleView.setTypeface(boldFont);
        this.subtitleView.getLayoutParams().width = 0;
        // The subtitle may wrap to three lines before it is ellipsized.
        this.subtitleView.setMaxLines(3);
        this.subtitleView.setEllipsize(TextUtils.TruncateAt.END);


        this.footerView.setTextSize(12);
        this.footerView.setLineSpacing(this.footerView.getLetterSpacing(), 1.3f);
        // The footer sits on a rounded-shape drawable and is padded 12 dp horizontally and 6 dp
        // vertically around its centered text.
        this.footerView.setBackgroundResource(R.drawable.bg_shape_rounded);
        this.footerView.setTypeface(boldFont);
        this.footerView.setMaxLines(1);
        this.footerView.setPadding(AppUtils.dpToPxInt(ctx, 12), AppUtils.dpToPxInt(ctx, 6), AppUtils.dpToPxInt(ctx, 12), AppUtils.dpToPxInt(ctx, 6));
        this.footerView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);


        // The time label uses the same 12 sp size and the same muted color as the subtitle.
        this.timeView.setTextSize(12);
        this.timeView.setLineSpacing(this.timeView.getLetterSpacing(), 1.3f);
        this.timeView.setTextColor(ContextCompat.getColor(ctx, R.color.semi_black_color));
        this.timeView.setTypeface(boldFont);
        this.timeView.setMaxLines(1);
    }

}
