package co.torvotro.cinema.model.networking.feedback

import android.util.Base64

import co.torvotro.cinema.model.networking.NetworkFactory

import com.orhanobut.hawk.Hawk

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import org.json.JSONObject

/**
 * Sole source of truth for the feedback JWT. Persists the JWT + its expiry to Hawk so the
 * state survives process restarts, and refreshes on demand only when the cached token is
 * within [REFRESH_BUFFER_SEC] of expiry.
 */
object FeedbackTokenManager {

    private const val TAG = "FeedbackTokenManager"

    private val mutex = Mutex()
    @Volatile private var token: String? = null
    @Volatile private var expiresAtSec: Long = 0L
    @Volatile private var userId: Long? = null
    @Volatile private var sessionGeneration = 0L

    // Proactive refresh buffer (seconds). If the cached token's remaining life is less
    // than this, mint a new one.
    private const val REFRESH_BUFFER_SEC = 30L
    private const val MS_PER_SECOND = 1000L

    // Dedicated IO scope so the mint's server round-trip runs in the background,
    // independent of the caller's dispatcher.
    private val mintScope = CoroutineScope(Dispatchers.IO + SupervisorJob() + CoroutineName("FeedbackToken-mint"))

    private val tokenApi: FeedbackTokenApiServices by lazy {
        NetworkFactory.initialize().create(FeedbackTokenApiServices::class.java)
    }

    /**
     * In-flight mint job (or null if no mint is running). Guards against concurrent
     * callers queueing multiple network calls: the first caller to miss the cache
     * creates the deferred and launches the network call on [mintScope]; later
     * callers just await the same deferred. Completed deferreds are cleared by the
     * firer so the next caller can trigger a fresh mint.
     */
    private var refreshInFlight: CompletableDeferred<String?>? = null

    init {
        // Restore any JWT persisted from a previous process so Activity recreation (and cold
        // starts) don't re-hit the token endpoint.
        token = try {
            // Read failures are swallowed, so a corrupt store behaves like an empty one and forces
            // a mint.
            Hawk.get<String?>("FEEDBACK_JWT", null)
        } catch (e: Throwable) {
            null
        }
        expiresAtSec = try {
            Hawk.get<Long>("FEEDBACK_TOKEN_EXPIRES_AT", 0L)
        } catch (e: Throwable) {
            0L
        }
        userId = token?.let { decodeUserId(it) }
        if (token != null && userId == null) {
            // Cached token has no parseable user id claim — treat as unusable so the
            // next getValidToken() triggers a fresh mint.
            token = null
            expiresAtSec = 0L
            try { Hawk.delete("FEEDBACK_JWT") } catch (e: Throwable) {}
            try { Hawk.delete("FEEDBACK_TOKEN_EXPIRES_AT") } catch (e: Throwable) {}
        }
    }

    /**
     * Reads the claim without verifying the signature; the payload is only base64url-decoded and
     * parsed. Any parse failure yields null.
     */
    private fun decodeUserId(jwt: String): Long? = try {
        val parts = jwt.split(".")
        if (parts.size < 2) null else {
            // Restores the padding that base64url JWT segments omit. A 10-char segment gets (4 -
            // 10 % 4) % 4 = 2 "=" chars; a length already divisible by 4 gets none, because of the
            // outer % 4.
            val padded = parts[1] + "=".repeat((4 - parts[1].length % 4) % 4)
            val bytes = Base64.decode(padded, Base64.URL_SAFE or Base64.NO_WRAP)
            val payload = JSONObject(String(bytes, Charsets.UTF_8))
            // Accepts the claim as a JSON number or a numeric string. Any other type, or a missing
            // claim, yields null, which init treats as an unusable token.
            when (val v = payload.opt("user/id")) {
                is Number -> v.toLong()
                is String -> v.toLongOrNull()
                else -> null
            }
        }
    } catch (e: Throwable) {
        null
    }

