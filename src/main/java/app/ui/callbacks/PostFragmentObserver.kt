/*
 * Reacts to download, error and view-creation events for PostFragment, with caseIndex choosing the
 * branch invoke runs. Case 3 binds a new CastPlayerBinding: it moves the top bar below the status
 * bar, wires clicks and the loading view, and registers observers that include three more
 * instances of this class. Through those instances, case 1 applies download status and case 2
 * applies download progress to the matching sectionsAdapter item, while cases 0 and 4 end the busy
 * state that PostFragmentLambda case 1 starts.
 */
package app.ui.callbacks

import allcast.AllCast
import androidx.constraintlayout.widget.ConstraintLayout
import app.animation.ActionClickListener
import config.AppConfig
import co.torvotro.cinema.utilities.setup
import app.player.callbacks.ActionLambda
import app.player.callbacks.CallbackDispatcher
import app.ui.ResultCallback2
import app.ui.binding.CastPlayerBinding
import co.torvotro.cinema.model.data_models.response_models.Download
import co.torvotro.cinema.model.data_models.response_models.ErrorObj
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.utilities.EnumPost
import co.torvotro.cinema.view.LoadingView
import co.torvotro.cinema.view.activities.MainActivity
import co.torvotro.cinema.view.adapters.NotifyItemChangedRunnable
import co.torvotro.cinema.view.adapters.SectionUpdateRunnable
import co.torvotro.cinema.view.fragments.PostFragment

