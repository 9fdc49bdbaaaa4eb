/*
 * Runs one of many fixed bodies on a captured target with a single untyped argument, picking the
 * body by the integer kind given at construction. Most kinds set up a freshly inflated screen
 * binding for its fragment. That covers toolbar and back navigation, the list and its adapter,
 * pagination, a loading view's action button and LiveData observers whose handlers are themselves
 * kind-selected callback objects. The remaining kinds forward the argument to a player handler, a
 * view model, a grid adapter or a bottom sheet, or build a string. The kind and the runtime types
 * of target and argument must match. No state is kept beyond those two fields, so one instance can
 * be invoked repeatedly.
 */
package app.binding.callbacks

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import app.ui.binding.AppBarRecyclerBinding
import app.ui.binding.BaseCollapsingBinding
import app.ui.binding.BaseDetailBinding
import app.ui.binding.BaseListBinding
import app.ui.binding.BaseListToolbarBinding
import app.ui.binding.ChipRowBindingBase
import app.ui.binding.RecyclerBinding
import app.ui.binding.RecyclerBinding as RecyclerViewHolderBinding
import app.ui.binding.RefreshListBinding2
import app.ui.binding.SingleTextItemBinding
import app.ui.binding.TabPagerBaseBinding
import app.ui.binding.ToolbarListBinding
import E2.TaggedClickListener
import co.torvotro.cinema.model.data_models.response_models.Data
import co.torvotro.cinema.model.data_models.response_models.Show
import co.torvotro.cinema.model.data_models.response_models.SubtitlesOptions
import co.torvotro.cinema.model.data_models.response_models.feedback.FeedbackTag
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyChatMessage
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.utilities.EnumLoading
import co.torvotro.cinema.view.LoadingView
import co.torvotro.cinema.view.activities.BaseActivity
import co.torvotro.cinema.view.activities.MainActivity
import co.torvotro.cinema.view.adapters.CollectionsAdapter
import co.torvotro.cinema.view.adapters.NotificationsOrdersPagerAdapter
import co.torvotro.cinema.view.adapters.PostersAdapter
import co.torvotro.cinema.view.adapters.SectionsAdapter
import co.torvotro.cinema.view.adapters.ShowGridAdapter
import co.torvotro.cinema.view.adapters.WatchPartyAdapter
import co.torvotro.cinema.view.clips.ClipView
import co.torvotro.cinema.view.dialogs.OrderResultBottomSheet
import co.torvotro.cinema.view.dialogs.feedback.FeedbackFiltersBottomSheet
import co.torvotro.cinema.view.fragments.BaseFragment
import co.torvotro.cinema.view.fragments.CollectionFragment
import co.torvotro.cinema.view.fragments.CollectionsFragment
import co.torvotro.cinema.view.fragments.DownloadedSeriesFragment
import co.torvotro.cinema.view.fragments.NotificationsFragment
import co.torvotro.cinema.view.fragments.NotificationsViewpagerFragment
import co.torvotro.cinema.view.fragments.SearchFragment
import co.torvotro.cinema.view.fragments.SeeMoreFragment
import co.torvotro.cinema.view.fragments.SubCategoriesFragment
import co.torvotro.cinema.view.fragments.WatchPartyRoomsFragment
import co.torvotro.cinema.view.public_app.MoviesPublicFragment
import co.torvotro.cinema.view.public_app.PostPublicFragment
import co.torvotro.cinema.view.public_app.SeriesPublicFragment
import co.torvotro.cinema.view_model.CollectionViewModel
import co.torvotro.cinema.view_model.DiscoverViewModel
import co.torvotro.cinema.view_model.NotificationsViewModel
import co.torvotro.cinema.view_model.SearchViewModel
import co.torvotro.cinema.view_model.SeeMoreViewModel
import co.torvotro.cinema.view_model.WatchPartyChatViewModel
import co.torvotro.cinema.view_model.WatchPartyRoomsViewModel
import com.google.android.material.tabs.TabLayoutMediator
import feedback.FilterChipClickListener
import app.ui.callbacks.CollectionAction
import app.ui.callbacks.CollectionResultHandler
import app.ui.callbacks.CollectionsActions
import app.ui.callbacks.CollectionsSearchObserver
import app.ui.callbacks.DownloadedSeriesAction
import app.ui.callbacks.NotificationsAction
import app.ui.callbacks.NotificationsResultHandler
import callbacks.SearchCaseSupplier
import co.torvotro.cinema.utilities.withObserver
import co.torvotro.cinema.utilities.observeResult
import co.torvotro.cinema.model.networking.Results
import androidx.lifecycle.LiveData
import co.torvotro.cinema.view.adapters.HorizontalSectionAdapter
import app.ui.callbacks.SearchCallback
import app.ui.callbacks.SeeMoreArgsSupplier
import app.ui.callbacks.SeeMoreCallback
import app.ui.callbacks.SubCategoriesProvider
import app.ui.callbacks.SubCategoriesResultHandler
import app.ui.callbacks.WatchPartyRoomsAction
import app.ui.callbacks.WatchPartyRoomsResultHandler
import kotlin.NoWhenBranchMatchedException
import app.player.callbacks.ActionDispatcher
import app.player.callbacks.ActionLambda
import app.player.callbacks.CallbackDispatcher
import app.player.callbacks.PlayerStateHandler
import app.callback.ActionDispatcher as ListenerDispatcher
import unnamed.loadImage
import unnamed.makeGone
import unnamed.makeVisible
import app.player.ClickDispatcher
import app.catalog.PublicDataNavigator as PublicItemHandler
import app.catalog.SubtitleAdapter
import app.catalog.TitleCatalog
import co.torvotro.cinema.utilities.setup
import search.SearchQueryListener
import unnamed.setTextSafe
import app.feedback.TagStyles as TagStyle
import app.ui.bindRefreshToAppBar
import app.ui.DeferredInstanceFactory
import app.ui.DividerDecoration
import app.ui.FragmentKey
import android.view.View
import android.view.ViewGroup
import app.ui.binding.RefreshListBinding
import co.torvotro.cinema.R
import co.torvotro.cinema.utilities.observeState

