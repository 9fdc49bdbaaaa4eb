/*
 * Routes clicks for many screens through one View.OnClickListener, using the integer kind to pick
 * a branch. Each branch casts host and payload to the types it expects, then does that screen's
 * action. Actions include forwarding a model to an adapter callback, updating a bottom sheet's
 * selection and dismissing it, validating a form before calling a view model, and opening a
 * fragment or activity. The listener keeps no state of its own; it reads and writes state owned by
 * host and payload, such as a sheet's option list or a view model's last send time. Whoever builds
 * the listener must pair each kind with the types its branch casts to, and any kind without its
 * own branch falls to the friends-favorites card handler.
 */
package E2

import app.ui.FragmentKey
import app.player.callbacks.ActionLambda
import app.player.callbacks.CallbackDispatcher2 as BiCallbackDispatcher
import app.player.callbacks.CallbackDispatcher
import app.player.callbacks.PlayerActivityAction
import app.binding.callbacks.LambdaDispatcher
import app.ui.callbacks.OrdersResultHandler
import app.catalog.SubtitleAdapter as PublicDataAdapter
import app.ui.callbacks.ActivityHost

import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimatedVectorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import android.widget.RadioButton

import androidx.core.view.children
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import co.torvotro.cinema.model.data_models.dto_models.CommentDto
import co.torvotro.cinema.model.data_models.dto_models.LoginDto
import co.torvotro.cinema.model.data_models.dto_models.ReportDto
import co.torvotro.cinema.model.data_models.response_models.BaseClick
import co.torvotro.cinema.model.data_models.response_models.Data
import co.torvotro.cinema.model.data_models.response_models.FollowersAndFollowingInfo
import co.torvotro.cinema.model.data_models.response_models.PublicData
import co.torvotro.cinema.model.data_models.response_models.Section
import co.torvotro.cinema.model.data_models.response_models.Show
import co.torvotro.cinema.model.data_models.response_models.feedback.FeedbackPost
import co.torvotro.cinema.model.data_models.response_models.feedback.FeedbackResponseOriginal
import co.torvotro.cinema.model.networking.WatchPartyChatManager
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyChatSendAck
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.utilities.EnumLoading
import co.torvotro.cinema.utilities.toBaseClick
import co.torvotro.cinema.view.LoadingView
import co.torvotro.cinema.view.activities.AuthActivity
import co.torvotro.cinema.view.activities.BaseActivity
import co.torvotro.cinema.view.adapters.CardListAdapter
import co.torvotro.cinema.view.adapters.ClickCallback
import co.torvotro.cinema.view.adapters.ListAdapter as FollowersAdapter
import co.torvotro.cinema.view.cards.ToolBarView
import co.torvotro.cinema.view.dialogs.GeneralSelectorBottomSheet
import co.torvotro.cinema.view.dialogs.JoinWatchPartyBottomSheet
import co.torvotro.cinema.view.dialogs.OrderBottomSheet
import co.torvotro.cinema.view.dialogs.ParentalAccessBottomSheet
import co.torvotro.cinema.view.dialogs.PlaybackSpeedBottomSheet
import co.torvotro.cinema.view.dialogs.QualityBottomSheet
import co.torvotro.cinema.view.dialogs.ReportsBottomSheet
import co.torvotro.cinema.view.dialogs.feedback.FeedbackReactionPickerBottomSheet
import co.torvotro.cinema.view.fragments.BaseFragment
import co.torvotro.cinema.view.fragments.CommentsFragment
import co.torvotro.cinema.view.fragments.ForgetPasswordFragment
import co.torvotro.cinema.view.fragments.FriendsFavoritesFragment
import co.torvotro.cinema.view.fragments.LoginFragment
import co.torvotro.cinema.view.fragments.OrdersFragment
import co.torvotro.cinema.view.fragments.SignUpFragment
import co.torvotro.cinema.view.fragments.feedback.FeedbackDetailFragment
import co.torvotro.cinema.view.fragments.feedback.FeedbackListFragment
import co.torvotro.cinema.view.player.PlayerController
import co.torvotro.cinema.view.player.WatchPartyChatPanel
import co.torvotro.cinema.view_model.WatchPartyChatViewModel

import com.google.android.material.button.MaterialButton

import com.orhanobut.hawk.Hawk

import kotlin.jvm.internal.Ref

