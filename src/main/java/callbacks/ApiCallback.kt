/*
 * Both callbacks are empty, so a success, an error status and a network failure all end silently,
 * with nothing retried.
 */
package callbacks

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback for fire-and-forget reports; kind 16 (the ad-view report sent while the
 * discover list scrolls) does not use the outcome.
 */
class ApiCallback(private val kind: Int) : Callback<Any> {
    override fun onResponse(call: Call<Any>, response: Response<Any>) {}

    override fun onFailure(call: Call<Any>, t: Throwable) {}
}