class PostFragmentObserver(
    private val fragment: PostFragment,
    private val caseIndex: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any {
        when (caseIndex) {
            0 -> {
                val errorObj = p1 as ErrorObj
                // Reached through PostFragmentObserver(fragment, 0) on downloadRequest; it runs
                // the same reset as the final branch.
                fragment.isProcessing = false
                fragment.lazyInitial.dismissDialog()
            }
            1 -> {
                val episode = p1 as Download
                val adapter = fragment.sectionsAdapter
                val postInfo = fragment.post
                val items = adapter.items
                // The post type decides how the section is found: a movie has one postInfo section
                // matched by episode id, and a series has a section whose id equals the episode
                // id.
                when (EnumPost.type(postInfo?.postInfo?.type)) {
                    EnumPost.MOVIE -> {
                        items.firstOrNull { it.sectionType == "postInfo" }?.let { section ->
                            if (episode.episodeId != null && section.postInfo?.episodeId == episode.episodeId) {
                                section.postInfo?.downloadStatus = episode.status
                                // The refresh is queued with post on the adapter's recyclerView
                                // instead of running inside this callback; position 1 is refreshed
                                // for the movie's postInfo section.
                                adapter.recyclerView.post(NotifyItemChangedRunnable(adapter, 1))
                            }
                        }
                    }
                    EnumPost.SERIES -> {
                        items.find { it.id == episode.episodeId }?.let { section ->
                            section.downloadStatus = episode.status
                            // The series branch passes the section itself and 2 to
                            // SectionUpdateRunnable, instead of refreshing by position as the
                            // movie branch does.
                            adapter.recyclerView.post(SectionUpdateRunnable(adapter, section, 2))
                        }
                    }
                    else -> {}
                }
            }
            2 -> {
                val episode = p1 as Download
                val adapter = fragment.sectionsAdapter
                // Progress is applied to movie posts only; for series posts the event is dropped
                // here.
                val isMovie = EnumPost.type(fragment.post?.postInfo?.type) == EnumPost.MOVIE
                if (isMovie) {
                    adapter.items.firstOrNull { it.sectionType == "postInfo" }?.let { section ->
                        if (episode.episodeId != null && section.postInfo?.episodeId == episode.episodeId) {
                            section.postInfo?.downloadStatus = episode.status
                            // Status and both byte counts come from the same event: downloadedSize
                            // 25 and fileSize 100 set downloadedBytes 25 and totalBytes 100.
                            section.postInfo?.downloadedBytes = episode.downloadedSize
                            section.postInfo?.totalBytes = episode.fileSize
                            adapter.recyclerView.post(SectionUpdateRunnable(adapter, section, 1))
                        }
                    }
                }
            }
            3 -> {
                val view = p1 as CastPlayerBinding
                val castButton = view.castButton
                // Push the top bar views below the status bar
                val backButtonParams =
                    (fragment.binding as CastPlayerBinding?)?.backButton?.layoutParams as ConstraintLayout.LayoutParams
                // Each top margin is the status bar height plus 8 dp: with statusBarHeight 72 and
                // dpToPxInt returning 24, it is 96. The existing params object is edited in place.
                backButtonParams.topMargin = AppConfig.statusBarHeight + AppUtils.dpToPxInt(fragment.requireContext(), 8)
                backButtonParams.leftMargin = AppUtils.dpToPxInt(fragment.requireContext(), 8)
                backButtonParams.rightMargin = AppUtils.dpToPxInt(fragment.requireContext(), 8)
                val castButtonParams =
                    (fragment.binding as CastPlayerBinding?)?.castButton?.layoutParams as ConstraintLayout.LayoutParams
                castButtonParams.topMargin = AppConfig.statusBarHeight + AppUtils.dpToPxInt(fragment.requireContext(), 8)
                castButtonParams.leftMargin = AppUtils.dpToPxInt(fragment.requireContext(), 8)
                castButtonParams.rightMargin = AppUtils.dpToPxInt(fragment.requireContext(), 8)
                val logoImageParams =
                    (fragment.binding as CastPlayerBinding?)?.logoImage?.layoutParams as ConstraintLayout.LayoutParams
                logoImageParams.topMargin = AppConfig.statusBarHeight + AppUtils.dpToPxInt(fragment.requireContext(), 8)
                logoImageParams.marginStart = AppUtils.dpToPxInt(fragment.requireContext(), 8)
                // The logo gets only a start inset; its end margin is 0.
                logoImageParams.marginEnd = AppUtils.dpToPxInt(fragment.requireContext(), 0)

                // This is null when there are no arguments and 0 when POST_SEASON is absent.
                fragment.selectedSeasonId = fragment.arguments?.getInt("POST_SEASON", 0)

                view.rvSections.setup(fragment.sectionsAdapter, 1, null, 0, false)
                view.backButton.setOnClickListener(PostFragmentClickListener(fragment, 1))
                view.logoImage.setOnClickListener(PostFragmentClickListener(fragment, 0))
                LoadingView.bindActionButton(view.loadingView, CallbackDispatcher(12, view, fragment))

                fragment.resetPagination()
                fragment.observeResults(
                    fragment.viewModel.postResult,
                    PostFragmentCallback(view, fragment, 1),
                    ActionLambda(view, 22),
                    PostErrorHandler(view, 0)
                )
                fragment.observeListing(fragment.viewModel.updateResult, ResultCallback2(10), PostFragmentCallback(view, fragment, 2))
                fragment.observeListing(fragment.viewModel.secondaryUpdateResult, ResultCallback2(11), PostFragmentCallback(view, fragment, 3))
                fragment.observeListing(fragment.viewModel.contentResult, PostFragmentCallback(view, fragment, 4), PostErrorHandler(view, 1))
                // PostFragmentLambda case 1 sets the busy flag and shows the dialog, and
                // PostFragmentObserver cases 4 and 0 both run the same reset.
                fragment.observeResults(
                    (fragment.activity as MainActivity).downloadViewModel.downloadRequest,
                    PostFragmentObserver(fragment, 4),
                    PostFragmentLambda(fragment, 1),
                    PostFragmentObserver(fragment, 0)
                )
                // Status events go to case 1 of this class and progress events to case 2; each one
                // edits sectionsAdapter items in place.
                fragment.observeListing((fragment.activity as MainActivity).downloadViewModel.downloadStatus, PostFragmentObserver(fragment, 1))
                fragment.observeData((fragment.activity as MainActivity).downloadViewModel.downloadProgress, PostFragmentObserver(fragment, 2))
                castButton.disconnectCast(fragment)
                castButton.refreshIcon()
                castButton.binding.castIcon.setOnClickListener(ActionClickListener(castButton, 10))
                (fragment.lazyDefault as AllCast).isConnectedListener(3000L, PostFragmentCallback(view, fragment, 0))
            }
            else -> {
                // Reached through PostFragmentObserver(fragment, 4) on downloadRequest; it runs
                // the same reset as case 0, with its argument cast to Download.
                val errorObj = p1 as Download
                fragment.isProcessing = false
                fragment.lazyInitial.dismissDialog()
            }
        }
        return Unit
    }
}
