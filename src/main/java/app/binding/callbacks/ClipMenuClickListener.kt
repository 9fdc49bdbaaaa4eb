/*
 * Routes taps on the clip overlay to ClipView by actionType: comments and user profile open
 * through handleClick with a BaseClick, and the other types show the more-options sheet from the
 * lazy value, skip the clip, open the external action link, expand or collapse the caption, or
 * share. Sharing needs a JWT entry in Hawk and otherwise opens AuthActivity. Types 6 and above all
 * open the clip owner's profile.
 */
package app.binding.callbacks

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.URLUtil
import android.widget.TextView
import co.torvotro.cinema.model.data_models.response_models.BaseClick
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.utilities.shareClip
import co.torvotro.cinema.view.activities.AuthActivity
import co.torvotro.cinema.view.clips.ClipView
import co.torvotro.cinema.view.fragments.ClipMoreOptionsBottomSheetFragment
import com.orhanobut.hawk.Hawk
import unnamed.makeGone
import unnamed.makeVisible
import unnamed.showSnackbar

/**
 * Click handler for the clip overlay controls; the action type selects which control was clicked.
 */
class ClipMenuClickListener(private val clipView: ClipView, private val actionType: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                // A clip without an id still sends a click, with id 0.
                clipView.handleClick(BaseClick(clipView.clip?.id?.toInt() ?: 0, type = "clipsComments"))
            }

            1 -> {
                // The lazy value must already be a ClipMoreOptionsBottomSheetFragment, or this
                // cast throws ClassCastException.
                val fragment = clipView.lazyMediaItemFactory.value as ClipMoreOptionsBottomSheetFragment
                fragment.showDialog(clipView.parentFragmentManager)
            }

            2 -> {
                clipView.skipClip()
            }

            3 -> {
                // takeIf drops an action URL that URLUtil rejects, which leads to the snackbar
                // instead of a browser intent.
                val actionUrl = clipView.clip?.actionUrl?.takeIf { URLUtil.isValidUrl(it) }
                if (actionUrl != null) {
                    val user = UserSession.getUser()
                    val userId = user?.id
                    val deviceId = UserSession.getAndroidId()
                    // The device and user ids are added as query parameters appended to the action
                    // URL as given.
                    val url =
                        StringBuilder(actionUrl).append("?device_id=$deviceId").append("&user_id=$userId")
                            .toString()
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    clipView.context?.startActivity(intent)
                } else {
                    clipView.view?.showSnackbar(clipView.getString(2132017672))
                }
            }

            4 -> {
                val textView = v as TextView
                // maxLines acts as the expanded flag: one line means collapsed, so the tap expands
                // through a posted ClipTextExpandRunnable and shows the divider; any other value
                // collapses back to one line and hides it.
                if (textView.maxLines == 1) {
                    textView.post(ClipTextExpandRunnable(v, 0));
                    val binding = clipView.binding
                    binding?.dividerView?.makeVisible();
                } else {
                    textView.maxLines = 1;
                    val binding = clipView.binding
                    binding?.dividerView?.makeGone();
                }
            }

            5 -> {
                if (Hawk.contains("JWT")) {
                    clipView.context?.shareClip(clipView.clip?.id)
                } else {
                    val context = clipView.requireContext()
                    context.startActivity(Intent(context, AuthActivity::class.java))
                }
            }

            6 -> {
                val clipsUser = clipView.clip?.user;
                clipsUser?.id?.let { clipView.handleClick(BaseClick(it.toInt(), type = "USER_PROFILE")) };
            }

            else -> {
                val clipsUser2 = clipView.clip?.user;
                clipsUser2?.id?.let { clipView.handleClick(BaseClick(it.toInt(), type = "USER_PROFILE")) }
            }
        }
    }
}
