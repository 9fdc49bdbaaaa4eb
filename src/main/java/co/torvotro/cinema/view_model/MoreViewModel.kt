/*
 * Loads the profile sections from the repository on a background coroutine and publishes them
 * through the `more` LiveData. `fetchMore` passes each repository result through
 * `setupPostInfoSection`. For a logged-in user, that step puts a profile section first on success,
 * or swaps an error for a locally built list.
 */
package co.torvotro.cinema.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.torvotro.cinema.model.data_models.response_models.More
import co.torvotro.cinema.model.data_models.response_models.Section
import co.torvotro.cinema.model.data_models.response_models.User
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.model.repositories.MainRepository
import co.torvotro.cinema.utilities.UserUtils
import co.torvotro.cinema.utilities.toUserProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MoreViewModel : ViewModel() {

    private val repository = MainRepository.instance()

    private val _more = MutableLiveData<Results<More>>()

    val more: LiveData<Results<More>>
        get() = _more


    fun fetchMore() {
        // Work runs on `Dispatchers.IO`, so the result must be delivered with `postValue` rather
        // than `setValue`.
        viewModelScope.launch(Dispatchers.IO) {
            val results: Results<More> = setupPostInfoSection(repository.getProfileSections(null))
            _more.postValue(results)
        }

    }

    // Puts the profile section first for a logged-in user; on a failed load, falls back to the offline sections.
    private fun setupPostInfoSection(results: Results<More>): Results<More> {
        val mUser: User? = UserUtils.user
        // With no logged-in user, both success and error results come back unchanged.
        if (results is Results.Success && mUser!=null) {
            // This inserts into the result's own section list in place. If `data` or `sections` is
            // null, nothing is added.
            results.data?.sections?.add(0, Section(
                    sectionType = "profile",
                    title = "",
                    user = UserUtils.user?.toUserProfile()
            ))
        }else if (results is Results.Error && mUser!=null){
            return Results.Success(More(sections = getOfflineSections()))
        }
        return results
    }

    /**
     * Builds two sections in fixed order: profile first, then `familyControl`.
     */
    private fun getOfflineSections(): ArrayList<Section> {
        val sections = ArrayList<Section>()

        val section1 = Section(
                sectionType = "profile",
                title = "",
                user = UserUtils.user?.toUserProfile()
        )

        val section2 = Section(
                sectionType = "familyControl",
                title = ""
        )

        sections.add(section1)
        sections.add(section2)

        return sections
    }
}
