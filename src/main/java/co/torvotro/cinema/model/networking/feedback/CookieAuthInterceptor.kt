/*
 * Adds device, locale, session and optional ISP headers plus an auth cookie to each request, and
 * retries once when the server redirects to a sign-in page. On such a redirect it closes that
 * response, invalidates the cached token and rebuilds the request, so buildAuthorizedRequest
 * fetches a fresh token.
 */
package co.torvotro.cinema.model.networking.feedback

import android.os.Build
import co.torvotro.cinema.CinemaBox
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.utilities.UserSession
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Attaches the feedback `auth=` cookie plus device / store headers.
 * - 3xx toward `/signin` => token expired: invalidate the cached token and retry once.
 */
class CookieAuthInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        var response = chain.proceed(buildAuthorizedRequest(original))

        // priorResponse is null only when this 3xx is not itself the follow-up of an earlier
        // attempt. The second result is returned as is, even if it is another redirect.
        if (isSignInRedirect(response) && response.priorResponse == null) {
            // Closing releases the first response before the chain proceeds again.
            response.close()
            FeedbackTokenManager.invalidate()
            response = chain.proceed(buildAuthorizedRequest(original))
        }
        return response
    }

    private fun buildAuthorizedRequest(original: Request): Request {
        val builder = original.newBuilder()
        builder.header("Accept-Language", UserSession.language)
        builder.header("Accept", "application/json")
        builder.header("Device-Id", UserSession.deviceId)
        builder.header("Device-Model", AppUtils.deviceName())
        builder.header("Device-OS-Version", Build.VERSION.RELEASE)
        builder.header("User-Agent", System.getProperty("http.agent").orEmpty())
        builder.header("Device-Store", CinemaBox.deviceStore)
        builder.header("App-Version", "4.6.12")
        builder.header("X-Hide-Sensitive-Content", UserSession.hideSensitiveContent.toString())
        builder.header("X-Local-Before", UserSession.localBefore.toString())
        UserSession.hrinsStatus?.let { hrins ->
            hrins.id?.let { builder.header("X-ISP-ID", it.toInt().toString()) }
            hrins.ip?.let { builder.header("X-IP", it) }
            // header() rejects non-ASCII values, so the current headers are copied, X-City is
            // added with addUnsafeNonAscii, and the whole set is swapped back in.
            hrins.city?.let { builder.headers(builder.build().headers.newBuilder().addUnsafeNonAscii("X-City", it).build()) }
        }
        // An exception from the token fetch, a null token or an empty token all leave the request
        // without a Cookie header.
        runCatching { FeedbackTokenManager.getValidTokenBlocking() }
            .getOrNull()
            ?.takeIf { it.isNotEmpty() }
            ?.let { token -> builder.header("Cookie", "auth=$token") }
        return builder.build()
    }

    private fun isSignInRedirect(response: Response): Boolean {
        if (response.code !in 300..399) return false
        val location = response.header("Location") ?: return false
        // Example: a 302 with Location "/SignIn?next=x" matches, while a 3xx without Location does
        // not.
        return location.contains("/signin", ignoreCase = true)
    }
}
