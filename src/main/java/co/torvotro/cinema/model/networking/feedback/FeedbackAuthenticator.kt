/*
 * Retries a 401 or 403 once with a freshly fetched auth cookie. OkHttp calls this after
 * application interceptors, so the retry keeps the earlier request's headers and resets only
 * Cookie and Accept-Language.
 */
package co.torvotro.cinema.model.networking.feedback

import co.torvotro.cinema.utilities.UserSession
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * One-shot retry on HTTP 401 / 403 when auth cookie may be stale.
 */
class FeedbackAuthenticator : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        if (response.code != 401 && response.code != 403) return null
        // A first 401 has count 0 and is retried. A 401 on that retry has count 1, so null hands
        // it back to the caller.
        if (priorResponseCount(response) >= 1) return null

        FeedbackTokenManager.invalidate()
        val newToken = FeedbackTokenManager.getValidTokenBlocking() ?: return null

        return response.request.newBuilder()
            .header("Cookie", "auth=$newToken")
            .header("Accept-Language", UserSession.language)
            .build()
    }

    private fun priorResponseCount(response: Response): Int {
        var r: Response? = response.priorResponse
        var count = 0
        while (r != null) {
            count++
            r = r.priorResponse
        }
        return count
    }
}
