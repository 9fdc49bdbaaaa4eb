/*
 * Checks two session rules that read from Hawk. isProfileLocked is false for the role "User" and
 * true for "Bloked". hasPremium needs a stored JWT and a stored user as well as IS_HRINS set to
 * true. The @Before clears every Hawk key so that no test sees another's values.
 */
package co.torvotro.cinema.utilities

import co.torvotro.cinema.model.data_models.response_models.User
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Parked until UserSession compiles (it waits for CinemaBox); then it moves to src/test/java. */
@RunWith(RobolectricTestRunner::class)
class SessionUtilsTest {
    @Before
    fun hawk() {
        Hawk.init(RuntimeEnvironment.getApplication()).build()
        Hawk.deleteAll()
    }

    @Test
    fun onlyABlockedAccountHasItsProfileLocked() {
        Hawk.put("USER", User(id = 1, role = "User"))
        assertFalse(SessionUtils.isProfileLocked())
        Hawk.put("USER", User(id = 1, role = "Bloked"))
        assertTrue(SessionUtils.isProfileLocked())
    }

    @Test
    fun premiumNeedsASignedInUserWhoIsAHrinsCustomer() {
        // With IS_HRINS true but no JWT or user stored, premium must still be refused.
        Hawk.put("IS_HRINS", true)
        assertFalse(hasPremium())
        Hawk.put("JWT", "token")
        Hawk.put("USER", User(id = 1, role = "User"))
        assertTrue(hasPremium())
        Hawk.put("IS_HRINS", false)
        assertFalse(hasPremium())
    }
}
