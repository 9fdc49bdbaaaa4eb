/*
 * Routes a view click to one action chosen by kind. Kind 0 toggles the watch-party chat panel: it
 * hides an open panel, or opens it, hides the badge, marks chat open and zeroes unread. Other
 * kinds call a lambda, clear the chat messages, open the spotlight URL, navigate, run an adapter
 * footer callback, or close the profiles sheet and show the profiles screen. Kind 4 and unlisted
 * kinds do nothing.
 */
package app.player

import unnamed.makeGone
import unnamed.makeVisible
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import app.catalog.TitleCatalog
import app.ui.FragmentKey
import app.ui.callbacks.ActivityHost
import co.torvotro.cinema.view.activities.BaseActivity
import co.torvotro.cinema.view.adapters.AddShowToListAdapter
import co.torvotro.cinema.view.adapters.ProfilesAdapter
import co.torvotro.cinema.view.dialogs.ProfilesBottomSheet
import co.torvotro.cinema.view.fragments.BaseFragment
import co.torvotro.cinema.view.player.WatchPartyChatController
import co.torvotro.cinema.view.player.WatchPartyChatPanel
import co.torvotro.cinema.view.public_app.PostPublicFragment
import co.torvotro.cinema.view_model.WatchPartyChatViewModel

/**
 * kind picks both the click action and the type target is cast to. A kind that does not match the
 * target's real type throws ClassCastException on click. Kinds no project code builds, whose
 * bodies reached media-router and Facebook dialog internals, are left out.
 */
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val chatPanel: WatchPartyChatPanel = (target as WatchPartyChatController).binding.playerChat
                // Returning here keeps the open branch below from running right after the hide.
                if (chatPanel.visibility == View.VISIBLE) {
                    (target as WatchPartyChatController).hidePanel()
                    return
                }
                // Zeroing unreadCountMutable while isChatOpen is set keeps ChatCallback kind 2
                // from bringing the badge back.
                chatPanel.makeVisible()
                (target as WatchPartyChatController).binding.text4.makeGone()
                (target as WatchPartyChatController).viewModel.isChatOpen = true
                (target as WatchPartyChatController).viewModel.unreadCountMutable.value = 0
            }

            1 -> {
                (target as () -> Unit).invoke()
            }

            // messages must really be a MutableLiveData; setting it to null clears the list for
            // its observers.
            2 -> {
                ((target as WatchPartyChatViewModel).messages as MutableLiveData).value = null
            }

            3 -> {
                // The URL is read at click time, so it follows the current TitleCatalog.spotlight.
                val uri = Uri.parse(
                    TitleCatalog.spotlight?.url
                )
                (target as PostPublicFragment)
                    .startActivity(Intent("android.intent.action.VIEW", uri))
            }

            // The nav controller is found from the clicked view, so that view must sit inside a
            // navigation host.
            5 -> Navigation.findNavController(view).navigate(target as NavDirections)

            6 -> {
                (target as AddShowToListAdapter).onFooterClick.invoke()
            }

            7 -> {
                // Kind 7 needs the adapter's listener to be the ProfilesBottomSheet; any other
                // listener throws ClassCastException.
                val listener = (target as ProfilesAdapter).listener as ProfilesBottomSheet

                // The sheet is hidden first, but its parentFragment and activity are still read
                // afterwards to place the new screen.
                listener.hidePanel()

                val fragment =
                    BaseFragment.getFragment(FragmentKey.PROFILES)
                // The profiles fragment is given an empty Bundle, so it starts with no arguments.
                fragment.arguments = Bundle()

                val bf = listener.parentFragment as? BaseFragment<*>
                val cb = bf?.callback
                // The parent fragment's callback is preferred and must be a BaseActivity. If there
                // is no callback, the sheet's own activity is used only when it implements
                // ActivityHost; otherwise nothing is shown.
                when {
                    cb != null -> (cb as BaseActivity).showFragment(fragment)
                    else -> {
                        listener.activity?.let { act ->
                            if (act is ActivityHost)
                                (act as BaseActivity).showFragment(fragment)
                        }
                    }
                }
            }
        }
    }
}
