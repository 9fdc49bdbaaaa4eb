/*
 * Holds profile-screen state, covering a user's profile and sections, follow relations, and kid
 * profiles with their PIN codes. Each public method starts a coroutine on Dispatchers.IO in
 * viewModelScope, calls MainRepository or AuthRepository, and publishes the returned value through
 * postValue on one of the LiveData fields below. The coroutines end when the ViewModel is cleared.
 * Only switchProfile changes shared state outside this class, writing the JWT to Hawk and updating
 * UserSession.
 */
package co.torvotro.cinema.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.torvotro.cinema.model.data_models.dto_models.KidProfileDto
import co.torvotro.cinema.model.data_models.dto_models.KidRequestDto
import co.torvotro.cinema.model.data_models.response_models.Auth
import co.torvotro.cinema.model.data_models.response_models.Connection
import co.torvotro.cinema.model.data_models.response_models.More
import co.torvotro.cinema.model.data_models.response_models.UserProfile
import co.torvotro.cinema.model.data_models.response_models.User
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.model.repositories.AuthRepository
import co.torvotro.cinema.model.repositories.MainRepository
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.utilities.UserSession
import com.onesignal.OneSignal
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProfileViewModel : ViewModel() {

    /**
     * Both repositories are obtained once through their instance() accessors when the ViewModel is
     * constructed.
     */
    private val mainRepository: MainRepository = MainRepository.instance()
    private val authRepository: AuthRepository = AuthRepository.instance()

    val profileSectionsLiveData = MutableLiveData<Results<More>>()
    val userProfileLiveData = MutableLiveData<Results<UserProfile>>()
    val followLiveData = MutableLiveData<Any?>()
    val unfollowLiveData = MutableLiveData<Any?>()
    val userFollowersLiveData = MutableLiveData<Results<Connection>>()
    val followingUsersLiveData = MutableLiveData<Results<Connection>>()
    val profilesLiveData = MutableLiveData<Any?>()
    val createKidProfileLiveData = MutableLiveData<Results<*>>()
    val updateKidProfileLiveData = MutableLiveData<Results<*>>()
    val deleteKidProfileLiveData = MutableLiveData<Results<*>>()
    val switchProfileLiveData = MutableLiveData<Any?>()
    /**
     * Shared by PIN creation, forgotPinCode and resetKidProfilePinCode, so an observer cannot tell
     * from this field alone which call produced a value.
     */
    val pinCodeLiveData = MutableLiveData<Any?>()
    val deletePinCodeLiveData = MutableLiveData<Any?>()

    fun createKidProfile(dto: KidProfileDto) {
        viewModelScope.launch(Dispatchers.IO) {
            val createKidProfile = authRepository.createKidProfile(dto)
            createKidProfileLiveData.postValue(createKidProfile)
        }
    }

    fun createPinCodeForKidProfile(pinCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Only pinCode is set on the request DTO here.
            val pinResult = authRepository.createPinCode(KidRequestDto(pinCode = pinCode))
            pinCodeLiveData.postValue(pinResult)
        }
    }

    fun deleteKidProfile(kidId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val deleteKidProfile = authRepository.deleteKidProfile(KidRequestDto(profileId = kidId))
            deleteKidProfileLiveData.postValue(deleteKidProfile)
        }
    }

    fun deletePinCode(pinCodeId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // The PIN code id is sent in the DTO's profileId field.
            val deletePinCode = authRepository.removePinCode(KidRequestDto(profileId = pinCodeId))
            deletePinCodeLiveData.postValue(deletePinCode)
        }
    }

    /**
     * Viewing one's own profile is sent to the repository as a null id. For example, if the
     * current user's id is 7 and userId is 7, both requests get null, while userId 9 is passed
     * through unchanged.
     */
    fun fetchProfileSections(userId: Int?) {
        val myselfUser = UserSession.getCurrentUser()
        // A null userId with no current user also matches here, so it takes the same null path.
        if (userId == myselfUser?.id) {
            fetchUserProfile(null)
            viewModelScope.launch(Dispatchers.IO) {
                profileSectionsLiveData.postValue(
                    mainRepository.getProfileSections(null)
                )
            }
        } else {
            fetchUserProfile(userId)
            viewModelScope.launch(Dispatchers.IO) {
                profileSectionsLiveData.postValue(
                    mainRepository.getProfileSections(userId)
                )
            }
        }
    }

    /**
     * A null userId is passed straight to the repository, which fetchProfileSections uses for the
     * current user.
     */
    fun fetchUserProfile(userId: Int?) {
        viewModelScope.launch(Dispatchers.IO) {
            userProfileLiveData.postValue(
                mainRepository.getUserProfile(userId)
            )
        }
    }

    fun followUser(userId: Int?) {
        viewModelScope.launch(Dispatchers.IO) {
            followLiveData.postValue(
                mainRepository.followUser(userId)
            )
        }
    }

    fun forgotPinCode() {
        viewModelScope.launch(Dispatchers.IO) {
            pinCodeLiveData.postValue(
                authRepository.forgotPinCode()
            )
        }
    }

    fun getFollowingUsers(userId: Int, reset: Int) {
        viewModelScope.launch(Dispatchers.IO) {

            // Only reset == 1 shows a loading state first. Any other value posts the result
            // directly, and reset is forwarded to the repository unchanged.
            if (reset == 1) {
                AppUtils.setLoading(followingUsersLiveData)
            }

            followingUsersLiveData.postValue(
                mainRepository.getFollowingUsers(userId, reset)
            )
        }
    }

    fun getProfiles() {
        viewModelScope.launch(Dispatchers.IO) {
            // Loading and the result are both posted from the background thread. If the second
            // post lands before the main thread dispatches the first, observers see only the
            // result.
            profilesLiveData.postValue(Results.Loading)
            profilesLiveData.postValue(
                authRepository.getAllProfiles()
            )
        }
    }

    /**
     * reset defaults to 1, so callers omitting it always get the loading state before the result.
     */
    fun getUserFollowers(list: ArrayList<Int>?, userId: Int, reset: Int = 1) {
        viewModelScope.launch(Dispatchers.IO) {

            if (reset == 1) {
                AppUtils.setLoading(userFollowersLiveData)
            }
            userFollowersLiveData.postValue(
                mainRepository.getUserFollowers(userId, list, reset)
            )
        }
    }

    fun resetKidProfilePinCode(oldPin: String, pin: String) {
        viewModelScope.launch(Dispatchers.IO) {
            pinCodeLiveData.postValue(
                authRepository.resetPinCode(KidRequestDto(pinCode = pin, oldPinCode = oldPin))
            )
        }
    }

    fun switchProfile(kidId: Int, pin: String, user: User) {
        viewModelScope.launch(Dispatchers.IO) {
            switchProfileLiveData.postValue(Results.Loading)

            // The same DTO carries the target profile id and the PIN entered for it.
            val switchKidProfile =
                authRepository.switchProfile(KidRequestDto(profileId = kidId, pinCode = pin))

            // Token and session are changed only on success. A failed switch leaves the stored JWT
            // and current user as they were.
            if (switchKidProfile is Results.Success<*>) {
                val data = switchKidProfile.data as Auth?
                data?.jwt?.let { Hawk.put("JWT", it) }
                // The session user is the caller-supplied user, not data from the response.
                UserSession.setUser(user)

                // A null isKid counts as not a kid, so no OneSignal logout happens.
                if (user.isKid == true) {
                    OneSignal.logout()
                }
            }
            // Posted after the session is updated, so observers reacting to this value already see
            // the new JWT and user.
            switchProfileLiveData.postValue(switchKidProfile)
        }
    }

    fun unfollowUser(userId: Int?) {
        viewModelScope.launch(Dispatchers.IO) {
            unfollowLiveData.postValue(
                mainRepository.unfollowUser(userId)
            )
        }
    }

    fun updateKidProfile(kidProfile: KidProfileDto) {
        viewModelScope.launch(Dispatchers.IO) {
            updateKidProfileLiveData.postValue(
                authRepository.updateKidProfile(kidProfile)
            )
        }
    }
}
