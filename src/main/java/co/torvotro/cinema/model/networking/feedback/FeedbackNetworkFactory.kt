/*
 * Holds one lazily built feedback stack: a Retrofit service and the OkHttp client behind it, which
 * also serves Glide image loads. Each getter goes through ensureSnapshot, which builds the
 * default-URL stack on first use. initialize replaces the stack under the same lock when the
 * normalized URL differs, and reset clears it so the next getter rebuilds.
 */
package co.torvotro.cinema.model.networking.feedback

import co.torvotro.cinema.utilities.UserSession
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory

/**
 * Feedback API stack: cookie auth, device / ISP headers, 401 / 403 one-shot retry.
 * Base URL from [initialize] or the default feedback host.
 */
object FeedbackNetworkFactory {

    /**
     * Bundles the pieces built together so that readers swap them as one matching set through a
     * single reference.
     */
    data class Snapshot(
        val baseUrl: String,
        val api: FeedbackApiServices,
        val imageClient: OkHttpClient,
        val host: String?
    )

    private val initLock = Any()

    @Volatile
    private var snapshot: Snapshot? = null

    private fun build(baseUrl: String): Snapshot {
        var resolvedBase = baseUrl
        if (UserSession.useHttp) {
            val pos = resolvedBase.indexOf("https://")
            if (pos >= 0) {
                resolvedBase = StringBuilder(resolvedBase).replace(pos, pos + 8, "http://").toString()
            }
        }

        val builder = OkHttpClient.Builder()
            .addInterceptor(CookieAuthInterceptor())
            .addInterceptor(loggingInterceptor())
            .authenticator(FeedbackAuthenticator())
            .followRedirects(false)
            .followSslRedirects(false)
            .connectTimeout(20L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)

        val client = builder.build()

        val retrofit = Retrofit.Builder()
            .baseUrl(resolvedBase)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory.invoke())
            .client(client)
            .build()

        return Snapshot(
            baseUrl = resolvedBase,
            api = retrofit.create(FeedbackApiServices::class.java),
            imageClient = client,
            host = resolvedBase.toHttpUrlOrNull()?.host
        )
    }

    private fun ensureSnapshot(): Snapshot {
        // This is the lock-free fast path. The volatile field makes a fully built snapshot visible
        // to other threads.
        snapshot?.let { return it }
        synchronized(initLock) {
            // The value is checked again under the lock because another thread may have built it
            // while this one waited.
            snapshot?.let { return it }
            val base = "https://feedback.example".trimEnd('/') + "/"
            return build(base).also { snapshot = it }
        }
    }

    /** Sets the base URL (default feedback host when null) and rebuilds the stack if it changed. */
    fun initialize(baseUrl: String? = null) {
        synchronized(initLock) {
            // Trailing slashes collapse to one, since Retrofit needs a base URL ending in "/". For
            // example, "x/api//" becomes "x/api/".
            val normalized = (baseUrl ?: "https://feedback.example").trimEnd('/') + "/"
            // An identical URL skips the rebuild, so repeated calls keep the same clients.
            if (snapshot?.baseUrl != normalized) {
                snapshot = build(normalized)
            }
        }
    }

    /** Drops the cached stack; the next access rebuilds it with the default base URL. */
    fun reset() {
        synchronized(initLock) {
            snapshot = null
        }
    }

    private fun loggingInterceptor(): HttpLoggingInterceptor {
        val logger = HttpLoggingInterceptor()
        logger.level = HttpLoggingInterceptor.Level.NONE
        return logger
    }

    /**
     * Like the other getters, this builds the default stack on first use if initialize was not
     * called.
     */
    fun getApi(): FeedbackApiServices = ensureSnapshot().api

    /** Host of the configured feedback base URL. */
    fun getFeedbackHost(): String? = ensureSnapshot().host

    /** Client used by Glide for [FeedbackImageUrl] loads. */
    fun getImageOkHttpClient(): OkHttpClient = ensureSnapshot().imageClient
}