/**
 * Single-argument callback shared by many screens; [kind] selects which body runs on [target].
 */
class LambdaDispatcher(
    val target: Any?,
    val kind: Int
) : (Any?) -> Any? {
    /**
     * The cast of target and obj is fixed by kind; pairing a kind with the wrong types fails with
     * ClassCastException at the cast, not later. Any other kind does nothing.
     */
    override fun invoke(obj: Any?): Any? {
        // Each branch except 20 evaluates to Unit. Kind 20 is the only one whose return value
        // carries data, a String, so callers reading the result only get something useful from
        // that kind.
        return when (kind) {
            0 -> {
                // With a null clip the safe calls make every comparison false, so no post opens. A
                // flag that is null rather than false also keeps the post closed unless
                // skipWarning is exactly true.
                val holder = target as ClipView
                val show = obj as Show
                // Opens the post directly when there is nothing to warn about or the warning is skipped
                if ((holder.clip?.containsSensitiveContent == false && holder.clip?.containsSpoilers == false) ||
                    holder.clip?.skipWarning == true
                ) {
                    val fragment = BaseFragment.getFragment(FragmentKey.POST)
                    val bundle = Bundle()
                    // A show without an id is opened as post 0, since the null id falls back
                    // through the elvis operator.
                    bundle.putInt("POST_ID", show.id ?: 0)
                    fragment.arguments = bundle
                    val host = holder.host
                    // Without a host the fragment and its bundle are built but never shown. A host
                    // that is not a BaseActivity throws ClassCastException at the cast.
                    if (host != null) {
                        (host as BaseActivity).showFragment(fragment)
                    }
                }
                Unit
            }

            1 -> {
                val sheet = target as OrderResultBottomSheet
                val show = obj as Data
                // The chosen Data goes to the sheet's callback only when showAdapter is set. The
                // dialog is cancelled either way, so a missing callback still closes the sheet.
                sheet.showAdapter?.invoke(show)
                sheet.cancelDialog()
                Unit
            }

            2 -> {
                val adapter = target as BaseListBinding
                // True makes playButton visible and false removes it from layout. A null argument
                // throws at the Boolean cast instead of picking either side.
                if (obj as Boolean) adapter.playButton.makeVisible() else adapter.playButton.makeGone()
                Unit
            }

            3 -> {
                val sheet = target as FeedbackFiltersBottomSheet
                val tags2 = obj as List<FeedbackTag>
                val binding = sheet.binding as ChipRowBindingBase?
                if (binding != null) {
                    val chipGroup = binding.tagsLayout
                    if (chipGroup != null) {
                        // Clearing first makes the body repeatable: each new tag list replaces the
                        // existing chips instead of appending a second copy.
                        chipGroup.removeAllViews()
                        val inflater = LayoutInflater.from(sheet.requireContext())
                        tags2.forEach { tag ->
                            val slug = tag.slug ?: return@forEach
                            val chipBinding = SingleTextItemBinding.inflateItem(inflater, chipGroup)
                            val chip = chipBinding.title
                            val colors = TagStyle.parseColor(tag.color)
                            chip.text = TagStyle.label(tag)
                            // The starting look comes from whether the slug is already in
                            // selectedTags, so a rebuilt row keeps earlier picks highlighted.
                            // FilterChipClickListener kind 0 gets the same slug, binding and
                            // colors to restyle the chip on click.
                            sheet.styleFilterChip(chip, colors, sheet.selectedTags.contains(slug))
                            chip.setOnClickListener(FilterChipClickListener(sheet, slug, chipBinding, colors, 0))
                            chipGroup.addView(chipBinding.root)
                        }
                    }
                }
                Unit
            }

            4 -> {
                val fragment = target as CollectionFragment
                val binding = obj as BaseCollapsingBinding
                // The header is drawn from the argument binding, while the list and observers
                // below use the fragment's own binding field.
                binding.headerImage.loadImage(fragment.coverImage, 2131231598)
                fragment.applyCollectionColors()
                // The fragment's binding is read again here. If it is null, the list setup,
                // pagination and observers are skipped, while the header image, colors and loading
                // button are still applied.
                val binding1 = fragment.binding as BaseCollapsingBinding?
                if (binding1 != null) {
                    val list = binding1.itemList
                    list.setup(fragment.adapter, 1, null, 3, false)
                    fragment.attachPagination(list)
                }
                val binding2 = fragment.binding as BaseCollapsingBinding?
                if (binding2 != null) {
                    // The collection LiveData gets three handlers in a fixed order. The two
                    // CollectionResultHandler instances take the same binding and fragment in
                    // swapped order, with ActionLambda kind 11 between them.
                    AppUtils.observeResults(fragment, fragment.viewModel.collectionLiveData, CollectionResultHandler(binding2, fragment), ActionLambda(binding2, 11), CollectionResultHandler(fragment, binding2))
                }
                LoadingView.bindActionButton(binding.loadingView, CollectionAction(fragment, 2))
                Unit
            }

            5 -> {
                val fragment = target as CollectionsFragment
                val binding = obj as ToolbarListBinding
                val toolbar = binding.toolbar
                toolbar.bindFragment(fragment)
                // Back navigation uses CollectionsActions kind 1, and the loading view's button
                // below uses kind 2 on the same fragment.
                toolbar.setNavigationClickListener(CollectionsActions(fragment, 1))
                val list = binding.list
                list.setup(fragment.adapter, 1, null, 0, true)
                fragment.attachPagination(list)
                // CollectionsSearchObserver appears twice with the binding and fragment swapped,
                // around ActionLambda kind 12, mirroring the layout of kind 4.
                AppUtils.observeResults(fragment, fragment.viewModel.liveData, CollectionsSearchObserver(binding, fragment), ActionLambda(binding, 12), CollectionsSearchObserver(fragment, binding))
                LoadingView.bindActionButton(binding.loading, CollectionsActions(fragment, 2))
                Unit
            }

            6 -> {
                val fragment = target as DownloadedSeriesFragment
                val binding = obj as AppBarRecyclerBinding
                val toolbar = binding.toolBar
                toolbar.bindFragment(fragment)
                toolbar.setNavigationClickListener(DownloadedSeriesAction(fragment, 3))
                // This screen gets its adapter but no pagination call, unlike the other list
                // screens in this dispatcher.
                binding.recyclerView.setup(fragment.adapter, 1, null, 0, true)
                val loading = binding.loadingView
                // The loading view is put in LOADING before the observer is attached. It stays
                // there until a seriesEpisodes value reaches ActionDispatcher kind 6.
                loading.setState(EnumLoading.LOADING)
                // The fragment must be attached to a MainActivity. A null or different activity
                // throws at this cast, and again at each later cast.
                val activity = (fragment.activity as MainActivity)
                AppUtils.observeData(fragment, activity.downloadViewModel.seriesEpisodes) { ActionDispatcher(6, fragment, binding)(it) }
                val activity1 = (fragment.activity as MainActivity)
                // Assigning pendingAction replaces whatever action the activity held. Kinds 7 and
                // 9 overwrite the same field, so the most recently set up of these screens decides
                // what runs.
                activity1.pendingAction = { ActionLambda(binding, 14)() }
                Unit
            }

            7 -> {
                val fragment = target as NotificationsFragment
                val binding = obj as RefreshListBinding
                val toolbar = binding.toolBar
                toolbar.bindFragment(fragment)
                toolbar.setNavigationClickListener(NotificationsAction(fragment, 1))
                (binding.root.findViewById<View>(R.id.app_bar) as? ViewGroup)?.layoutTransition?.setAnimateParentHierarchy(false)
                val list = binding.recyclerView
                list.setup(fragment.notificationAdapter, 1, null, 0, true)
                fragment.attachPagination(list)
                val activity = (fragment.activity as MainActivity)
                // Navigation is switched off and the cast controller hidden on the host activity
                // while this screen is built.
                activity.canNavigate = false
                val activity1 = (fragment.activity as MainActivity)
                activity1.updateCastControllerVisibility(false)
                val activity2 = (fragment.activity as MainActivity)
                // pendingAction is replaced with a lambda that runs DeferredInstanceFactory kind
                // 22.
                activity2.pendingAction = { DeferredInstanceFactory(22)() }
                val binding1 = fragment.binding as RefreshListBinding?
                if (binding1 != null) {
                    val loadingView = binding1.loadingView
                    if (loadingView != null) {
                        LoadingView.bindActionButton(loadingView, NotificationsAction(fragment, 2))
                    }
                }
                val binding2 = fragment.binding as RefreshListBinding?
                if (binding2 != null) {
                    val refreshLayout = binding2.refreshLayout
                    // Pull-to-refresh is routed to ListenerDispatcher kind 21 on the fragment. A
                    // binding without a refresh layout gets no listener.
                    refreshLayout?.setOnRefreshListener(ListenerDispatcher(fragment, 21))
                }
                val binding3 = fragment.binding as RefreshListBinding?
                if (binding3 != null) {
                    AppUtils.observeResults(fragment, fragment.viewModel.notifications, NotificationsResultHandler(binding3, fragment), ActionLambda(binding3, 18), NotificationsResultHandler(fragment, binding3))
                }
                Unit
            }

            8 -> {
                // Both titles are written into the array before it is handed to ListenerDispatcher
                // kind 22, which becomes the mediator's tab strategy.
                val titles = arrayOfNulls<String>(2)
                val fragment = target as NotificationsViewpagerFragment
                val binding = obj as TabPagerBaseBinding
                binding.toolBar.bindFragment(fragment)
                val viewPager = binding.viewPager
                val tabLayout = binding.tabLayout
                titles[0] = fragment.getString(2132017882)
                titles[1] = fragment.getString(2132017892)
                // The adapter has to be set before attach(), because TabLayoutMediator.attach
                // throws IllegalStateException when the ViewPager2 has no adapter.
                viewPager.setAdapter(NotificationsOrdersPagerAdapter(fragment.parentFragmentManager, fragment.lifecycle))
                val strategy = ListenerDispatcher(titles, 22)
                val mediator = TabLayoutMediator(tabLayout, viewPager, strategy)
                // After attach() the tab layout follows the pager's pages and selection until the
                // mediator is detached.
                mediator.attach()
                Unit
            }

            9 -> {
                val fragment = target as SearchFragment
                val binding = obj as BaseListToolbarBinding
                val toolbar = binding.toolBar
                toolbar.bindFragment(fragment)
                // Back navigation uses SearchCaseSupplier kind 3. The search button below wraps
                // kind 4 in TaggedClickListener with tag 4 and the toolbar.
                toolbar.setNavigationClickListener(SearchCaseSupplier<Any?>(fragment, 3))
                val list = binding.recyclerView
                list.setup(fragment.adapter, 1, null, 3, false)
                fragment.attachPagination(list)
                val activity = (fragment.activity as MainActivity)
                activity.pendingAction = { ActionLambda(binding, 24)() }
                val searchAction = SearchCaseSupplier<Any?>(fragment, 4)
                toolbar.binding.search.setOnClickListener(TaggedClickListener(4, toolbar, searchAction))
                LoadingView.bindActionButton(binding.loading, CallbackDispatcher(13, binding, fragment))
                // Query text changes from the search bar go to SearchQueryListener, which holds
                // the fragment.
                toolbar.binding.searchBar.setOnQueryTextListener(SearchQueryListener(fragment))
                // Emitted values go to SearchCallback kind 0 and errors to kind 1. Both instances
                // are built with the same fragment and binding.
                fragment.withObserver(fragment.viewModelDelegate.searchLiveData, { SearchCallback(fragment, binding, 0)(it) }, onError = { SearchCallback(fragment, binding, 1)(it) })
                Unit
            }

            10 -> {
                val fragment = target as SeeMoreFragment
                val binding = obj as BaseListToolbarBinding
                val toolbar = binding.toolBar
                toolbar.bindFragment(fragment)
                toolbar.setNavigationClickListener(SeeMoreArgsSupplier(fragment, 5))
                val list = binding.recyclerView
                // args is used directly as the list adapter, so it must be a
                // HorizontalSectionAdapter. Any other type throws ClassCastException here.
                list.setup(fragment.args as HorizontalSectionAdapter, 1, null, 3, false)
                fragment.attachPagination(list)
                LoadingView.bindActionButton(binding.loading, CallbackDispatcher(14, binding, fragment))
                // Observation is tied to viewLifecycleOwner, so it ends when the fragment's view
                // is destroyed rather than the fragment itself. SeeMoreCallback kinds 0 and 1
                // receive the two outcomes.
                observeResult(fragment.viewLifecycleOwner, fragment.viewModelDelegate.liveData as LiveData<out Results<*>>, SeeMoreCallback(fragment, binding, 0), SeeMoreCallback(fragment, binding, 1))
                Unit
            }

            11 -> {
                val fragment = target as SubCategoriesFragment
                val binding = obj as RefreshListBinding2
                val toolbarView = binding.toolBarView
                toolbarView.bindFragment(fragment)
                toolbarView.setNavigationClickListener(SubCategoriesProvider(fragment, 3))
                toolbarView.setTitle(fragment.getString(R.string.str_category))
                val loadingView = binding.loadingView
                loadingView.setState(EnumLoading.LOADING)
                // The adapter comes from lazyListener's value, which must be a SectionsAdapter,
                // and no pagination is attached to this list.
                binding.recyclerView.setup(fragment.lazyListener.value as SectionsAdapter, 1, null, 0, false)
                val refreshLayout = binding.refreshLayout
                refreshLayout.setOnRefreshListener(ListenerDispatcher(fragment, 24))
                val appBarLayout = binding.appBarLayout
                // The refresh layout is linked to the app bar through bindRefreshToAppBar after
                // its listener, ListenerDispatcher kind 24, is set.
                refreshLayout.bindRefreshToAppBar(appBarLayout)
                val discoverViewModel = fragment.discoverViewModelDelegate
                // The observer is registered before fetchSubCategory runs, so the state that fetch
                // produces finds handlers already attached. observeState gets
                // SubCategoriesResultHandler kind 0, an empty lambda, then kind 1. The fetch id is
                // lazyBinding's value, which must be a Number and is truncated with toInt.
                observeState(fragment, (discoverViewModel.value as DiscoverViewModel).subCategory, SubCategoriesResultHandler(binding, fragment, 0), {}, SubCategoriesResultHandler(binding, fragment, 1))
                (discoverViewModel.value as DiscoverViewModel).fetchSubCategory((fragment.lazyBinding.value as Number).toInt())
                LoadingView.bindActionButton(loadingView, CallbackDispatcher(15, binding, fragment))
                Unit
            }

            12 -> {
                val fragment = target as WatchPartyRoomsFragment
                val binding = obj as BaseListToolbarBinding
                val list = binding.recyclerView
                val toolbar = binding.toolBar
                toolbar.bindFragment(fragment)
                val arguments = fragment.arguments
                val string = arguments?.getString("SECTION_TITLE")
                // Without a non-blank section title the scope's default title is shown
                val title = if (string != null && !string.isBlank()) {
                    string
                } else {
                    // Only ordinals 0 and 1 map to a string. A scope with any other ordinal throws
                    // NoWhenBranchMatchedException. For example, a SECTION_TITLE of two spaces is
                    // blank, so a scope with ordinal 1 shows string 2132018118.
                    val i = when (fragment.scope.ordinal) {
                        0 -> 2132018130
                        1 -> 2132018118
                        else -> throw NoWhenBranchMatchedException()
                    }
                    fragment.getString(i)
                }
                toolbar.setTitle(title)
                toolbar.setNavigationClickListener(WatchPartyRoomsAction(fragment, 1))
                list.setup(fragment.roomsAdapter.value as WatchPartyAdapter, 1, null, 3, false)
                fragment.attachPagination(list)
                LoadingView.bindActionButton(binding.loading, CallbackDispatcher(16, binding, fragment))
                // Successful values are passed on with !!, so a null rooms value throws
                // NullPointerException inside the observer. Errors go to
                // WatchPartyRoomsResultHandler kind 1.
                fragment.withObserver(fragment.viewModelDelegate.rooms, { WatchPartyRoomsResultHandler(fragment, binding, 0)(it!!) }, onError = WatchPartyRoomsResultHandler(fragment, binding, 1))
                Unit
            }

            13 -> {
                val holder = target as PlayerStateHandler
                val show = obj as SubtitlesOptions
                // Kinds 13 and 15 have identical bodies, both passing SubtitlesOptions to the same
                // handler. Kind 14 differs only in passing a Uri.
                holder.invoke(show)
                Unit
            }

            14 -> {
                val holder = target as PlayerStateHandler
                val show = obj as Uri
                holder.invoke(show)
                Unit
            }

            15 -> {
                val holder = target as PlayerStateHandler
                val show = obj as SubtitlesOptions
                holder.invoke(show)
                Unit
            }

            16 -> {
                val viewModel = target as WatchPartyChatViewModel
                val data = obj as WatchPartyChatMessage
                // Writing the value replaces any message stored earlier. Observers of replyingTo
                // then receive this message.
                viewModel.replyingTo.value = data
                Unit
            }

            17 -> {
                val fragment = target as MoviesPublicFragment
                val binding = obj as RecyclerViewHolderBinding
                val list = binding.list
                // A new adapter is built on every call and stored on the fragment before the list
                // uses it. Kind 19 repeats this body with handler kind 1 and the shows list.
                fragment.publicAdapter = SubtitleAdapter(PublicItemHandler(binding, 0), 0)
                val drawable = ContextCompat.getDrawable(binding.root.context, 2131231482)
                // If the divider drawable cannot be loaded, neither the decoration nor the adapter
                // is attached to the list, yet the items are still set on the adapter.
                if (drawable != null) {
                    list.addItemDecoration(DividerDecoration(drawable))
                    list.setup(fragment.publicAdapter, 1, null, 0, true)
                }
                fragment.publicAdapter.setItems(TitleCatalog.movies)
                Unit
            }

            18 -> {
                val fragment = target as PostPublicFragment
                val binding = obj as BaseDetailBinding
                // Every field reads TitleCatalog.spotlight through a safe call, so with no
                // spotlight the text views receive null or the fixed suffixes below.
                binding.titleView.setTextSafe(TitleCatalog.spotlight?.title)
                // Concatenation turns a missing length into text: with no spotlight this reads
                // "Length : null", while a length of 120 gives "Length : 120".
                binding.runtimeView.setTextSafe("Length : " + TitleCatalog.spotlight?.length)
                // A missing rating becomes an empty string, leaving only a newline and IMDB. A
                // rating of "7.8" shows 7.8 on one line and IMDB under it.
                binding.ratingView.setTextSafe((TitleCatalog.spotlight?.rating ?: "") + "\nIMDB")
                binding.backdropView.loadImage(TitleCatalog.spotlight?.background, 2131231598)
                binding.overView.setTextSafe(TitleCatalog.spotlight?.description)
                binding.genreView.setTextSafe(TitleCatalog.spotlight?.genres)
                // The action button is handled by ClickDispatcher kind 3 holding the fragment.
                binding.actionButton.setOnClickListener(ClickDispatcher(fragment, 3))
                Unit
            }

            19 -> {
                val fragment = target as SeriesPublicFragment
                val binding = obj as RecyclerViewHolderBinding
                val list = binding.list
                fragment.publicAdapter = SubtitleAdapter(PublicItemHandler(binding, 1), 0)
                val drawable = ContextCompat.getDrawable(binding.root.context, 2131231482)
                if (drawable != null) {
                    list.addItemDecoration(DividerDecoration(drawable))
                    list.setup(fragment.publicAdapter, 1, null, 0, true)
                }
                fragment.publicAdapter.setItems(TitleCatalog.shows)
                Unit
            }

            20 -> {
                // Identity, not equality, is tested. An argument that is the target itself yields
                // "(this Collection)", the same marker the standard collection toString uses for
                // self-references. Any other argument uses toString, which gives "null" for null.
                if (obj === target) {
                    "(this Collection)"
                } else {
                    obj.toString()
                }
            }

            28 -> {
                val adapter = target as ShowGridAdapter
                val show = obj as Show
                // The show is handed to the adapter's onShowClick function unchanged, so the click
                // behavior is whatever that adapter was built with.
                adapter.onShowClick.invoke(show)
                Unit
            }

            // Kinds 21-27 and 29 ran navigation, room and serialization internals; no project code
            // builds them.
            else -> Unit
        }
    }
}
