/*
 * Declares a single Retrofit call returning a coroutine Deferred of the Response, whose status the
 * caller checks before reading the token.
 */
package co.torvotro.cinema.model.networking.feedback;

import co.torvotro.cinema.model.data_models.response_models.feedback.FeedbackTokenResponse;

import kotlinx.coroutines.Deferred;

import retrofit2.Response;
import retrofit2.http.GET;

/**
 * Fetches a feedback token from {@code GET auth/feedback-token}.
 */
public interface FeedbackTokenApiServices {
    @GET("auth/feedback-token")
    Deferred<Response<FeedbackTokenResponse>> mintAsync();
}
