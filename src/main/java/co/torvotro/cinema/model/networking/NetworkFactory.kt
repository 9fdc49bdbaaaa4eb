/*
 * Builds Retrofit instances that share one OkHttp client, whose interceptor rewrites each outgoing
 * URL and adds device, session, locale and auth headers. initialize picks a base URL from the
 * cached session status unless one is passed in, so services built before that status is known use
 * the fallback. The interceptor reads UserSession and Hawk on every request, so changes to them
 * take effect without rebuilding the client.
 */
package co.torvotro.cinema.model.networking

import android.os.Build

import co.torvotro.cinema.CinemaBox
import co.torvotro.cinema.model.data_models.response_models.HrinsStatus
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.utilities.UserSession

import com.orhanobut.hawk.Hawk

import config.AppConfig

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory

object NetworkFactory {
    private val requestInterceptor: Interceptor = Interceptor { chain ->
        val request = chain.request()
        // The URL is edited as a string and set back on the request at the end, so every
        // replacement below changes the real target.
        var url = request.url.toString()

        // Restore query separators that arrive percent-encoded
        url = url.replace("%26", "&")
        url = url.replace("%3D", "=")

        if (UserSession.useHttp) {
            url = url.replace("https", "http")
        }

        val statusTmp = UserSession.status()
        val requestBuilder = request.newBuilder()

        val headersBuilder = request.headers.newBuilder()
        headersBuilder.add("Accept-Language", UserSession.language())
        headersBuilder.add("Device-Id", UserSession.deviceId())
        headersBuilder.add("Device-Model", AppUtils.deviceName())
        headersBuilder.add("Device-OS-Version", Build.VERSION.RELEASE)
        headersBuilder.add("User-Agent", System.getProperty("http.agent") ?: "")
        headersBuilder.add("Device-Store", CinemaBox.deviceStore)
        headersBuilder.add("App-Version", "4.6.12")
        headersBuilder.add(
            "X-Hide-Sensitive-Content",
            UserSession.hideSensitiveContent().toString()
        )
        headersBuilder.add("X-Local-Before", UserSession.localBefore().toString())

        // Status headers are added only when a status is cached, and each one is skipped on its
        // own when its field is null.
        statusTmp?.let { hrinsStatus ->
            hrinsStatus.id?.toInt()?.toString()?.let {
                headersBuilder.add("X-ISP-ID", it)
            }
            hrinsStatus.ip?.let {
                headersBuilder.add("X-IP", it)
            }
            hrinsStatus.city?.let {
                // OkHttp's plain add rejects non-ASCII values, and city names may contain such
                // letters.
                headersBuilder.addUnsafeNonAscii("X-City", it)
            }
        }

        // With no stored JWT, the request goes out without an Authorization header.
        val jwt: String? = Hawk.get("JWT", null)
        jwt?.let {
            headersBuilder.add("Authorization", it)
        }
        requestBuilder.headers(headersBuilder.build())

        requestBuilder.url(url)
        return@Interceptor chain.proceed(requestBuilder.build())
    }

    private val okHttpClient: OkHttpClient

    init {
        // The request interceptor is added before logging, so logging would see the rewritten
        // request, though level NONE prints nothing.
        okHttpClient = OkHttpClient.Builder().also { builder ->
            builder.interceptors().add(requestInterceptor)
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.NONE
            builder.interceptors().add(logging)
        }.build()
    }

    private fun getBaseUrl(): String {
        val result: HrinsStatus? = UserSession.status()

        // Only an explicit true selects the primary URL, while a null status, a null flag or false
        // falls back.
        return if (result?.status == true) {
            AppConfig.primaryUrl
        } else {
            AppConfig.fallbackUrl
        }
    }

    /**
     * Each call builds a new Retrofit, but all of them reuse the single okHttpClient.
     */
    fun initialize(url: String? = null): Retrofit {
        val baseUrl = url ?: getBaseUrl()

        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory.invoke())
            .client(okHttpClient)
            .build()

        return retrofit
    }
}
