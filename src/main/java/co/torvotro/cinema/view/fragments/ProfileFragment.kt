/*
 * Shows a user's profile as a list of sections in a refreshable list, either the signed-in user's
 * own profile or another user's when a PROFILE_ID argument is given. Taps in the list arrive at
 * onItemAction as BaseClick objects and are routed by their click type: some open sheets or the
 * clip screen, and some update the list before the click's own handler runs. Data comes from
 * ProfileViewModel.fetchProfileSections, started by refreshProfile. refreshProfile is called after
 * activity result 1, when the fragment is shown again with UserSession.needsRefresh set, and
 * through the MainActivity pendingAction closure set while the fragment is visible. A stored "JWT"
 * key in Hawk decides whether loading, the toolbar settings button or an authorization state is
 * shown.
 */
package co.torvotro.cinema.view.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.BaseClick
import co.torvotro.cinema.model.data_models.response_models.Clip
import co.torvotro.cinema.model.data_models.response_models.Data
import co.torvotro.cinema.model.data_models.response_models.ErrorObj
import co.torvotro.cinema.model.data_models.response_models.Section
import co.torvotro.cinema.model.data_models.response_models.UserProfile
import co.torvotro.cinema.model.data_models.response_models.customlist.CustomList
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.utilities.EnumLoading
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.view.activities.BaseActivity
import co.torvotro.cinema.view.activities.MainActivity
import co.torvotro.cinema.view.adapters.ItemActionListener
import co.torvotro.cinema.view.adapters.SectionsAdapter
import co.torvotro.cinema.view.dialogs.CreateCustomListBottomSheet
import co.torvotro.cinema.view.dialogs.ProfilesBottomSheet
import co.torvotro.cinema.view_model.ProfileViewModel
import co.torvotro.cinema.view_model.SharedClipViewModel
import com.orhanobut.hawk.Hawk
import app.ui.binding.RefreshListBinding
import app.ui.FragmentKey
import app.ui.binding.BaseToolbarBinding2
import unnamed.makeGone
import unnamed.makeVisible

/**
 * Acts as the list's ItemActionListener, so the SectionsAdapter built with this fragment sends
 * every item tap to onItemAction.
 */
