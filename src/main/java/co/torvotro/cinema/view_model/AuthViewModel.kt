/*
 * Runs each account operation (sign-up, login, logout, social sign-in, password reset, activation
 * resend, profile fetch and profile or social-link edits) through AuthRepository on a
 * Dispatchers.IO coroutine in viewModelScope, then publishes the Results through a LiveData field
 * that screens observe. Most calls post Results.Loading before launching. Only signUp and
 * getProfile act on success themselves. signUp stores the JWT, registers the user with OneSignal
 * and starts getProfile, which fills UserSession. The other calls leave the result to their
 * observers.
 */
package co.torvotro.cinema.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.torvotro.cinema.model.data_models.dto_models.FacebookLinkDto
import co.torvotro.cinema.model.data_models.dto_models.InstagramLinkDto
import co.torvotro.cinema.model.data_models.dto_models.LoginDto
import co.torvotro.cinema.model.data_models.dto_models.SignUpDto
import co.torvotro.cinema.model.data_models.dto_models.TiktokLinkDto
import co.torvotro.cinema.model.data_models.dto_models.UpdateProfileDto
import co.torvotro.cinema.model.data_models.dto_models.YoutubeLinkDto
import co.torvotro.cinema.model.data_models.response_models.Auth
import co.torvotro.cinema.model.data_models.response_models.User
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.model.repositories.AuthRepository
import co.torvotro.cinema.utilities.UserSession
import com.auth0.android.jwt.JWT
import com.onesignal.OneSignal
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class AuthViewModel : ViewModel() {
    private val repository = AuthRepository.instance()
    val signUpResult = MutableLiveData<Results<*>>()
    /**
     * Shared by editProfile and the four link edits. An observer cannot tell which call a value
     * came from, and a later call's result replaces an earlier one's.
     */
    val linkUpdateResult = MutableLiveData<Results<*>>()
    val profileResult = MutableLiveData<Results<*>>()
    val forgetPasswordResult = MutableLiveData<Results<*>>()
    val resendActivationResult = MutableLiveData<Results<*>>()
    val loginResult = MutableLiveData<Results<*>>()
    val logoutResult = MutableLiveData<Results<*>>()
    val facebookSignUpResult = MutableLiveData<Results<*>>()
    val googleSignUpResult = MutableLiveData<Results<*>>()

    val results = MutableLiveData<Results<*>>()
    fun editFacebookLink(dto: FacebookLinkDto) {
        // postValue may be called from any thread but coalesces pending values. If the repository
        // result is posted before the main thread delivers Loading, observers may only ever see
        // the result.
        linkUpdateResult.postValue(Results.Loading)
        viewModelScope.launch(Dispatchers.IO) {
            val results = repository.editFacebookLink(dto)
            linkUpdateResult.postValue(results)
        }
    }

    fun editInstagramLink(dto: InstagramLinkDto) {
        linkUpdateResult.postValue(Results.Loading)
        viewModelScope.launch(Dispatchers.IO) {
            val results = repository.editInstagramLink(dto)
            linkUpdateResult.postValue(results)
        }
    }

    fun editProfile(dto: UpdateProfileDto) {
        // Profile edits report through linkUpdateResult, not profileResult.
        linkUpdateResult.postValue(Results.Loading)
        viewModelScope.launch(Dispatchers.IO) {
            val results = repository.editProfile(dto)
            linkUpdateResult.postValue(results)
        }
    }

    fun editTiktokLink(dto: TiktokLinkDto) {
        linkUpdateResult.postValue(Results.Loading)
        viewModelScope.launch(Dispatchers.IO) {
            val results = repository.editTiktokLink(dto)
            linkUpdateResult.postValue(results)
        }
    }


    fun editYoutubeLink(dto: YoutubeLinkDto) {
        linkUpdateResult.postValue(Results.Loading)
        viewModelScope.launch(Dispatchers.IO) {
            val results = repository.editYoutubeLink(dto)
            linkUpdateResult.postValue(results)
        }
    }

    /** Sets the link of [platform] (facebook, instagram, tiktok or youtube) to [value]. */
    fun updateSocialMediaLinks(platform: String, value: String) = when (platform) {
        "facebook" -> editFacebookLink(FacebookLinkDto(value))
        "instagram" -> editInstagramLink(InstagramLinkDto(value))
        "tiktok" -> editTiktokLink(TiktokLinkDto(value))
        else -> editYoutubeLink(YoutubeLinkDto(value))
    }

    /** Removing a link sends it empty. */
    fun removeSocialMediaLink(platform: String) = updateSocialMediaLinks(platform, "")

    fun forgetPassword(dto: LoginDto) {
        // forgetPassword, logout and resendEmailActivation post no Loading first, so their
        // observers receive only the final result.
        viewModelScope.launch(Dispatchers.IO) {
            val results = repository.forgetPassword(dto)
            forgetPasswordResult.postValue(results)
        }
    }

    fun getProfile() {
        profileResult.postValue(Results.Loading)
        viewModelScope.launch(Dispatchers.IO) {
            val results = repository.getProfile()
            // Only a Success whose data is a non-null User changes UserSession. Any other result
            // is posted at the end unchanged and leaves the session as it was.
            if (results is Results.Success<*>) {
                val user = results.data as User?

                if (user != null) {
                    UserSession.isLoggedIn = true
                    UserSession.isDataReady = true
                    UserSession.isFacebookConnected = true
                    UserSession.saveUser(user)
                }
            }
            profileResult.postValue(results)
        }
    }


    /**
     * Login with credentials.
     */
    fun login(dto: LoginDto) {

        loginResult.postValue(Results.Loading)
        viewModelScope.launch(Dispatchers.IO) {
            // Unlike signUp, this stores no token and fetches no profile. It only posts what the
            // repository returns.
            val results = repository.login(dto)
            loginResult.postValue(results)
        }
    }


    fun logout() {
        viewModelScope.launch(Dispatchers.IO) {

            // The stored JWT and UserSession are not touched here.
            val results = repository.logout()

            logoutResult.postValue(results)
        }
    }

    fun resendEmailActivation() {
        viewModelScope.launch(Dispatchers.IO) {
            val results = repository.resendEmailActivation()
            resendActivationResult.postValue(results)
        }
    }

    /**
     * Signup
     */
    fun signUp(dto: SignUpDto) {
        signUpResult.postValue(Results.Loading)
        viewModelScope.launch(Dispatchers.IO) {
            val results = repository.signUp(dto)
            if (results is Results.Success<*>) {
                // A Success with null data or a missing jwt skips the token steps. It is still
                // posted as success at the end.
                val auth = results.data as Auth?
                val jwt = auth?.jwt
                if (jwt != null) {
                    // The token is stored under the key "JWT" before the profile fetch starts.
                    Hawk.put("JWT", jwt)
                    // The token's "id" claim, read as an Int and turned into a string, becomes the
                    // OneSignal login id. For example, id 42 becomes "42".
                    OneSignal.login(JWT(jwt).getClaim("id").asInt().toString())
                    // getProfile launches its own coroutine and is not awaited. signUpResult can
                    // therefore arrive before UserSession is filled.
                    getProfile()
                }

            }
            signUpResult.postValue(results)
        }
    }

    /**
     * Facebook signup
     */
    fun signUpWithFacebook(auth: Auth) {
        facebookSignUpResult.postValue(Results.Loading)
        viewModelScope.launch(Dispatchers.IO) {
            // Unlike signUp, the social sign-ups store no JWT and fetch no profile here. The
            // result is posted as returned.
            val results = repository.signUpWithFacebook(auth)

            facebookSignUpResult.postValue(results)
        }
    }

    /**
     * Google signup
     */
    fun signUpWithGoogle(auth: Auth) {
        googleSignUpResult.postValue(Results.Loading)
        viewModelScope.launch(Dispatchers.IO) {
            val results = repository.signUpWithGoogle(auth)
            googleSignUpResult.postValue(results)
        }
    }



}
