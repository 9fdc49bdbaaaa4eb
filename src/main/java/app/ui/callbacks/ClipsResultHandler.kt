/*
 * Applies the results of the clips screen's requests to ClipsFragment, and kind decides what p1
 * must be. Kind 0 is an ErrorObj that closes deleteDialog, 1 is a UserClips list and 3 is a
 * ClipsFeed. Kind 2 and any other kind are ErrorObj load failures. Kinds 1 to 3 and the fallback
 * all clear clipsViewModel.isLoading, and kinds 1 and 3 also clear isInitialLoad.
 */
package app.ui.callbacks

import unnamed.showSnackbar

import android.content.Intent
import co.torvotro.cinema.view.dialogs.LoadingDialog as LoadingOverlay
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Clip
import co.torvotro.cinema.model.data_models.response_models.ClipsFeed
import co.torvotro.cinema.model.data_models.response_models.ErrorObj
import co.torvotro.cinema.model.data_models.response_models.UserClips
import co.torvotro.cinema.utilities.EnumLoading
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.view.activities.AuthActivity
import co.torvotro.cinema.view.fragments.ClipsFragment

class ClipsResultHandler(val fragment: ClipsFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val its = p1 as ErrorObj
                (fragment.deleteDialog as LoadingOverlay).dismissDialog()

                // The snackbar shows the first error's message, and the call is skipped while
                // binding is null.
                fragment.binding?.root?.showSnackbar(
                    text = its.errors?.firstOrNull()?.message.toString(),
                    color = R.color.colorWarning
                )
            }

            1 -> {
                val its = p1 as UserClips
                fragment.binding?.loadingView?.setState(EnumLoading.SUCCESS)
                fragment.clipsViewModel.isLoading = false
                fragment.isInitialLoad = false

                // A null clip list leaves the loading view in SUCCESS with nothing new shown.
                its.clips?.let {
                    fragment.showClips(it)
                }
            }

            2 -> {
                val its = p1 as ErrorObj
                fragment.clipsViewModel.isLoading = false

                // An authorization failure sends the user to AuthActivity and ends the session
                // instead of showing an error state. Other statuses go straight to the loading
                // view.
                if (its.loadingStatus == EnumLoading.AUTHORIZATION) {
                    fragment.requireContext().apply {
                        startActivity(
                            Intent(this, AuthActivity::class.java)
                        )
                    }
                    UserSession.logout()
                } else {
                    fragment.binding?.loadingView?.setState(its.loadingStatus)
                }
            }

            3 -> {
                val feed = p1 as ClipsFeed
                fragment.clipsViewModel.isLoading = false
                fragment.isInitialLoad = false

                val clips = feed.clips
                if (clips != null && clips.isNotEmpty()) {
                    fragment.binding?.loadingView?.setState(EnumLoading.SUCCESS)

                    // A pending clipId means the selected clip must come first. Both pending
                    // fields are cleared afterwards, so later feed results take the other
                    // branches.
                    if (fragment.clipId != null) {
                        val clickedClip = fragment.clip

                        if (clickedClip != null) {
                            // Put the selected clip first, then the rest of the feed
                            val clickedClipFromApi =
                                clips.firstOrNull { it.id == clickedClip.id }

                            // For example, feed [A, B, C] with B clicked gives [B, A, C], using
                            // the feed's copy of B. If B is missing from the feed, [A, C] becomes
                            // [B, A, C] with the locally held B.
                            val reorderedClips = arrayListOf<Clip>()

                            reorderedClips.add(clickedClipFromApi ?: clickedClip)

                            reorderedClips.addAll(clips.filter { it.id != clickedClip.id })

                            fragment.updateClips(reorderedClips)
                        } else {
                            fragment.updateClips(clips)
                        }

                        // Reset pending state
                        fragment.clipId = null
                        fragment.clip = null
                    } else if (fragment.clipsViewModel.feedPage != null) {
                        fragment.updateClips(clips)

                        fragment.clipsViewModel.feedPage = null
                    } else {
                        fragment.showClips(clips)
                    }
                } else {
                    // Handle empty state
                    if (fragment.feedAdapter == null) {
                        // NO_CLIPS appears only before any adapter exists. Once clips are on
                        // screen, an empty result leaves them as they are.
                        fragment.binding?.loadingView?.setState(EnumLoading.NO_CLIPS)
                    }
                }
            }

            else -> {
                val its = p1 as ErrorObj
                fragment.clipsViewModel.isLoading = false

                // Unlike kind 2, an authorization failure here also requests the feed again right
                // after logout, passing the pending clipId.
                if (its.loadingStatus == EnumLoading.AUTHORIZATION) {
                    fragment.requireContext().apply {
                        startActivity(Intent(this, AuthActivity::class.java))
                    }
                    UserSession.logout()
                    fragment.clipsViewModel.getFeedClips(fragment.clipId)
                } else {
                    fragment.binding?.loadingView?.setState(its.loadingStatus)
                }
            }
        }
    }
}
