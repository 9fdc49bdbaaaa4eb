/*
 * Packs many small, unrelated UI actions into one no-argument function object. The constructor
 * stores an untyped target and an integer kind, and invoke casts the target to the type that kind
 * expects and runs one action on it. Most branches change a view binding and return Unit; a few
 * return a value such as a system service, a font, a view model or a data source factory. Each
 * call reads only target and kind, so calls share no state. A target of the wrong type for its
 * kind makes the cast throw ClassCastException.
 */
package app.player.callbacks

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.media3.ui.PlayerView
import app.ui.binding.AppBarListBinding3
import app.ui.binding.AppBarRecyclerBinding
import app.ui.binding.BaseCollapsingBinding
import app.ui.binding.BaseListToolbarBinding
import app.ui.binding.BaseRecyclerItemBinding
import app.ui.binding.CastPlayerBinding
import app.ui.binding.FilterFormBinding
import app.ui.binding.FormListBinding
import app.ui.binding.ListLoadingBinding
import app.ui.binding.ListScreenBaseBinding
import app.ui.binding.LoadingListBinding3
import app.ui.binding.LoadingRecyclerBinding
import app.ui.binding.LoadingToolbarListBinding
import app.ui.binding.PlayerBaseBinding
import app.ui.binding.PlayerBinding2
import app.ui.binding.RefreshListBinding
import app.ui.binding.ToolbarListBinding
import androidx.media3.datasource.DefaultDataSource
import co.torvotro.cinema.view.player.WatchPartyChatController
import app.player.PlayerController2
import co.torvotro.cinema.view.dialogs.LoadingDialog as LoadingOverlay
import unnamed.makeVisible
import android.content.ClipboardManager
import android.os.BaseBundle
import co.torvotro.cinema.utilities.EnumLoading
import co.torvotro.cinema.view.activities.BaseActivity
import co.torvotro.cinema.view.clips.ClipView
import co.torvotro.cinema.view.dialogs.AddShowToListBottomSheet
import co.torvotro.cinema.view.dialogs.CommentBottomSheet
import co.torvotro.cinema.view.dialogs.EpisodeBottomSheet
import co.torvotro.cinema.view.dialogs.FilterBottomSheet
import co.torvotro.cinema.view.dialogs.OrderBottomSheet
import co.torvotro.cinema.view.dialogs.feedback.FeedbackFiltersBottomSheet
import co.torvotro.cinema.view.fragments.ForgetPasswordFragment
import co.torvotro.cinema.view.fragments.MoreFragment
import co.torvotro.cinema.view.fragments.UserClipsViewPagerFragment
import co.torvotro.cinema.view.fragments.feedback.FeedbackBoardingFragment
import co.torvotro.cinema.view_model.OrderViewModel

/**
 * Shared no-argument callback; [kind] selects which action runs on [target].
 */