class ProfileFragment : BaseFragment<RefreshListBinding>(R.layout.fragment_notifications),
    ItemActionListener {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    val adapter: SectionsAdapter by lazy { SectionsAdapter(this) }
    val profileViewModel: ProfileViewModel by viewModels()
    private val sharedClipViewModel: SharedClipViewModel by activityViewModels()
    /**
     * A null value means the fragment shows the signed-in user's own profile; see isOwnProfile.
     */
    private var profileId: Int? = null
    /**
     * The same list object is handed to the shared clip view model when a clip is opened, so the
     * clip screen gets this fragment's clips.
     */
    val clips = ArrayList<Clip>()
    /**
     * The lists that buildCustomListsSection turns into cards when updateCustomListsSection runs.
     */
    @JvmField var customLists = ArrayList<CustomList>()

    override fun onItemAction(
        position: Int,
        item: Any?
    ) {
        // Every item passed here must be a BaseClick; any other type makes this cast throw.
        val clickType = item as BaseClick
        when (clickType.clickType) {
            "profiles click type" -> {
                val profilesBottomSheet = ProfilesBottomSheet.newInstance()
                profilesBottomSheet.showDialog(childFragmentManager)
            }

            "FOLLOW_CLICK", "UNFOLLOW_CLICK" -> {
                // The profile header is replaced at once with the clicked user before the follow
                // or unfollow request is sent.
                val section = Section(sectionType = "profile", description = "", user = clickType.user)
                adapter.updateItem(position, section)
                if (clickType.clickType == "FOLLOW_CLICK")
                    profileViewModel.followUser(clickType.user?.id)
                else
                    profileViewModel.unfollowUser(clickType.user?.id)
            }

            "clips" -> {
                val clip = clickType.clip
                if (clip != null) {
                    val fragment = BaseFragment.getFragment(FragmentKey.Clip)
                    val bundle = Bundle()
                    // The bundle carries no values; the chosen clip and the list reach the clip
                    // screen only through the activity-scoped view model.
                    sharedClipViewModel.apply {
                        this.clips = this@ProfileFragment.clips
                        this.clip = clip
                    }
                    fragment.arguments = bundle
                    (callback as BaseActivity?)?.openFragment(fragment)
                }
            }
            "seeMore" -> {
                profileId?.let {
                    // Puts the viewed profile's id on the user, creating an empty UserProfile if
                    // needed, before handleClick runs; for the own profile, profileId is null and
                    // the user is left as it was.
                    clickType.user = (clickType.user ?: UserProfile()).copy(id = it)
                }
            }
            "addCustomList" -> {
                val bottomSheet = CreateCustomListBottomSheet()
                bottomSheet.showDialog(childFragmentManager)
                // Only this branch returns early, so handleClick is skipped for it; every other
                // type, including unknown ones, reaches the handleClick call below.
                return
            }
        }
        clickType.handleClick()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            refreshProfile()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Assumes the host is MainActivity and throws otherwise; canNavigate stays false while the
        // fragment is attached and is set back to true in onDetach.
        with(activity as MainActivity) {
            canNavigate = false
            updateBottomNavigation(mustVisible = true, canAnimate = false)
            updateCastControllerVisibility(false)
        }
    }

    override fun onDetach() {
        super.onDetach()
        with(activity as MainActivity) {
            canNavigate = true
            updateBottomNavigation(mustVisible = true, canAnimate = false)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // When hidden, the refresh closure is dropped so the activity cannot reload a hidden
        // profile; when shown, it is set again.
        if (hidden) {
            (activity as MainActivity).pendingAction = null
        } else {
            // Refresh profile data when resuming visibility
            if (UserSession.needsRefresh) {
                refreshProfile()
                setupToolbar()
                UserSession.needsRefresh = false
            }
            (activity as MainActivity).pendingAction = { refreshProfile() }
        }
    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // A missing key gives -1, which is turned into null below; with no arguments at all,
        // profileId is null already.
        profileId = arguments?.getInt("PROFILE_ID", -1)
        if (profileId == -1) profileId = null

        // The screen's setup: list adapter, refresh, toolbar, observers and result listeners.
        binding?.let { FragmentCallback(this, 1)(it) }
    }

    fun handleError(errorObj: ErrorObj) {
        binding {
            refreshLayout.isRefreshing = false
        }
        adapter.clearItems()

        // A later setState call can overwrite this state unless the AUTH_58 branch returns first.
        if (!Hawk.contains("JWT")) binding { loadingView.setState(EnumLoading.AUTHORIZATION) }

        if (errorObj.loadingStatus == EnumLoading.NO_NETWORK) {
            binding { toolBar.setTitle(resources.getString(R.string.no_network)) }
            binding { toolBar.binding.profileSettings.makeGone() }
        }

        // An AUTH_58 error always ends in the authorization state, whatever loadingStatus says.
        errorObj.errors?.firstOrNull { it?.code == "AUTH_58" }?.let {
            binding { loadingView.setState(EnumLoading.AUTHORIZATION) }
            return
        }
        binding { loadingView.setState(errorObj.loadingStatus) }
    }

    fun buildCustomListsSection(list: ArrayList<CustomList>): Section? {
        val maxLists = 3 // only allow 3 custom lists
        // Example: the own profile with 2 lists gives 2 list cards plus an add card, and 3 lists
        // give no add card. Another user's profile with 0 lists returns null, so no section is
        // shown.
        val canAddMore = isOwnProfile() && list.size < maxLists
        if (list.isEmpty() && !canAddMore) return null
        val items = list.map { custom ->
            Data(
                id = custom.id,
                // The card's click opens the list by this type, as a home section's list card does.
                type = "CUSTOM_LIST",
                cardType = "customList",
                customList = custom
            )
        }.toMutableList()
        if (canAddMore) {
            items.add(
                Data(
                    cardType = "addCustomList"
                )
            )
        }
        val header = if (isOwnProfile()) getString(R.string.custom_lists) else {
            // Uses the username from the last successful profile result; if no result has loaded
            // yet or the name is blank, the plain title is used.
            val userName =
                ((profileViewModel.userProfileLiveData.value as? Results.Success<*>)?.data as? UserProfile)?.username?.takeIf {
                    it.isNotBlank()
                }
            userName?.let {
                getString(R.string.s_custom_lists, it)
            } ?: getString(R.string.custom_lists)
        }
        return Section(
            title = header,
            sectionType = "customLists",
            description = "",
            data = ArrayList(items)
        )
    }

    fun updateCustomListsSection() {
        val customSection = buildCustomListsSection(customLists)
        val sectionsList = adapter.items
        val index = sectionsList.indexOfFirst { (it as? Section)?.sectionType == "customLists" }
        // A null section with no existing entry changes nothing; a null section with an entry
        // removes it.
        if (customSection == null && index >= 0) {
            sectionsList.removeAt(index)
            adapter.notifyItemRemoved(index)
            return
        }
        if (customSection != null) {
            if (index >= 0) {
                adapter.updateItem(index, customSection)
                return
            }
            // keep the profile header on top
            val firstSection = sectionsList.firstOrNull()
            // Puts the section right after the profile header when the header is first, and at the
            // top otherwise.
            val insertAt = if ((firstSection as? Section)?.sectionType == "profile") 1 else 0
            adapter.insertItem(insertAt, customSection)
        }
    }

    fun isOwnProfile(): Boolean =
        profileId == null || profileId == UserSession.currentUser()?.id

    fun refreshProfile() {
        // Without a stored JWT nothing is loaded; the list is emptied and only the
        // authorization state shows.
        if (!Hawk.contains("JWT")) {
            adapter.clearItems()
            binding {
                loadingView.setState(
                    EnumLoading.AUTHORIZATION
                )
            }
            return
        }
        // The list is emptied before the new fetch is requested.
        adapter.clearItems()

        profileViewModel.fetchProfileSections(profileId)
    }

    fun setupToolbar() {
        binding {
            toolBar.apply {
                bindFragment(this@ProfileFragment)
                // Later steps can override earlier ones: a kid user loses the settings button even
                // after the line below shows it.
                if (!Hawk.contains("JWT")) {
                    setTitle(this@ProfileFragment.resources.getString(R.string.no_network))
                    binding.profileSettings.makeGone()
                }
                if (profileId == null && Hawk.contains("JWT"))
                    binding.profileSettings.makeVisible()
                // Only another user's profile gets a navigation icon; the back listener below is
                // set in every case.
                if (profileId != null) binding.toolbar.setNavigationIcon(R.drawable.toolbar_icon)
                setNavigationClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
                if (UserSession.currentUser()?.isKid == true) binding.profileSettings.makeGone()
            }
        }
        // Clearing the flag here means onHiddenChanged will not refresh again until
        // UserSession.needsRefresh is set once more.
        UserSession.needsRefresh = false
    }


}

/** The toolbar's settings button, bound as its [BaseToolbarBinding2.button]. */
private val BaseToolbarBinding2.profileSettings get() = button
