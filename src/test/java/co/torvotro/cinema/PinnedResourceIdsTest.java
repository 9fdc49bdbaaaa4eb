/*
 * A plain JUnit test with no Robolectric runner that compares compile-time R constants with
 * literal numbers, grouped by resource type. Each group's note names the classes that hold that
 * number. If the build gives any listed name a different number, assertEquals reports both the
 * expected literal and the actual constant.
 */
package co.torvotro.cinema;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The code uses these resources by number; aapt must give the named resources exactly those numbers. */
public class PinnedResourceIdsTest {

    /**
     * assertEquals stops at the first mismatch, so when several numbers change, each run reveals
     * only the next one in this order.
     */
    @Test
    public void pinnedNumbersHold() {
        // colours: snackbar backgrounds and text (ViewExtensionsKt.showSnackbar, KidProfileCallback ...)
        assertEquals(2131100596, R.color.snackbar_default);
        assertEquals(2131100730, R.color.white);
        assertEquals(2131099818, R.color.error_snackbar);
        assertEquals(2131100727, R.color.success_snackbar);
        // dimen: player time bar margin (AnimationRunnable)
        assertEquals(2131165421, R.dimen.player_time_bar_margin);
        // drawables: selected-option check (TaggedClickListener), card placeholder (CardItemView)
        assertEquals(2131231161, R.drawable.ic_check);
        assertEquals(2131231596, R.drawable.card_placeholder);
        assertEquals(2131231482, R.drawable.list_divider);
        // font (DownloadAdapter, FilterBottomSheet)
        assertEquals(2131296256, R.font.almarai);
        // plurals: feedback comment count (FeedbackDetailResultHandler)
        assertEquals(2131886085, R.plurals.feedback_comments_count);
        // strings: download notification, watch-party chat errors, community tabs
        assertEquals(2132017423, R.string.download_completed);
        assertEquals(2132017281, R.string.api_error_network);
        assertEquals(2132017283, R.string.api_error_message_too_long);
        assertEquals(2132017330, R.string.comments);
        assertEquals(2132018149, R.string.wp_speed_changed);
        // styles: alert dialog theme and its window animations (ViewExtensionsKt.showAlertDialog)
        assertEquals(2132083037, R.style.ThemeOverlay_Cinema_AlertDialog);
        assertEquals(2132082998, R.style.DialogAnimation);
    }
}
