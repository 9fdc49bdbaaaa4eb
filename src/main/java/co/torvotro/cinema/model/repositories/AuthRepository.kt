/*
 * Wraps each auth and profile endpoint in one suspend call. The service method builds the Deferred
 * request and makeCall awaits it, so every method returns a Results carrying either the body or an
 * ErrorObj. The only state held is the lazily built service, so the methods can be called in any
 * order.
 */
package co.torvotro.cinema.model.repositories

import co.torvotro.cinema.model.data_models.dto_models.FacebookLinkDto
import co.torvotro.cinema.model.data_models.dto_models.InstagramLinkDto
import co.torvotro.cinema.model.data_models.dto_models.KidProfileDto
import co.torvotro.cinema.model.data_models.dto_models.KidRequestDto
import co.torvotro.cinema.model.data_models.dto_models.LoginDto
import co.torvotro.cinema.model.data_models.dto_models.SignUpDto
import co.torvotro.cinema.model.data_models.dto_models.TiktokLinkDto
import co.torvotro.cinema.model.data_models.dto_models.UpdateProfileDto
import co.torvotro.cinema.model.data_models.dto_models.YoutubeLinkDto
import co.torvotro.cinema.model.data_models.response_models.Auth
import co.torvotro.cinema.model.networking.AuthApiServices
import co.torvotro.cinema.model.networking.NetworkFactory
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Repository for the auth and profile endpoints on AuthApiServices; every call returns the
 * Results built by makeCall.
 */
class AuthRepository : BaseRepository() {

    /**
     * Built on first use and kept for this instance only; instance() returns a new repository, so
     * each new one builds its service again.
     */
    private val apiServices by lazy {
        NetworkFactory.initialize().create(AuthApiServices::class.java)
    }

    suspend fun login(dto: LoginDto) = makeCall(apiServices.loginAsync(dto))

    /**
     * Arguments are positional and several are Strings, so a swap here (username and name, for
     * instance) still compiles but sends each value under the wrong field; keep the order of the
     * service method.
     */
    suspend fun signUp(dto: SignUpDto) = makeCall(
        apiServices.signUpAsync(
            dto.profile_picture, dto.username, dto.name, dto.email, dto.birth_date, dto.gender,
            dto.password
        )
    )

    /**
     * The three social sign-ups differ only in endpoint, and each sends the Auth object as given.
     */
    suspend fun signUpWithGoogle(auth: Auth) = makeCall(apiServices.signUpWithGoogleAsync(auth))

    suspend fun signUpWithHuawei(auth: Auth) = makeCall(apiServices.signUpWithHuaweiAsync(auth))

    suspend fun signUpWithFacebook(auth: Auth) = makeCall(apiServices.signUpWithFacebookAsync(auth))

    /**
     * Sends the whole LoginDto, as login does.
     */
    suspend fun forgetPassword(dto: LoginDto) = makeCall(apiServices.forgetPasswordAsync(dto))

    suspend fun resendEmailActivation() = makeCall(apiServices.resendEmailActivationAsync())

    suspend fun getProfile() = makeCall(apiServices.getProfileAsync())

    /**
     * Here name comes before username, the reverse of signUp; each call follows its own service
     * method.
     */
    suspend fun editProfile(dto: UpdateProfileDto) = makeCall(
        apiServices.editProfileAsync(
            dto.profile_picture, dto.name, dto.username, dto.bio, dto.old_password,
            dto.new_password, dto.birth_date, dto.gender
        )
    )

    suspend fun editYoutubeLink(dto: YoutubeLinkDto) = makeCall(apiServices.editYoutubeLinkAsync(dto))

    suspend fun editInstagramLink(dto: InstagramLinkDto) = makeCall(apiServices.editInstagramLinkAsync(dto))

    suspend fun editTiktokLink(dto: TiktokLinkDto) = makeCall(apiServices.editTiktokLinkAsync(dto))

    suspend fun editFacebookLink(dto: FacebookLinkDto) = makeCall(apiServices.editFacebookLinkAsync(dto))

    suspend fun logout() = makeCall(apiServices.logoutAsync())

    suspend fun getAllProfiles() = makeCall(apiServices.getAllProfiles())

    suspend fun switchProfile(dto: KidRequestDto) = makeCall(apiServices.switchProfile(dto))

    suspend fun validatePinCode(dto: KidRequestDto) = makeCall(apiServices.validatePinCode(dto))

    suspend fun createKidProfile(dto: KidProfileDto) = makeCall(
        apiServices.createKidProfile(dto.profilePicture, dto.username, dto.name, dto.birthDate, dto.gender)
    )

    /**
     * Uses the same slots as createKidProfile except the second, which carries profileId instead
     * of a username.
     */
    suspend fun updateKidProfile(dto: KidProfileDto) = makeCall(
        apiServices.updateKidProfile(dto.profilePicture, dto.profileId, dto.name, dto.birthDate, dto.gender)
    )

    suspend fun deleteKidProfile(dto: KidRequestDto) = makeCall(apiServices.deleteKidProfile(dto))

    /**
     * The pin code calls all take a KidRequestDto; forgotPinCode alone takes no argument.
     */
    suspend fun createPinCode(dto: KidRequestDto) = makeCall(apiServices.createPinCode(dto))

    suspend fun resetPinCode(dto: KidRequestDto) = makeCall(apiServices.resetPinCode(dto))

    suspend fun updatePinCode(dto: KidRequestDto) = makeCall(apiServices.updatePinCode(dto))

    suspend fun removePinCode(dto: KidRequestDto) = makeCall(apiServices.removePinCode(dto))

    suspend fun forgotPinCode() = makeCall(apiServices.forgotPinCode())

    /**
     * Returns a fresh repository on every call, not a shared one.
     */
    companion object {
        fun instance() = AuthRepository()
    }
}