    /**
     * Kicks off a background mint on [mintScope] and resolves [target] with the JWT (or
     * null on failure) once the call returns. The launched coroutine is fully decoupled
     * from any caller's cancellation.
     */
    private fun kickOffMint(target: CompletableDeferred<String?>) {
        mintScope.launch {
            val newToken = try {
                runMint()
            } catch (e: Throwable) {
                null
            }
            // Clears the slot before completing, so a caller woken by completion that finds the
            // cache stale starts a new mint rather than reusing this finished deferred.
            mutex.withLock {
                // Identity check so a newer in-flight deferred, installed after this one, is not
                // cleared by a stale mint finishing late.
                if (refreshInFlight === target) refreshInFlight = null
            }
            // Completes outside the lock; awaiters only need the value, and the slot is already
            // free for the next caller.
            target.complete(newToken)
        }
    }

    /** Single network attempt. Never throws — returns null on any failure. */
    private suspend fun runMint(): String? {
        val generation = sessionGeneration
        val response = try {
            tokenApi.mintAsync().await()
        } catch (e: Exception) {
            return null
        }
        if (!response.isSuccessful) return null
        val body = response.body() ?: return null
        val newToken = body.token?.takeIf { it.isNotBlank() } ?: return null
        // A missing expiry is stored as 0, so the next getValidToken sees the token as stale and
        // mints again.
        val newExp = body.expiresAt ?: 0L
        synchronized(this) {
            if (generation != sessionGeneration) return null
            // In-memory state is written before persisting, so a Hawk failure below still leaves a
            // usable token for this process.
            token = newToken
            expiresAtSec = newExp
            userId = decodeUserId(newToken)
            // Persist failure is non-fatal; in-memory copy is already set.
            try {
                Hawk.put("FEEDBACK_JWT", newToken)
            } catch (e: Throwable) {
            }
            try {
                Hawk.put("FEEDBACK_TOKEN_EXPIRES_AT", newExp)
            } catch (e: Throwable) {
            }
        }
        return newToken
    }

    /** id extracted from the JWT's `user/id` claim, or null if unknown. */
    fun currentUserId(): Long? = userId

    /**
     * Returns a valid token, triggering a refresh if needed. Safe to call concurrently:
     * multiple callers that find the cache stale and the in-flight slot empty will all
     * await the same background mint via the shared [refreshInFlight] deferred.
     *
     * Cancellation-safe: if the caller's coroutine is cancelled (e.g. its scope closed
     * while the mint was running), the background mint keeps running on [mintScope]
     * and will populate the cache — awaiting the shared deferred from a new caller
     * afterwards reuses that same result instead of launching another network call.
     */
    suspend fun getValidToken(): String? {
        val target = mutex.withLock {
            // Reuse the cached token if its remaining life exceeds REFRESH_BUFFER_SEC.
            val now = System.currentTimeMillis() / MS_PER_SECOND
            val cached = token
            // Returns from getValidToken directly out of the withLock lambda; the lock is released
            // on the way out.
            if (cached != null && (expiresAtSec - now) > REFRESH_BUFFER_SEC) return cached
            refreshInFlight ?: run {
                val fresh = CompletableDeferred<String?>()
                refreshInFlight = fresh
                kickOffMint(fresh)
                fresh
            }
        }
        // Awaiting the deferred: if this caller is cancelled, the exception propagates here
        // but the backing coroutine (owned by mintScope) keeps running.
        return target.await()
    }

    /**
     * Blocking convenience for callers that aren't in a coroutine. Routes through the
     * same single-flight mint.
     */
    fun getValidTokenBlocking(): String? = runBlocking {
        // Blocks the calling thread for up to a full network round-trip when a mint is needed.
        getValidToken()
    }

    /** Clears the cached token in memory and on disk. */
    fun invalidate() {
        token = null
        expiresAtSec = 0L
        userId = null
        try {
            Hawk.delete("FEEDBACK_JWT")
        } catch (e: Throwable) { }
        try {
            Hawk.delete("FEEDBACK_TOKEN_EXPIRES_AT")
        } catch (e: Throwable) { }
    }

    /**
     * Resets the manager back to its fresh state — cached JWT, expiry, in-flight mint —
     * so the next session starts with a clean slate.
     */
    fun resetForLogout() {
        // Wakes any awaiters with null so they do not receive a token minted for the previous
        // session. This runs without holding the mutex.
        synchronized(this) {
            sessionGeneration++
            refreshInFlight?.complete(null)
            refreshInFlight = null
            invalidate()
        }
    }
}
