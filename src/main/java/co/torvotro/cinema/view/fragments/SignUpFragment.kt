/*
 * Runs the sign-up hub, which offers Facebook, Google or the register form. Google sign-in starts
 * an activity with request code 102. onActivityResult reads that result and sends the account's id
 * token to authViewModel.signUpWithGoogle. handleAuthResult takes a returned Auth: it stores the
 * jwt, logs into OneSignal and loads the profile. On a cancelled or failed result,
 * setLoading(true) puts the screen back in its idle state, and for failures an error snackbar is
 * shown.
 */
package co.torvotro.cinema.view.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.viewModels
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Auth
import co.torvotro.cinema.view_model.AuthViewModel
import com.auth0.android.jwt.JWT
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.onesignal.OneSignal
import com.orhanobut.hawk.Hawk
import app.ui.binding.BaseLoginBinding
import androidx.navigation.fragment.findNavController
import app.player.callbacks.ActionDispatcher
import unnamed.makeGone
import unnamed.makeVisible
import unnamed.showSnackbar

class SignUpFragment : BaseFragment<BaseLoginBinding>(R.layout.fragment_signup) {
    lateinit var googleSignInClient: GoogleSignInClient
    lateinit var callbackManager: CallbackManager
    val authViewModel by viewModels<AuthViewModel>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result goes to the Facebook callback manager first. This uses the manager created
        // by the most recent signUpWithFacebook call.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                // 102 is the request code that signUpWithGoogle passes to startActivityForResult,
                // so this branch handles only the Google sign-in result.
                if (requestCode == 102) {
                    val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                    try {
                        task.getResult(ApiException::class.java).toString()
                        // getResult throws ApiException when sign-in failed. The catch below turns
                        // that into the idle state plus an error snackbar.
                        val account = task.getResult(ApiException::class.java)
                        account.idToken
                        // Only a non-null id token is sent to the view model. Without one, the
                        // screen returns to idle and shows the error.
                        if (account.idToken != null) authViewModel.signUpWithGoogle(Auth(id_token = account.idToken!!))
                        else {
                            setLoading(true)
                            binding?.root?.showSnackbar(getString(R.string.str_error))
                        }
                    } catch (e: ApiException) {
                        e.toString()
                        setLoading(true)
                        binding?.root?.showSnackbar(getString(R.string.str_error))
                    }
                }
            }

            // A cancelled result, such as the user backing out of the picker, only restores the
            // idle state, with no message.
            Activity.RESULT_CANCELED -> setLoading(true)

            else -> {
                setLoading(true)
                binding?.root?.showSnackbar(getString(R.string.str_error))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { ActionDispatcher(8, this, view).invoke(it) }
        // The hub's one view without a field leads to the register form.
        view.findViewById<View>(R.id.textView5).setOnClickListener { handleBottomClick(2) }
    }

    private fun handleBottomClick(index: Int) {
        when (index) {
            0 -> signUpWithFacebook()
            1 -> signUpWithGoogle()
            2 -> findNavController().navigate(SignUpFragmentDirections.actionSignUpFragmentToRegisterFragment())
        }
    }

    // true restores the idle state: hides the progress bar and enables the buttons
    fun setLoading(isLoading: Boolean) {
        binding?.let {
            if (isLoading) {
                it.progressBar.makeGone()
            } else {
                it.progressBar.makeVisible()
            }
            // The buttons are enabled exactly when isLoading is true. For example,
            // setLoading(false) shows the progress bar and disables all three buttons.
            it.secondButton.isEnabled = isLoading
            it.firstButton.isEnabled = isLoading
            it.thirdButton.isEnabled = isLoading
        }
    }

    private fun signUpWithFacebook() {
        // Each tap creates a new CallbackManager and registers it on the shared LoginManager.
        // onActivityResult forwards results to that manager.
        callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance().apply {
            // DIALOG_ONLY keeps the Facebook login in a dialog.
            setLoginBehavior(LoginBehavior.DIALOG_ONLY)
            logInWithReadPermissions(this@SignUpFragment, listOf("email", "public_profile"))
            registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                }

                override fun onCancel() {

                }

                override fun onError(error: FacebookException) {
                    "error : ${error.localizedMessage}".showTimberError()
                }
            })
        }
    }

    private fun signUpWithGoogle() {
        // requestIdToken with the google_app_id resource asks Google to include the id token that
        // onActivityResult needs.
        googleSignInClient = GoogleSignIn.getClient(
            requireActivity(),
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(requireContext().getString(R.string.google_app_id))
                .build()
        )
        startActivityForResult(
            googleSignInClient.signInIntent,
            102
        )
    }

    fun handleAuthResult(auth: Auth) {
        auth.jwt
        // A null or blank jwt skips storage and the OneSignal login, and shows the error snackbar
        // instead.
        if (!auth.jwt.isNullOrBlank()) {

            Hawk.put("JWT", auth.jwt)
            // The token is parsed, and its "id" claim, read as an Int, becomes the OneSignal user
            // id. The jwt is stored in Hawk under "JWT" first, before the profile request is made.
            OneSignal.login(JWT(auth.jwt!!).getClaim("id").asInt().toString())
            authViewModel.getProfile()
        } else {
            setLoading(true)
            binding?.root?.showSnackbar("isNullOrEmpty" + getString(R.string.str_error))
        }


    }

    companion object
}

/** Logs this text as an error. */
private fun String.showTimberError() {
    Log.e("SignUpFragment", this)
}
