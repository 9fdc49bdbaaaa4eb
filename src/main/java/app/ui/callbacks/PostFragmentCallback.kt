/*
 * A function object picks one of five branches by the caseIndex fixed at construction, and invoke
 * casts its untyped argument to the type that branch expects: Boolean, Post or ErrorObj. A payload
 * of the wrong type throws ClassCastException. Post branches push the post into the fragment and
 * its sections adapter while setting the loading view's state. Error branches show a snackbar and,
 * for one error code, open the authentication screen.
 */
package app.ui.callbacks

import co.torvotro.cinema.utilities.toUserProfile

import android.os.Bundle
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.ErrorObj
import co.torvotro.cinema.model.data_models.response_models.Post
import co.torvotro.cinema.utilities.EnumLoading
import co.torvotro.cinema.utilities.EnumPost
import co.torvotro.cinema.utilities.UserSession
import unnamed.showSnackbar
import co.torvotro.cinema.view.activities.BaseActivity
import co.torvotro.cinema.view.activities.MainActivity
import co.torvotro.cinema.view.fragments.BaseFragment
import co.torvotro.cinema.view.fragments.PostFragment
import app.player.callbacks.ActionDispatcher
import app.ui.AuthRoute
import app.ui.binding.CastPlayerBinding

/** PostFragment callback branches. */
class PostFragmentCallback(
    val binding: CastPlayerBinding,
    val fragment: PostFragment,
    val caseIndex: Int,
) : (Any?) -> Any? {
    /**
     * Any caseIndex other than 0 to 3, negatives included, takes the else branch.
     */
    override fun invoke(p1: Any?): Any? =
        when (caseIndex) {
            // This branch returns the result of isActivityUnavailable, while every other branch
            // returns Unit.
            0 -> {
                val mediaIsLoaded = p1 as Boolean
                val DEFAULT_POSITION = PostFragment.DEFAULT_POSITION
                binding.castButton.d()
                fragment.isActivityUnavailable()
            }
            1 -> {
                val pay = p1 as Post
                val DEFAULT_POSITION = PostFragment.DEFAULT_POSITION
                // LOADING is set before the adapter is cleared and SUCCESS only after sections are
                // added, so if bindPost throws, the view stays LOADING.
                binding.loadingView.setState(EnumLoading.LOADING)
                fragment.currentPost = pay
                fragment.bindPost(pay)
                // Clearing first makes a reload replace the sections rather than append to them.
                fragment.sectionsAdapter.reset()
                fragment.sectionsAdapter.addSections(pay.sections)
                binding.loadingView.setState(EnumLoading.SUCCESS)
                val episodeId = pay.postInfo?.episodeId
                // An episode is loaded only for a MOVIE post with a non-null episodeId, and the
                // safe cast skips it when the host is not a MainActivity.
                if (EnumPost.type(pay.postInfo?.type) == EnumPost.MOVIE && episodeId != null) {
                    (fragment.activity as? MainActivity)?.downloadViewModel?.loadEpisode(
                        episodeId,
                        ActionDispatcher(7, fragment, episodeId),
                    )
                }
                Unit
            }
            2 -> {
                val pay = p1 as ErrorObj
                val DEFAULT_POSITION = PostFragment.DEFAULT_POSITION
                val adapter = binding.recyclerView.adapter
                adapter?.notifyItemChanged(0)
                // This hard cast throws if the fragment's activity is null or not a MainActivity.
                val bottomNavigation = (fragment.activity as MainActivity).binding.bottomNavigation
                val errorMsg =
                    pay.errors?.firstOrNull()?.message ?: fragment.getString(R.string.failed_try_again)
                bottomNavigation.showSnackbar(errorMsg, 2131099818)
                // Only the first error's code is checked, so an AUTH_81 at a later index opens
                // nothing.
                if (pay.errors?.firstOrNull()?.code == "AUTH_81") {
                    val authFragment =
                        BaseFragment.getFragment(AuthRoute).apply {
                            arguments =
                                Bundle().apply {
                                    // With no current user, null is stored under the USER key.
                                    putParcelable("USER", (UserSession.currentUser()?.let { it.toUserProfile() }))
                                }
                        }
                    (fragment.callback as BaseActivity?)?.openFragment(authFragment)
                }
                Unit
            }
            // Handles the ErrorObj exactly as the previous branch does.
            3 -> {
                val pay = p1 as ErrorObj
                val DEFAULT_POSITION = PostFragment.DEFAULT_POSITION
                val adapter = binding.recyclerView.adapter
                adapter?.notifyItemChanged(0)
                val bottomNavigation = (fragment.activity as MainActivity).binding.bottomNavigation
                val errorMsg =
                    pay.errors?.firstOrNull()?.message ?: fragment.getString(R.string.failed_try_again)
                bottomNavigation.showSnackbar(errorMsg, 2131099818)
                if (pay.errors?.firstOrNull()?.code == "AUTH_81") {
                    val authFragment =
                        BaseFragment.getFragment(AuthRoute).apply {
                            arguments =
                                Bundle().apply {
                                    putParcelable("USER", (UserSession.currentUser()?.let { it.toUserProfile() }))
                                }
                        }
                    (fragment.callback as BaseActivity?)?.openFragment(authFragment)
                }
                Unit
            }
            else -> {
                // Nothing is reset here, so the sections are appended to those already in the
                // adapter.
                val pay = p1 as Post
                val DEFAULT_POSITION = PostFragment.DEFAULT_POSITION
                binding.loadingView.setState(EnumLoading.SUCCESS)
                fragment.bindPost(pay)
                fragment.sectionsAdapter.addSections(pay.sections)
                Unit
            }
        }
}
