/*
 * Pins formatCount's output. Counts under 1000 print whole, and larger counts get one truncated
 * decimal and K or M, with a trailing .0 dropped: 1250 gives "1.2K", 999999 gives "999.9K" and
 * 1000 gives "1K".
 */
package co.torvotro.cinema.utilities

import org.junit.Assert.assertEquals
import org.junit.Test

class FormatCountTest {
    @Test
    fun countsBelowAThousandStayWholeLargerOnesGetOneDecimalAndASuffix() {
        assertEquals("999", formatCount(999))
        assertEquals("1K", formatCount(1000))
        assertEquals("1.2K", formatCount(1250))
        assertEquals("999.9K", formatCount(999_999))
        assertEquals("3.4M", formatCount(3_450_000L))
    }
}
