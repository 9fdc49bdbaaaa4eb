/*
 * Declares the HTTP calls for logging in, signing up, editing the account profile, resetting
 * passwords and managing kid profiles and their PIN codes. Retrofit builds the implementation, and
 * each path is relative to the base URL that Retrofit is given. JSON-style calls send a DTO as the
 * request body, while calls that carry a photo are multipart forms in which each text field
 * travels as a named RequestBody part. Calls typed Response<Object> leave it to the caller to
 * interpret the body.
 */
package co.torvotro.cinema.model.networking;

import co.torvotro.cinema.model.data_models.dto_models.FacebookLinkDto;
import co.torvotro.cinema.model.data_models.dto_models.InstagramLinkDto;
import co.torvotro.cinema.model.data_models.dto_models.KidRequestDto;
import co.torvotro.cinema.model.data_models.dto_models.LoginDto;
import co.torvotro.cinema.model.data_models.dto_models.TiktokLinkDto;
import co.torvotro.cinema.model.data_models.dto_models.YoutubeLinkDto;
import co.torvotro.cinema.model.data_models.response_models.Auth;
import co.torvotro.cinema.model.data_models.response_models.PinCode;
import co.torvotro.cinema.model.data_models.response_models.ProfilesResponse;
import co.torvotro.cinema.model.data_models.response_models.User;

import kotlinx.coroutines.Deferred;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;

/**
 * Retrofit interface for the auth and profile endpoints; each call returns a Deferred wrapping the raw
 * Response, so HTTP error codes reach the caller instead of being thrown.
 */
public interface AuthApiServices {

    @POST("auth/login")
    Deferred<Response<Auth>> loginAsync(@Body LoginDto loginDto);

    /**
     * The photo part has no name because a MultipartBody.Part carries its own Content-Disposition
     * header, and each other field becomes a form part under the name given.
     */
    @Multipart
    @POST("auth/signup")
    Deferred<Response<Auth>> signUpAsync(@Part MultipartBody.Part photo,
                                               @Part("username") RequestBody username,
                                               @Part("name") RequestBody name,
                                               @Part("email") RequestBody email,
                                               @Part("birth_date") RequestBody birthDate,
                                               @Part("gender") RequestBody gender,
                                               @Part("password") RequestBody password
    );

    /**
     * The four link edits share one PUT endpoint and differ only in the DTO serialized as the
     * body, so each call sends the field for just one social link.
     */
    @PUT("auth/profile")
    Deferred<Response<User>> editYoutubeLinkAsync(@Body YoutubeLinkDto editProfileDto);

    @PUT("auth/profile")
    Deferred<Response<User>> editInstagramLinkAsync(@Body InstagramLinkDto editProfileDto);

    @PUT("auth/profile")
    Deferred<Response<User>> editTiktokLinkAsync(@Body TiktokLinkDto editProfileDto);

    @PUT("auth/profile")
    Deferred<Response<User>> editFacebookLinkAsync(@Body FacebookLinkDto editProfileDto);

    /**
     * A password change goes through the same multipart update as name, bio and photo, with
     * old_password and new_password sent as separate parts.
     */
    @Multipart
    @PUT("auth/profile")
    Deferred<Response<User>> editProfileAsync(@Part MultipartBody.Part photo,
                                         @Part("name") RequestBody name,
                                         @Part("username") RequestBody username,
                                         @Part("bio") RequestBody bio,
                                         @Part("old_password") RequestBody password,
                                         @Part("new_password") RequestBody newPassword,
                                        @Part("birth_date") RequestBody birthDate,
                                        @Part("gender") RequestBody gender);

    @POST("auth/forget_password")
    Deferred<Response<Object>> forgetPasswordAsync(@Body LoginDto loginDto);

    /**
     * Unlike forgetPasswordAsync, this call sends no body.
     */
    @POST("auth/forget_pincode")
    Deferred<Response<Object>> forgotPinCode();

    /**
     * All three OAuth sign-ups post an Auth object as the body and expect an Auth back, so one
     * type serves as both request and response.
     */
    @POST("auth/oauth/google_signup")
    Deferred<Response<Auth>> signUpWithGoogleAsync(@Body Auth auth);

    @POST("auth/oauth/huawei_signup")
    Deferred<Response<Auth>> signUpWithHuaweiAsync(@Body Auth auth);

    @POST("auth/oauth/facebook_signup")
    Deferred<Response<Auth>> signUpWithFacebookAsync(@Body Auth auth);

    @POST("auth/resend_email_activation")
    Deferred<Response<Object>> resendEmailActivationAsync();

    @GET("auth/profile")
    Deferred<Response<User>> getProfileAsync();

    @GET("auth/profiles")
    Deferred<Response<ProfilesResponse>> getAllProfiles();

    /**
     * The PIN, switch, create, delete and update calls on kid profiles all use KidRequestDto as
     * their body.
     */
    @POST("auth/profiles/pincode/validate")
    Deferred<Response<PinCode>> validatePinCode(@Body KidRequestDto kidRequestDto);

    @POST("auth/profiles/switch")
    Deferred<Response<Auth>> switchProfile(@Body KidRequestDto kidRequestDto);

    @DELETE("auth/logout")
    Deferred<Response<Auth>> logoutAsync();

    /**
     * Creates a kid profile as a multipart form, and unlike signUpAsync it sends no email or
     * password parts.
     */
    @Multipart
    @POST("auth/profiles/create")
    Deferred<Response<User>> createKidProfile(
        @Part MultipartBody.Part photo,
        @Part("username") RequestBody username,
        @Part("name") RequestBody name,
        @Part("birth_date") RequestBody birthDate,
        @Part("gender") RequestBody gender
    );

    @POST("auth/profiles/pincode/create")
    Deferred<Response<Object>> createPinCode(@Body KidRequestDto kidRequestDto);

    /**
     * The profile being changed is named by a profile_id form part, since the path carries no
     * identifier.
     */
    @Multipart
    @PUT("auth/profiles/kid/update")
    Deferred<Response<User>> updateKidProfile(
        @Part MultipartBody.Part photo,
        @Part("profile_id") RequestBody profileId,
        @Part("name") RequestBody name,
        @Part("birth_date") RequestBody birthDate,
        @Part("gender") RequestBody gender
    );

    @HTTP(method = "DELETE", path = "auth/profiles/delete", hasBody = true)
    Deferred<Response<Object>> deleteKidProfile(@Body KidRequestDto kidRequestDto);

    /**
     * resetPinCode and updatePinCode send the same DTO type to the same PUT path, so they differ
     * only in what the caller puts in the body.
     */
    @PUT("auth/profiles/pincode/update")
    Deferred<Response<Object>> resetPinCode(@Body KidRequestDto kidRequestDto);

    @PUT("auth/profiles/pincode/update")
    Deferred<Response<Object>> updatePinCode(@Body KidRequestDto kidRequestDto);


    @HTTP(method = "DELETE", path = "auth/profiles/pincode/remove", hasBody = true)
    Deferred<Response<Object>> removePinCode(@Body KidRequestDto kidRequestDto);


}
