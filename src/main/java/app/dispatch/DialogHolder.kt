/*
 * Handles both Retrofit responses and Facebook login results, with [kind] choosing the Retrofit
 * path and [target] holding the screen to act on. Facebook callbacks ignore [kind] and treat
 * [target] as a SignUpFragment. For Retrofit calls, kind 6 compares a fresh HrinsStatus with the
 * saved one in MainActivity and restarts the app when they differ. Any other kind continues
 * SplashActivity navigation with checkSkippedAuth or checkHostAndNavigate.
 */
package app.dispatch

import android.content.Intent

import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.dto_models.SharedDto
import co.torvotro.cinema.model.data_models.response_models.Auth
import co.torvotro.cinema.model.data_models.response_models.HrinsStatus
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.view.activities.MainActivity
import co.torvotro.cinema.view.activities.SplashActivity
import co.torvotro.cinema.view.activities.SplashActivity.Companion.checkHostAndNavigate
import co.torvotro.cinema.view.activities.SplashActivity.Companion.checkSkippedAuth
import co.torvotro.cinema.view.fragments.SignUpFragment

import co.torvotro.cinema.utilities.customListIdOf
import co.torvotro.cinema.utilities.watchPartyCodeOf
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.orhanobut.hawk.Hawk

import kotlin.system.exitProcess

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import unnamed.showSnackbar

/**
 * Multi-purpose callback; [kind] selects which behaviour applies and what [target] holds.
 */
class DialogHolder : Callback<Any>, FacebookCallback<LoginResult> {

    /**
     * Only 6 is tested: 6 selects the MainActivity handling of Retrofit results, and any other
     * value selects the SplashActivity handling.
     */
    @JvmField
    val kind: Int

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * The caller must pair target with kind: kind 6 needs a MainActivity, other kinds need a
     * SplashActivity, and Facebook use needs a SignUpFragment, or the casts below throw
     * ClassCastException.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    @JvmField
    var target: Any? = null

    override fun onCancel() {
        val b = target as SignUpFragment
        b.setLoading(true)
        b.binding?.root?.showSnackbar(b.getString(R.string.login_cancelled), R.color.yellow)
    }

    /**
     * Facebook errors lead to the same steps as cancellation, with a generic error text and a red
     * snackbar.
     */
    override fun onError(exception: FacebookException) {
        val b = target as SignUpFragment
        b.setLoading(true)
        b.binding?.root?.showSnackbar(b.getString(R.string.error), R.color.red)
    }

    /**
     * With kind 6 a failed request does nothing, so MainActivity keeps running on the saved
     * status.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        when (this.kind) {
            6 -> { }
            else -> {
                val b = target as SplashActivity
                // The splash screen falls back on the saved HRINS flag when the request fails.
                if (UserSession.isHrins())
                    b.checkSkippedAuth()
                else
                    b.checkHostAndNavigate()
            }
        }
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        when (this.kind) {
            6 -> {
                val b = target as MainActivity
                // A response counts only when it has a body and no error body; otherwise nothing
                // changes.
                if (response.body() != null && response.errorBody() == null) {
                    // Work is done only when the status changed. If the saved status is false and
                    // the response says true, the flag is set, the status saved and the app
                    // restarted. If both are true, nothing happens.
                    if ((response.body() as HrinsStatus?)?.status != UserSession.getHrinsStatus()?.status) {
                        if ((response.body() as HrinsStatus?)?.status == true) {
                            Hawk.put("IS_HRINS", true)
                            (response.body() as HrinsStatus?)?.let { hrinsStatus ->
                                hrinsStatus.company?.let {
                                    // The company value is stored as the analytics user property
                                    // "user_isp" when present.
                                    b.firebaseAnalytics.setUserProperty("user_isp", it)
                                }
                            }
                        }
                        (response.body() as HrinsStatus?)?.let {
                            UserSession.saveHrinsStatus(
                                it
                            )
                        }

                        val intent = Intent(b, MainActivity::class.java)
                        // This runs before the relaunch, so the activity can do its own steps
                        // while the process is still alive.
                        b.prepareRestart()
                        // The shared data is resolved in this order: the SHARED_DATA extra, then a
                        // watch-party slug from watchPartyCodeOf, then a custom-list id from customListIdOf, then ids
                        // from the path and query. For a uri ending "/42?clip_id=7", id is 42,
                        // clipId is 7 and type is "CLIP".
                        val sharedDto = intent.getParcelableExtra<SharedDto>("SHARED_DATA") ?: kotlin.run {
                            intent.data?.let { uri ->
                                watchPartyCodeOf(uri)?.let { slug ->
                                    SharedDto(
                                        type = "WATCH_PARTY",
                                        code = slug
                                    )
                                } ?: kotlin.run {
                                    customListIdOf(uri)?.let { method ->
                                        SharedDto(
                                            id = method,
                                            type = "CUSTOM_LIST"
                                        )
                                    } ?: kotlin.run {
                                        SharedDto(
                                            id = uri.lastPathSegment?.toIntOrNull(),
                                            episodeId = uri.getQueryParameter("episode_id")?.toIntOrNull(),
                                            seasonId = uri.getQueryParameter("season_id")?.toIntOrNull(),
                                            clipId = uri.getQueryParameter("clip_id")?.toIntOrNull(),
                                            type = if (uri.getQueryParameter("clip_id")?.toIntOrNull() != null)
                                                "CLIP"
                                            else
                                                "SHARE"
                                        )
                                    }
                                }
                            }
                        }

                        intent.putExtra("SHARED_DATA", sharedDto)

                        // makeRestartActivityTask clears the existing task and starts MainActivity
                        // as its new root.
                        val mIntent = Intent.makeRestartActivityTask(intent.component)
                        b.startActivity(mIntent)
                        // Ending the process makes the relaunched task start in a fresh process,
                        // so the new status is read from storage. No code after this line runs.
                        exitProcess(0)
                    }
                }
            }
            else -> {
                val b = target as SplashActivity
                // A missing body or an error body skips the HRINS steps and goes straight to the
                // host check.
                if (response.body() == null || response.errorBody() != null) {
                    b.checkHostAndNavigate()
                } else {
                    (response.body() as HrinsStatus?)?.let { UserSession.saveHrinsStatus(it) }
                    if ((response.body() as HrinsStatus?)?.status == true) {
                        Hawk.put("IS_HRINS", true)
                        (response.body() as HrinsStatus?)?.let { hrinsStatus ->
                            hrinsStatus.company?.let { b.firebaseAnalytics.setUserProperty("user_isp", it) }
                        }
                        // A true status marks the user as HRINS, records the company for analytics
                        // and then takes the skipped-auth path.
                        b.checkSkippedAuth()
                    } else
                        b.checkHostAndNavigate()
                }
            }
        }
    }

    override fun onSuccess(loginResult: LoginResult) {
        val b = target as SignUpFragment
        // Only the access token string from the Facebook login result is sent on, wrapped in Auth,
        // to the view model's Facebook sign-up.
        b.authViewModel.signUpWithFacebook(Auth(access_token = loginResult.accessToken.token))
    }
}
