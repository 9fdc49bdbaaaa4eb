/*
 * Splits a millisecond duration into hours, minutes and seconds and builds display text from them.
 * It writes into shared Ref holders, so the caller can read the parts and the string after invoke.
 * Short form keeps only the two largest units; long form is zero-padded.
 */
package app.ui

import co.torvotro.cinema.utilities.UserSession

import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref

class ElapsedTimeFormatter(
    val hours: Ref.LongRef,
    val durationMs: Long,
    val minutes: Ref.LongRef,
    val seconds: Ref.LongRef,
    val result: Ref.ObjectRef<String?>,
    val shortFormat: Boolean
) : Function0<Unit> {

    override fun invoke() {
        // Days are dropped: 90,061,000 ms is 25h 1m 1s, so hours becomes 1 and the long form reads
        // "01:01:01".
        hours.element = TimeUnit.MILLISECONDS.toHours(durationMs) % 24
        minutes.element = TimeUnit.MILLISECONDS.toMinutes(durationMs) % 60
        seconds.element = TimeUnit.MILLISECONDS.toSeconds(durationMs) % 60

        // Short form example: 3,725,000 ms is 1h 2m 5s, giving "1h 2m" with no seconds and no zero
        // padding.
        result.element = if (shortFormat) {
            if (hours.element == 0L) {
                // Any language other than "en" gets the non-English unit suffixes.
                if (UserSession.language() == "en") {
                    "${minutes.element}m ${seconds.element}s"
                } else {
                    "${minutes.element}د ${seconds.element}ث"
                }
            } else {
                if (UserSession.language() == "en") {
                    "${hours.element}h ${minutes.element}m"
                } else {
                    "${hours.element}س ${minutes.element}د"
                }
            }
        } else {
            // Locale.US keeps the digits ASCII whatever the device locale is.
            String.format(
                Locale.US, "%02d:%02d:%02d", hours.element, minutes.element, seconds.element
            )
        }
    }
}
