/*
 * Checks that a saved JWT and user survive a simulated process restart, and that the token's exp
 * claim decides isSessionExpired. token builds a three-part JWT whose payload holds exp in
 * seconds. restartProcess destroys Hawk and builds it again over the same SharedPreferences, so
 * only what was persisted is left.
 */
package co.torvotro.cinema.utilities

import android.util.Base64
import co.torvotro.cinema.model.data_models.response_models.User
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserSessionTest {
    private fun token(expiresAt: Long): String {
        // Each segment is base64url without padding or line breaks, the form JWT segments take.
        fun part(json: String) =
            Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        return part("""{"alg":"HS256","typ":"JWT"}""") + "." + part("""{"id":7,"exp":$expiresAt}""") + ".c2ln"
    }

    /** A new Hawk over the same SharedPreferences, as a restarted process builds it. */
    private fun restartProcess() {
        Hawk.destroy()
        Hawk.init(RuntimeEnvironment.getApplication()).build()
    }

    @Test
    fun signedInUserTokenAndExpiryOutliveTheProcess() {
        Hawk.init(RuntimeEnvironment.getApplication()).build()
        // exp is in seconds: now plus 3600 puts the expiry an hour ahead, while the expiry test
        // uses now minus 60.
        UserSession.saveJWT(token(System.currentTimeMillis() / 1000 + 3600))
        UserSession.saveUser(User(id = 7, name = "Rana", role = "user"))

        restartProcess()

        // Both currentUser and getUser must return the user saved before the restart.
        assertEquals(7, UserSession.currentUser()?.id)
        assertEquals("Rana", UserSession.getUser()?.name)
        assertTrue(UserSession.isLoggedIn())
        assertFalse(UserSession.isSessionExpired())
    }

    @Test
    fun aStoredTokenPastItsExpiryEndsTheSession() {
        Hawk.init(RuntimeEnvironment.getApplication()).build()
        UserSession.saveJWT(token(System.currentTimeMillis() / 1000 - 60))

        restartProcess()

        assertTrue(UserSession.isSessionExpired())
    }
}
