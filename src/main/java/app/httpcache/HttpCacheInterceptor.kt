/*
 * Serves a request from the network or from a cached response, and attaches bodyless copies of
 * both responses to the result. intercept reads the request from the chain and builds a
 * CacheStrategy from it. An only-if-cached request replaces that strategy with one that holds
 * neither a network request nor a cached response. The strategy then leads to one of three paths:
 * a locally built 504, the cached response alone, or a call down the chain through chain.b.
 */
package app.httpcache

import app.calls.HttpCall
import app.io.IoUtils
import app.support.ResponseUtils

import okhttp3.CacheControl
import okhttp3.EventListener
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.S_2
import okhttp3.W_2
import okhttp3.Y_2
import okhttp3.internal.cache.CacheInterceptor
import okhttp3.internal.http.RealInterceptorChain
import okhttp3.z_2

class HttpCacheInterceptor() : Interceptor {

    companion object {
        @JvmField
        val cacheCompanion: CacheInterceptor.Companion = CacheInterceptor.Companion
    }

    override fun intercept(base: z_2): Response {
        val chain: RealInterceptorChain = base as RealInterceptorChain
        val call: HttpCall = chain.a
        System.currentTimeMillis()
        val request: Request = chain.e

        var f10 = CacheStrategy(null, request)

        // The parsed CacheControl is stored in request.f, so the headers in request.c are parsed
        // only on the first call for a given request.
        val cacheControl: CacheControl = request.f ?: CacheControl.Companion.parse(request.c).also { request.f = it }
        // only-if-cached: the network may not be used
        if (cacheControl.j) {
            f10 = CacheStrategy(null, null)
        }

        val strategy: CacheStrategy = f10
        val networkRequest: Request? = strategy.networkRequest
        val cacheResponse: Response? = strategy.cacheResponse

        var eventListener: EventListener? = call.eventListener
        if (eventListener == null) {
            eventListener = EventListener.a
        }

        // Both are null after the only-if-cached branch above. The network may not be used and
        // nothing is cached, so a 504 with an empty body, no headers and a sent time of -1 is
        // built here instead of an exception being thrown.
        if (networkRequest == null && cacheResponse == null) {
            val t10 = W_2.EMPTY
            val list = ArrayList<String>(20)
            val now: Long = System.currentTimeMillis()

            val t_2 = Response(
                request,
                Protocol.HTTP_1_1,
                "Unsatisfiable Request (only-if-cached)",
                504,
                null,
                Headers(list.toTypedArray())
                , t10, null, null, null,
                -1L, now, null, Y_2.C
            )

            return t_2
        }
        // For a cache hit with no network request, the returned copy keeps the cached body and
        // records a bodyless copy of the cached response as its cacheResponse.
        if (networkRequest == null) {
            val t_31: Response = ResponseUtils.stripBody(cacheResponse!!)
            val t4: S_2 = cacheResponse.g()
            S_2.b("cacheResponse", t_31)
            t4.i = t_31
            val t_3: Response = t4.a()

            val eventListeners = EventListener.Companion

            return t_3
        }

        // Passes the request to the next interceptor; exceptions from the network propagate out of
        // intercept unchanged.
        val networkResponse: Response = chain.b(networkRequest)

        // A 304 status merges the cached and network headers and timestamps into a builder, closes
        // the network body and then throws. Any other status closes the cached body, because only
        // the network response is returned.
        if (cacheResponse != null) {
            if (networkResponse.d == 304) {
                val cachedResponseStatus: S_2 = cacheResponse.g()
                val combined = cacheCompanion.combine(cacheResponse.f, networkResponse.f)

                cachedResponseStatus.c(combined)
                cachedResponseStatus.k = networkResponse.k
                cachedResponseStatus.l = networkResponse.l

                val t_12 = ResponseUtils.stripBody(cacheResponse)
                S_2.b("cacheResponse", t_12)
                cachedResponseStatus.i = t_12

                val t_6 = ResponseUtils.stripBody(networkResponse)
                S_2.b("networkResponse", t_6)
                cachedResponseStatus.h = t_6
                cachedResponseStatus.a()

                networkResponse.g.close()

                // conditional cache hits are not supported here and always fail
                throw NullPointerException()
            }
            else IoUtils.closeQuietly(cacheResponse.g)
        }

        // The builder starts from the network response, so the caller gets its status, headers and
        // body. The attached cacheResponse and networkResponse are stripped copies that carry no
        // body.
        val t_91: S_2 = networkResponse.g()

        if (cacheResponse != null) {
            val t: Response = ResponseUtils.stripBody(cacheResponse)
            S_2.b("cacheResponse", t)
            t_91.i = t
        } else {
            val t1: Response? = null
            S_2.b("cacheResponse", t1)
            t_91.i = t1
        }

        val t2: Response = ResponseUtils.stripBody(networkResponse)
        S_2.b("networkResponse", t2)

        t_91.h = t2
        return t_91.a()
    }
}