class ActionLambda(
    val target: Any,
    val kind: Int,
) : () -> Any? {

    /**
     * Bundles the clip view and its binding into a Pair with kind 1, the only branch that unpacks
     * a Pair, so both objects travel in the single target field.
     */
    constructor(view: ClipView, binding: PlayerBaseBinding) : this(view to binding, 1)

    /**
     * Kinds with no branch of their own, such as 9 or anything above 28, fall to the else branch,
     * which casts the target to WatchPartyChatController and hides its panel.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val binding = target as PlayerBinding2
                val playerView2: PlayerView = binding.player
                // Toggles the resize mode. A view in mode 4 switches to 0, and a view in any other
                // mode, including 0, switches to 4, so repeated calls alternate between the two.
                playerView2.setResizeMode(if (playerView2.getResizeMode() != 4) 4 else 0)
                Unit
            }
            1 -> {
                val (view, binding) = target as Pair<ClipView, PlayerBaseBinding>
                view.shrinkView(binding.backIcon)
                Unit
            }
            2 -> {
                val binding = target as AddShowToListBottomSheet
                // The sheet's binding is read as nullable. The progress bar is shown only when
                // both the binding and its loading view are non-null; otherwise the branch does
                // nothing.
                val binding2 = binding.binding as BaseRecyclerItemBinding?
                if (binding2 != null) {
                    val progressBar = binding2.loading
                    if (progressBar != null) {
                        progressBar.makeVisible()
                    }
                }
                Unit
            }
            // Returns the clipboard service found through the sheet's context; requireContext
            // throws if the sheet is not attached.
            3 -> ContextCompat.getSystemService(
                (target as CommentBottomSheet).requireContext(),
                ClipboardManager::class.java
            )
            4 -> {
                val bottomSheet = target as EpisodeBottomSheet
                val arguments: BaseBundle? = bottomSheet.getArguments()
                // Returns the POST_ID argument. It gives 0 when the sheet has arguments but no
                // such key, and 1 when the sheet has no arguments at all.
                if (arguments != null) arguments.getInt("POST_ID", 0) else 1
            }
            5 -> ResourcesCompat.getFont(
                (target as FilterBottomSheet).requireContext(),
                2131296256
            )
            6 -> {
                val binding = target as FilterFormBinding
                binding.secondaryInputLayout.setError(null)
                Unit
            }
            7 -> {
                // Gets OrderViewModel scoped to the parent fragment, so this sheet receives the
                // same instance as anything else using that owner. Returns null when the sheet has
                // no parent fragment.
                val parentFragment: Fragment? = (target as OrderBottomSheet).getParentFragment()
                if (parentFragment != null)
                    ViewModelProvider(parentFragment).get(
                        OrderViewModel::class.java
                    )
                else
                    null
            }
            8 -> {
                val binding = target as FormListBinding
                val progressBar2 = binding.progressBar
                progressBar2.makeVisible()
                Unit
            }
            // Returns the parent fragment itself. Unlike kind 7, this throws rather than returning
            // null when there is no parent.
            10 -> (target as FeedbackFiltersBottomSheet).requireParentFragment()
            11 -> {
                val binding = target as BaseCollapsingBinding
                // Kinds 11, 12, 13, 18, 20, 21, 22 and 23 all do the same thing on different
                // binding classes: they put the loading view into the LOADING state.
                binding.loadingView.setState(EnumLoading.LOADING)
                Unit
            }
            12 -> {
                val binding = target as ToolbarListBinding
                binding.loading.setState(EnumLoading.LOADING)
                Unit
            }
            13 -> {
                val binding = target as ListLoadingBinding
                binding.loadingView.setState(EnumLoading.LOADING)
                Unit
            }
            14 -> {
                val binding = target as AppBarRecyclerBinding
                binding.recyclerView.scrollToPosition(0)
                // Kinds 14, 15, 19 and 24 share this reset: the list scrolls back to its first
                // item and the app bar expands fully again.
                binding.appBar.setExpanded(true)
                Unit
            }
            15 -> {
                val binding = target as AppBarListBinding3
                binding.recyclerView.scrollToPosition(0)
                binding.appBar.setExpanded(true)
                Unit
            }
            16 -> {
                val fragment = target as ForgetPasswordFragment
                val context = fragment.requireContext()
                // Builds an overlay dialog on the fragment's context and returns the new instance;
                // this branch calls nothing further on it.
                LoadingOverlay(context)
            }
            17 -> {
                val moreFragment = target as MoreFragment
                val activityHost = moreFragment.callback
                // Kinds 17, 25 and 26 navigate back through the fragment's callback, which is cast
                // to BaseActivity. When the callback is null, nothing happens.
                if (activityHost != null) {
                    (activityHost as BaseActivity).goBack()
                }
                Unit
            }
            18 -> {
                val binding = target as RefreshListBinding
                binding.loadingView.setState(EnumLoading.LOADING)
                Unit
            }
            19 -> {
                val binding = target as ListScreenBaseBinding
                binding.recyclerView.scrollToPosition(0)
                binding.appBar.setExpanded(true)
                Unit
            }
            20 -> {
                val binding = target as LoadingToolbarListBinding
                binding.loadingView.setState(EnumLoading.LOADING)
                Unit
            }
            21 -> {
                val binding = target as LoadingRecyclerBinding
                binding.loadingView.setState(EnumLoading.LOADING)
                Unit
            }
            22 -> {
                val binding = target as CastPlayerBinding
                binding.loadingView.setState(EnumLoading.LOADING)
                Unit
            }
            23 -> {
                val binding = target as LoadingListBinding3
                binding.loading.setState(EnumLoading.LOADING)
                Unit
            }
            24 -> {
                val binding = target as BaseListToolbarBinding
                binding.recyclerView.scrollToPosition(0)
                binding.appBar.setExpanded(true)
                Unit
            }
            25 -> {
                val fragment = target as UserClipsViewPagerFragment
                val activityHost = fragment.callback
                if (activityHost != null) {
                    (activityHost as BaseActivity).goBack()
                }
                Unit
            }
            26 -> {
                val fragment = target as FeedbackBoardingFragment
                val activityHost = fragment.callback
                if (activityHost != null) {
                    (activityHost as BaseActivity).goBack()
                }
                Unit
            }
            27 -> {
                // Runs the target as another no-argument function and discards its result, so this
                // branch always returns Unit.
                val controller = target as () -> Any?
                controller.invoke()
                Unit
            }
            28 -> {
                val controller = target as PlayerController2
                val requireContext = controller.context
                // Returns a fresh data source factory built from the controller's context; each
                // call creates a new one.
                DefaultDataSource.Factory(requireContext)
            }
            else -> {
                val slide = target as WatchPartyChatController
                slide.hidePanel()
                Unit
            }
        }
    }
}
