/*
 * Dispatches Discover fragment events by caseId. Case 0 applies a resume position to the
 * continue-watching section, 1 dismisses the loading overlay, 2 toggles the toolbar divider, 3
 * sets up the screen, 4 shows update notes, and any other value inserts, replaces or removes the
 * continue-watching section. invoke3 is the setup path. It attaches the listeners, registers
 * observers for discover, trending and continueWatching that call back into DiscoverCallback and
 * this class, and starts the first fetch. The section handlers cast every adapter item to Section.
 */
package app.ui.callbacks

import app.animation.ActionClickListener
import app.callback.ActionDispatcher
import app.player.callbacks.LiveDataObserver
import app.ui.ScrollListener
import app.ui.bindRefreshToAppBar
import app.ui.binding.RefreshListBinding2
import co.torvotro.cinema.view.dialogs.LoadingDialog as LoadingOverlay
import co.torvotro.cinema.model.data_models.response_models.HasNewNotifications
import co.torvotro.cinema.model.data_models.response_models.Section
import co.torvotro.cinema.model.data_models.response_models.UpdateLogs
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.view.LoadingView
import co.torvotro.cinema.view.activities.MainActivity
import co.torvotro.cinema.view.adapters.SectionUpdateAction
import co.torvotro.cinema.view.fragments.DiscoverFragment
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.orhanobut.hawk.Hawk
import allcast.AllCast
import android.text.Html
import co.torvotro.cinema.utilities.setup
import unnamed.makeGone
import unnamed.makeVisible