import unnamed.makeVisible
import co.torvotro.cinema.utilities.currentPage
import co.torvotro.cinema.utilities.totalPages
import unnamed.showSnackbar
import unnamed.validateInput

import app.ui.binding.BaseLoginBinding
import app.ui.binding.BaseToolbarBinding
import app.ui.binding.ButtonFormBaseBinding
import app.ui.binding.EditFormBaseBinding
import app.ui.binding.FilterFormBinding
import app.ui.binding.LinearRowBaseBinding
import app.ui.binding.LinearTextBaseBinding
import app.ui.binding.ListScreenBaseBinding
import app.ui.binding.LoginFormBinding
import app.ui.binding.ScrollFormBaseBinding
import app.ui.binding.SplitPanelBinding

/**
 * Click listener that dispatches on [kind] to one of several screen-specific
 * handlers; [host] and [payload] carry the objects each handler works on.
 */
class TaggedClickListener(
    @JvmField val kind: Int,
    @JvmField val host: Any?,
    @JvmField val payload: Any?,
) : View.OnClickListener {

    /**
     * The suppression covers the unchecked generic casts below: to Ref.ObjectRef<Int?> and to the
     * function types used for the chat send callback and the adapter list.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        // Casts happen only inside the chosen branch, so a wrong host or payload type shows up as
        // a ClassCastException when the view is clicked, not when the listener is built.
        when (kind) {
            // The adapter's onPostClick lambda gets the post bound to this row.
            0 -> (host as FeedbackPostsAdapter).onPostClick.invoke(payload as FeedbackPost)
            // Same as kind 0, but for the similar-posts adapter.
            1 -> (host as FeedbackSimilarPostsAdapter).onPostClick.invoke(payload as FeedbackPost)
            // Builds a "seeMore" BaseClick from the section's linker, so linker must be non-null
            // or the !! throws. The clip comes from the first data item and is null when data is
            // null or empty.
            2 -> {
                val section = payload as Section
                val clip = section.data?.firstOrNull()?.clip
                (host as ClickCallback).invoke(
                    BaseClick(
                        id = section.linker!!.id,
                        type = section.linker.type,
                        title = section.title,
                        clickType = "seeMore",
                        clip = clip,
                    )
                )
            }
            // The dispatcher is invoked directly with the bound show.
            3 -> (host as LambdaDispatcher).invoke(payload as Show)
            // The 1 ms vibration happens only when the toolbar has a context, but the payload
            // action runs either way.
            4 -> {
                (host as ToolBarView).context?.let { AppUtils.vibrate(it, 1L) }
                (payload as Function0<*>).invoke()
            }
            // For the general selector, index is the child's position among all footer children,
            // not only buttons, so sheet.options must line up with child positions. The listener
            // fires for the child whose id matches the clicked view, and the sheet is dismissed
            // even when nothing matched.
            5 -> {
                val binding = host as LinearTextBaseBinding
                val sheet = payload as GeneralSelectorBottomSheet
                for (child in binding.footer.children) {
                    // indexOf returns the first position of an equal child, so the third footer
                    // child gives index 2 and selects options[2].
                    val index = binding.footer.children.indexOf(child)
                    if (child is MaterialButton && child.id == view.id) {
                        sheet.listener?.invoke(sheet.options[index], index)
                    }
                }
                sheet.cancelDialog()
            }
            // Join code check: input " ab12cd34ef " is trimmed and uppercased to "AB12CD34EF",
            // length 10, and accepted. Any other length, including an empty field, only shows the
            // sheet's message.
            6 -> {
                val binding = host as EditFormBaseBinding
                val sheet = payload as JoinWatchPartyBottomSheet
                val code = binding.editText.text?.toString()?.trim()?.uppercase() ?: ""
                if (code.length != 10) {
                    sheet.showMessage(2131099818, sheet.getString(2132017444))
                } else {
                    // The progress bar is shown and submit is disabled before the token check, so
                    // both apply to both paths below.
                    binding.progressBar.makeVisible()
                    binding.submitButton.isEnabled = false
                    val viewModel = sheet.viewModel.value
                    // The JWT is read from Hawk storage. With no token, a false flag and a
                    // localized message are posted to connectStateView instead of connecting.
                    val jwt = Hawk.get<String?>("JWT", null)
                    if (jwt == null) {
                        viewModel.connectStateView.value = false to viewModel.getLocalizedString(2132017448)
                    } else {
                        // Once connected with the token, CallbackDispatcher kind 21 runs with the
                        // normalized code and the view model.
                        viewModel.connectAndExecute(jwt) { CallbackDispatcher(21, code, viewModel).invoke() }
                    }
                }
            }
            // Order filter: the shared holder gets the clicked view's tag parsed as Int, or null
            // when the tag is not numeric.
            7 -> {
                val selected = host as Ref.ObjectRef<Int?>
                val sheet = payload as OrderBottomSheet
                selected.element = view.tag.toString().toIntOrNull()
                // Non-numeric tags fall back to -1 for the comparison below.
                val tag = view.tag.toString().toIntOrNull() ?: -1
                (sheet.binding as FilterFormBinding?)?.tagsLayout?.let { container ->
                    for (child in container.children) {
                        // child.tag is compared by equality against the boxed Int, so only a radio
                        // button whose tag is that same Int stays checked; the others are cleared.
                        if (child is RadioButton && child.tag != tag) {
                            child.isChecked = false
                        }
                    }
                }
            }
            // Parental access: each button's index into levels is its position among bottomRow
            // children. The clicked button's level is marked selected and gets the icon, while
            // every other button loses its icon and its level is unselected.
            8 -> {
                val binding = host as LinearRowBaseBinding
                val sheet = payload as ParentalAccessBottomSheet
                for (child in binding.bottomRow.children) {
                    val index = binding.bottomRow.children.indexOf(child)
                    if (child is MaterialButton) {
                        if (child.id == view.id) {
                            // The level is looked up through AppUtils.safeGet at the same child
                            // index on each access.
                            sheet.parentalAccess?.levels?.let { AppUtils.safeGet(it, index) }?.isSelected = true
                            child.setIconResource(2131231161)
                            // sheet.adapter is invoked only when a level exists at that index.
                            sheet.parentalAccess?.levels?.let { AppUtils.safeGet(it, index) }?.let { level ->
                                sheet.adapter?.invoke()
                            }
                        } else {
                            child.icon = null
                            sheet.parentalAccess?.levels?.let { AppUtils.safeGet(it, index) }?.isSelected = false
                        }
                    }
                }
                // The sheet is dismissed after the loop whether or not any button matched.
                sheet.cancelDialog()
            }
            // Playback speed uses the same pattern on rightPanel. Here speeds must be non-null and
            // hold an entry for every button's child index, or the !! or the indexing throws.
            9 -> {
                val binding = host as SplitPanelBinding
                val sheet = payload as PlaybackSpeedBottomSheet
                for (child in binding.rightPanel.children) {
                    val index = binding.rightPanel.children.indexOf(child)
                    if (child is MaterialButton) {
                        if (child.id == view.id) {
                            sheet.speeds!![index].isSelected = true
                            child.setIconResource(2131231161)
                            // The listener gets the chosen speed and its index after that entry is
                            // marked selected.
                            sheet.listener?.invoke(sheet.speeds!![index], index)
                        } else {
                            child.icon = null
                            sheet.speeds!![index].isSelected = false
                        }
                    }
                }
                sheet.cancelDialog()
            }
            // Quality selection mirrors the speed branch, using bottomRow and qualities, with the
            // same non-null and size requirements.
            10 -> {
                val binding = host as LinearRowBaseBinding
                val sheet = payload as QualityBottomSheet
                for (child in binding.bottomRow.children) {
                    val index = binding.bottomRow.children.indexOf(child)
                    if (child is MaterialButton) {
                        if (child.id == view.id) {
                            sheet.qualities!![index].isSelected = true
                            child.setIconResource(2131231161)
                            // The listener is told only about the clicked button's quality.
                            sheet.listener?.invoke(sheet.qualities!![index], index)
                        } else {
                            child.icon = null
                            sheet.qualities!![index].isSelected = false
                        }
                    }
                }
                sheet.cancelDialog()
            }
            // Report submit: without a selected reason, only the error text is shown. With a
            // reason, a required note is checked before the report is sent through the view model.
            11 -> {
                val sheet = host as ReportsBottomSheet
                val binding = payload as LoginFormBinding
                if (sheet.selectedId != null) {
                    val input = binding.inputEdit
                    val layout = binding.inputLayout
                    val text: CharSequence? = input.text
                    // The check is length only, so a note of spaces satisfies mustHaveNote.
                    if (sheet.mustHaveNote && (text == null || text.length <= 0)) {
                        layout.isErrorEnabled = true
                        (sheet.binding as LoginFormBinding?)?.inputLayout?.let { inputLayout ->
                            inputLayout.error = inputLayout.helperText ?: sheet.getString(2132017622)
                        }
                    } else {
                        layout.isErrorEnabled = false
                        // A missing note becomes an empty string, so the DTO's note is never null.
                        val dto = ReportDto(sheet.selectedId, text?.toString() ?: "", sheet.contentType, sheet.contentTitle)
                        dto.toString()
                        sheet.viewModel.makeReport(dto)
                    }
                } else {
                    (sheet.binding as LoginFormBinding?)?.errorText?.let { it.makeVisible() }
                }
            }
            // The payload string is the chosen reaction; the callback runs before the sheet is
            // dismissed.
            12 -> {
                val sheet = host as FeedbackReactionPickerBottomSheet
                sheet.reactionCallback?.invoke(payload as String)
                sheet.cancelDialog()
            }
            // Comments reset: the loading view switches to LOADING, paging is reset to currentPage
            // 0 and totalPages 2, and the adapter is emptied.
            13 -> {
                val fragment = payload as CommentsFragment
                (host as LoadingView).setState(EnumLoading.LOADING)
                fragment.currentPage = 0
                fragment.totalPages = 2
                fragment.commentsAdapter.clearItems()
            }
            // Comment send: the 100 ms vibration happens even for blank input, but blank input
            // sends nothing and leaves the keyboard open.
            14 -> {
                val fragment = host as CommentsFragment
                val binding = payload as BaseToolbarBinding
                fragment.context?.let { AppUtils.vibrate(it, 100L) }
                if (!binding.inputField.text.toString().isBlank()) {
                    // commentType ordinals: 0 new post comment, 1 reply, 2 edit, 3 new clip comment
                    when (fragment.commentType.ordinal) {
                        // New show comment: the post id falls back to 0 when postInfo is null, and
                        // checked is null if the binding is gone.
                        0 -> {
                            val text = (fragment.binding as BaseToolbarBinding?)?.inputField?.text.toString()
                            val checked = (fragment.binding as BaseToolbarBinding?)?.agreeCheckBox?.isChecked
                            val dto = CommentDto(text, checked, null)
                            fragment.viewModel.addShowComment(fragment.postInfo?.id ?: 0, dto)
                        }
                        // Reply: the DTO carries pendingCommentId as its parent, and isClipComment
                        // picks the clip or show endpoint.
                        1 -> {
                            (fragment.binding as BaseToolbarBinding?)?.let { current ->
                                val dto = CommentDto(
                                    current.inputField.text.toString(),
                                    current.agreeCheckBox.isChecked,
                                    fragment.pendingCommentId,
                                )
                                if (fragment.isClipComment()) {
                                    // A clip reply is skipped entirely when clipId is null;
                                    // otherwise clipId is converted with toInt.
                                    fragment.clipId?.let { fragment.viewModel.addClipReply(it.toInt(), dto) }
                                } else {
                                    fragment.viewModel.addShowReply(fragment.postInfo?.id ?: 0, dto)
                                }
                            }
                        }
                        // Edit: the target id is editingComment's id, or 0 when nothing is being
                        // edited.
                        2 -> {
                            (fragment.binding as BaseToolbarBinding?)?.let { current ->
                                val dto = CommentDto(
                                    current.inputField.text.toString(),
                                    current.agreeCheckBox.isChecked,
                                    fragment.pendingCommentId,
                                )
                                if (fragment.isClipComment()) {
                                    fragment.viewModel.editClipComment(fragment.editingComment?.id ?: 0, dto)
                                } else {
                                    fragment.viewModel.editShowComment(fragment.editingComment?.id ?: 0, dto)
                                }
                            }
                        }
                        // New clip comment: nothing is sent when clipId is null.
                        3 -> {
                            val text = (fragment.binding as BaseToolbarBinding?)?.inputField?.text.toString()
                            val checked = (fragment.binding as BaseToolbarBinding?)?.agreeCheckBox?.isChecked
                            val dto = CommentDto(text, checked, fragment.pendingCommentId)
                            fragment.clipId?.let { fragment.viewModel.addClipComment(it.toInt(), dto) }
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // After any non-blank send, the keyboard is hidden using the clicked view's
                    // window token; "input_method" is the standard input method service name.
                    fragment.context?.let { context ->
                        val inputMethodManager = context.getSystemService("input_method") as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                    }
                }
            }
            // Forgot password: the loading dialog and the request start only after the email field
            // passes validateInput.
            15 -> {
                val fragment = host as ForgetPasswordFragment
                val binding = payload as ScrollFormBaseBinding
                if (binding.email.validateInput(false)) {
                    // loadingDialog and viewModel are read through .value each time.
                    fragment.loadingDialog.value.showDialog()
                    val email = binding.email.editText?.text.toString()
                    fragment.viewModel.value.forgetPassword(LoginDto(email))
                }
            }
            // Login: both fields are validated as separate statements before the combined check,
            // so each field can show its own error in a single click.
            16 -> {
                val fragment = host as LoginFragment
                val binding = payload as ButtonFormBaseBinding
                fragment.isEmailValid = binding.inputLayout.validateInput(false)
                val passwordLayout = binding.secondInputLayout
                val isPasswordValid = passwordLayout.validateInput(false)
                if (fragment.isEmailValid && isPasswordValid) {
                    val viewModel = fragment.viewModel
                    // Email and password are trimmed before building the LoginDto.
                    val email = binding.inputLayout.editText?.text?.trim().toString()
                    val password = passwordLayout.editText?.text?.trim().toString()
                    viewModel.login(LoginDto(usernameOrEmail = email, password = password))
                }
            }
            // Orders: a stored JWT opens the filter sheet and attaches an OrdersResultHandler with
            // kind 0. Without a JWT, AuthActivity is started for result with request code 1.
            17 -> {
                val fragment = host as OrdersFragment
                val binding = payload as ListScreenBaseBinding
                if (Hawk.contains("JWT")) {
                    val context = fragment.requireContext()
                    // The 1 ms vibration happens only in the signed-in path.
                    AppUtils.vibrate(context, 1L)
                    val sheet = OrderBottomSheet()
                    sheet.showDialog(fragment.childFragmentManager)
                    sheet.callback = OrdersResultHandler(fragment, binding, 0)
                } else {
                    fragment.startActivityForResult(Intent(fragment.requireContext(), AuthActivity::class.java), 1)
                }
            }
            // Privacy policy: the VIEW intent is built only if the fixed URL passes
            // URLUtil.isValidUrl.
            18 -> {
                val fragment = host as SignUpFragment
                val anchorView = payload as View
                val intent = if (URLUtil.isValidUrl("https://www.streaming.example/cinema/privacy_policy")) {
                    Intent("android.intent.action.VIEW", Uri.parse("https://www.streaming.example/cinema/privacy_policy"))
                } else {
                    null
                }
                val packageManager = fragment.context?.packageManager
                // resolveActivity checks that some installed activity can handle the intent. With
                // no context, no intent or no handler, a snackbar is shown on the anchor view
                // instead.
                val component = if (packageManager != null && intent != null) intent.resolveActivity(packageManager) else null
                if (component != null) {
                    fragment.context?.startActivity(intent)
                } else {
                    anchorView.showSnackbar(fragment.getString(2132017672))
                }
            }
            // Facebook sign-in clears the fragment's loading state, then clicks the Facebook
            // button in code so that button's own handler runs.
            19 -> {
                (host as SignUpFragment).setLoading(false)
                (payload as BaseLoginBinding).facebookButton.performClick()
            }
            // Opens a new feedback detail fragment for the original post. The post number goes in
            // FEEDBACK_POST_NUMBER, defaulting to 0, and nothing opens when callback is null.
            20 -> {
                val fragment = host as FeedbackDetailFragment
                val original = payload as FeedbackResponseOriginal
                val target = BaseFragment.getFragment(FragmentKey.FEEDBACK_DETAIL)
                target.arguments = Bundle().apply { putInt("FEEDBACK_POST_NUMBER", original.number ?: 0) }
                fragment.callback?.let { (it as ActivityHost).showFragment(target) }
            }
            // A new sort order is stored on the view model before page 1 is reloaded, then the
            // option backgrounds are redrawn to match.
            21 -> {
                val fragment = host as FeedbackListFragment
                val sortOrder = payload as String
                val viewModel = fragment.viewModel
                viewModel.sortOrder = sortOrder
                viewModel.loadPage(1)
                fragment.updateOptionBackgrounds(sortOrder)
            }
            // The title image's animation starts only if its drawable is a platform or compat
            // animated vector; the payload action runs in every case.
            22 -> {
                val imageView = (host as PlayerController).binding.title
                if (imageView.drawable is AnimatedVectorDrawable) {
                    (imageView.drawable as AnimatedVectorDrawable).start()
                } else if (imageView.drawable is AnimatedVectorDrawableCompat) {
                    (imageView.drawable as AnimatedVectorDrawableCompat).start()
                }
                (payload as PlayerActivityAction).invoke()
            }
            // Same as kind 22, but animates the avatar image.
            23 -> {
                val imageView = (host as PlayerController).binding.avatar
                if (imageView.drawable is AnimatedVectorDrawable) {
                    (imageView.drawable as AnimatedVectorDrawable).start()
                } else if (imageView.drawable is AnimatedVectorDrawableCompat) {
                    (imageView.drawable as AnimatedVectorDrawableCompat).start()
                }
                (payload as PlayerActivityAction).invoke()
            }
            // The payload context supplies the screen height for the episodes slider animation.
            25 -> (host as PlayerController).setupEpisodesSliderAnimation(AppUtils.getScreenHeight(payload as Context))
            // Chat send: the input is trimmed, an empty message is ignored, and more than 500
            // characters posts a localized status instead of sending.
            26 -> {
                val panel = host as WatchPartyChatPanel
                val viewModel = payload as WatchPartyChatViewModel
                val binding = panel.binding
                val raw = binding.searchInput.text?.toString()
                val message = (raw ?: "").trim()
                if (message.length != 0) {
                    if (message.length > 500) {
                        viewModel.sendStatus.value = viewModel.getLocalizedString(2132017283)
                    } else {
                        // uptimeMillis counts from boot and does not follow wall-clock changes, so
                        // the throttle is not affected by time adjustments.
                        val uptimeMillis = SystemClock.uptimeMillis()
                        // at most one message per 500 ms
                        if (uptimeMillis - viewModel.lastSendTime < 500L) {
                            // Example: last send at 10000 and a click at 10300 gives 300 < 500, so
                            // the click is flagged too fast; a click at 10600 sends and records
                            // 10600.
                            viewModel.sendTooFast.value = true
                        } else {
                            // The time is recorded before sending, so a click within 500 ms of
                            // this one is throttled however the send turns out.
                            viewModel.lastSendTime = uptimeMillis
                            viewModel.stopTyping()
                            viewModel.lastMessage = message
                            // replyId is null when no message is being replied to.
                            val replyId = viewModel.replyingTo.value?.id
                            // BiCallbackDispatcher kind 10 receives the success flag and the
                            // server acknowledgment.
                            WatchPartyChatManager.sendMessage(message, replyId, BiCallbackDispatcher(viewModel, 10) as (Boolean, WatchPartyChatSendAck?) -> Unit)
                            // clearing the input must not be treated as typing
                            panel.ignoreTextChanges = true
                            binding.searchInput.setText("")
                            panel.ignoreTextChanges = false
                            // The mic button is disabled once the field has been cleared.
                            binding.micButton.isEnabled = false
                        }
                    }
                }
            }
            // The adapter's list property is cast to a function of PublicData and called with the
            // clicked item.
            27 -> ((host as PublicDataAdapter).list as (PublicData) -> Any?).invoke(payload as PublicData)
            // The followers adapter's host is told which user was selected.
            28 -> (host as FollowersAdapter).host.onUserSelected(payload as FollowersAndFollowingInfo)
            else -> {
                // Fallback for every other kind: the card adapter's host must be a
                // FriendsFavoritesFragment.
                val adapter = host as CardListAdapter
                val data = payload as Data
                val fragment = adapter.host as FriendsFavoritesFragment
                val click = data.toBaseClick()
                // Friends-favorites clicks are marked with their own clickType before being
                // handled.
                click.clickType = "friendsFavorites"
                val type = click.type
                // A null or empty type defaults to "show", so data with type "" reaches
                // handleClick as type "show".
                if (type == null || type.length == 0) {
                    click.type = "show"
                }
                fragment.handleClick(click)
            }
        }
    }
}
