/*
 * Runs AuthRepository.getProfile against a local MockWebServer to check what goes on the wire and
 * how replies are parsed. setUp starts the server and points AppConfig.publicBaseUrl at it.
 * tearDown shuts the server and destroys Hawk, so a JWT stored by one test does not reach the
 * next. One test checks the request path, the session headers and the parsed user. The other
 * checks that a 401 error envelope becomes a Results.Error carrying the code and the AUTHORIZATION
 * status.
 */
package co.torvotro.cinema.model

import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.model.repositories.AuthRepository
import co.torvotro.cinema.utilities.EnumLoading
import com.orhanobut.hawk.Hawk
import config.AppConfig
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RepositoryNetworkTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        // The server must be started before server.url is called, because the URL carries the port
        // chosen at start.
        server.start()
        Hawk.init(RuntimeEnvironment.getApplication()).build()
        // No stored ISP status: NetworkFactory takes the fallback (public) base URL.
        AppConfig.publicBaseUrl = server.url("/").toString()
    }

    @After
    fun tearDown() {
        server.shutdown()
        Hawk.destroy()
    }

    @Test
    fun profileCallSendsTheSessionHeadersAndParsesTheUser() = runBlocking {
        // The assertion below expects the stored JWT in the Authorization header exactly as
        // stored, with no prefix added.
        Hawk.put("JWT", "header.payload.sig")
        server.enqueue(MockResponse().setBody("""{"id":42,"name":"Rana","username":"rana","is_kid":false}"""))

        val result = AuthRepository.instance().getProfile()

        // By now getProfile has returned, so takeRequest hands back the request the server already
        // recorded instead of waiting for one.
        val request = server.takeRequest()
        assertEquals("/auth/profile", request.path)
        assertEquals("header.payload.sig", request.getHeader("Authorization"))
        assertEquals("4.6.12", request.getHeader("App-Version"))
        assertTrue(request.getHeader("Device-Id") != null)
        val user = (result as Results.Success).data
        assertEquals(42, user?.id)
        assertEquals("Rana", user?.name)
    }

    @Test
    fun errorEnvelopeBecomesAnAuthorizationError() = runBlocking {
        // This test stores no JWT, so the error comes only from the queued 401 reply.
        server.enqueue(
            MockResponse().setResponseCode(401)
                .setBody("""{"errors":[{"code":"AUTH_58","message":"login required"}]}""")
        )

        val result = AuthRepository.instance().getProfile() as Results.Error

        assertEquals("AUTH_58", result.error?.errors?.firstOrNull()?.code)
        assertEquals(EnumLoading.AUTHORIZATION, result.error?.loadingStatus)
    }
}