class DiscoverObserver(
    private val fragment: DiscoverFragment,
    private val caseId: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (caseId) {
            // p1 is cast to Int first, so this call goes to the Int overload below instead of
            // recursing.
            0 -> invoke(p1 as Int)
            1 -> (fragment.lazyHelper.value as LoadingOverlay).dismissDialog()
            2 -> invoke2(p1 as HasNewNotifications)
            3 -> invoke3(p1 as RefreshListBinding2)
            4 -> invoke4(p1 as UpdateLogs)
            else -> invoke5(p1 as Section?)
        }
        return
    }
    /**
     * Finds the continue-watching section and, if it is present, lets SectionUpdateAction apply
     * resumePosition through AppUtils.safeCall. The overlay is dismissed whether or not the
     * section was found.
     */
    fun invoke(resumePosition: Int) {
        val _currentList = fragment.adapter.items
        val indexOfFirst = _currentList.indexOfFirst { (it as Section).sectionType == "continueWatching" }
        if (indexOfFirst != -1) {
            val adapter = fragment.adapter
            val currentList = adapter.items
            val index =
                currentList.indexOfFirst { (it as Section).sectionType == "continueWatching" }
            if (index != -1) {
                AppUtils.safeCall(
                    adapter,
                    SectionUpdateAction(adapter, index, resumePosition, 1),
                )
            }
        }
        (fragment.lazyHelper.value as LoadingOverlay).dismissDialog()
    }
    /**
     * A null hasNew counts as no news and hides the divider. The binding may be null, so each step
     * is a safe call.
     */
    fun invoke2(newNotificationInfo: HasNewNotifications) {
        if (newNotificationInfo.hasNew == true) {
            (fragment.binding as RefreshListBinding2?)?.toolBarView?.binding?.divider?.makeVisible()
        } else {
            (fragment.binding as RefreshListBinding2?)?.toolBarView?.binding?.divider?.makeGone()
        }
    }
    fun invoke3(b: RefreshListBinding2) {
        // Compared with the stored LAST_BUILD_VERSION_CODE below.
        val versionCode = 155
        val binding = b
        val refreshLayout = binding.refreshLayout
        val recyclerView = binding.recyclerView
        val toolbarView = binding.toolBarView
        toolbarView.bindFragment(fragment)
        toolbarView.binding.cast.refreshIcon()
        toolbarView.binding.cast.binding.button.setOnClickListener(
            ActionClickListener(
                toolbarView.binding.cast,
                10,
            ),
        )
        val _currentUser = UserSession.currentUser()
        var currentUser = _currentUser
        val isKid = currentUser?.isKid
        // For kid profiles the constraint container is hidden, although its click listener is
        // still set below.
        if (isKid == true) {
            val _view = toolbarView.binding.constraint
            val _container = _view
            _container.makeGone()
        }
        (fragment.emptyListProvider.value as AllCast).isConnectedListener(
            3000L,
            DiscoverCallback(
                binding,
                fragment,
                2,
            ),
        )
        toolbarView.binding.search.setOnClickListener(
            DiscoverActions(fragment, 0),
        )
        toolbarView.binding.constraint.setOnClickListener(
            DiscoverActions(fragment, 1),
        )
        recyclerView.setup(
            fragment.adapter,
            1,
            null,
            0,
            false,
        )
        refreshLayout.setOnRefreshListener(
            ActionDispatcher(fragment, 20),
        )
        refreshLayout.bindRefreshToAppBar(binding.appBarLayout)
        recyclerView.addOnScrollListener(
            ScrollListener(
                fragment,
                2,
            ),
        )
        // Report the store once when upgrading from an older build
        val _previousVersion = Hawk.get("LAST_BUILD_VERSION_CODE", 0)
        var previousVersion = _previousVersion
        // Only a stored value from 1 to 154 counts as an upgrade. A stored 0 (the default when
        // nothing is saved) or 155 and above just stores the current code. Example: a stored 150
        // reports the store once and saves 155, so later runs take the else branch.
        if (previousVersion > 0 && previousVersion < versionCode) {
            Hawk.put("LAST_BUILD_VERSION_CODE", versionCode)
            val _obj = GoogleApiAvailability.getInstance()
            // Falls back to requireContext, which throws if the fragment has no context.
            var _localContext = fragment.getContext()
            if (_localContext == null) {
                _localContext = fragment.requireContext()
            }
            val _status = _obj.isGooglePlayServicesAvailable(_localContext)
            val status = _status
            // Any status other than SUCCESS, such as missing or outdated Play services, is
            // reported as huawei.
            val store = if (status == ConnectionResult.SUCCESS) "google" else "huawei"
            fragment.viewModel.setStore(store)
        } else {
            Hawk.put("LAST_BUILD_VERSION_CODE", versionCode)
        }
        // DiscoverCallback case 0 takes the Discover result and case 1 the ErrorObj. The fetch
        // starts only after this registration.
        AppUtils.observeResults(
            fragment,
            fragment.viewModel.discover,
            DiscoverCallback(binding, fragment, 0),
            { DiscoverAction(binding, 0).invoke() },
            DiscoverCallback(binding, fragment, 1),
        )
        fragment.viewModel.fetchDiscover()
        // The cast lets the Int result reach DiscoverObserver case 0, the resume-position handler.
        AppUtils.observeResults(
            fragment,
            fragment.viewModel.trending as androidx.lifecycle.LiveData<co.torvotro.cinema.model.networking.Results<Int>>,
            DiscoverObserver(fragment, 0),
            DiscoverRetryAction(fragment, 1),
            DiscoverObserver(fragment, 1),
        )
        val _sections = fragment.viewModel.continueWatching
        val _viewLifecycleOwner = fragment.getViewLifecycleOwner()
        val _discoverObserver = DiscoverObserver(
            fragment,
            5,
        )
        val _liveDataObserver = LiveDataObserver(
            _discoverObserver,
            2,
        )
        // Observed with the view lifecycle owner. LiveDataObserver forwards to DiscoverObserver
        // case 5, which falls through to invoke5.
        _sections.observe(_viewLifecycleOwner, _liveDataObserver)

        val loadingView = binding.loadingView
        LoadingView.bindActionButton(
            loadingView,
            DiscoverRetryAction(fragment, 4),
        )
        val _activity = fragment.getActivity()
        val activity = _activity as MainActivity
        // The cast throws if the host activity is not a MainActivity.
        activity.pendingAction = { DiscoverAction(binding, 1).invoke() }
    }
    fun invoke4(logs: UpdateLogs) {
        // Both title and body must be present. If either is null, nothing is shown.
        if (logs.title != null && logs.body != null) {
            var localContext = fragment.getContext()
            if (localContext == null) {
                localContext = fragment.requireContext()
            }
            val dialogContext = localContext
            val title = Html.fromHtml(logs.title)
            val message = Html.fromHtml(logs.body)
            // The title and body are rendered from HTML. The dismiss listener is attached to the
            // dialog that show returns.
            MaterialAlertDialogBuilder(dialogContext)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Ok", null)
                .show()
                .setOnDismissListener(BuildVersionDismissListener())
        }
    }
    /**
     * With no continue-watching section, a new one goes at position 1, after the first item, or at
     * 0 in an empty list. An existing one is replaced in place, and a null update removes it.
     * Example: items [A, B] with no match become [A, new, B] with notifyItemInserted(1).
     */
    fun invoke5(sectionUpdate: Section?) {
        val itemList = fragment.adapter.items
        val resumePositionIndex = itemList.indexOfFirst { (it as Section).sectionType == "continueWatching" }
        if (sectionUpdate != null) {
            if (resumePositionIndex == -1) {
                if (itemList.isNotEmpty()) {
                    itemList.add(1, sectionUpdate)
                    fragment.adapter.notifyItemInserted(1)
                } else {
                    itemList.add(0, sectionUpdate)
                    fragment.adapter.notifyItemInserted(0)
                }
            } else {
                itemList.removeAt(resumePositionIndex)
                itemList.add(resumePositionIndex, sectionUpdate)
                fragment.adapter.notifyItemChanged(resumePositionIndex)
            }
        } else if (resumePositionIndex != -1) {
            itemList.removeAt(resumePositionIndex)
            fragment.adapter.notifyItemRemoved(resumePositionIndex)
        }
    }
}
