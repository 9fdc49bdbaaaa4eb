/*
 * Turns one View.OnClickListener into many click behaviours: the integer action chosen at
 * construction picks a branch, and the untyped target is cast to whatever that branch expects,
 * from a plain lambda to a bottom sheet, fragment, cast button or player controller. Each branch
 * then reads that target's binding, arguments or view model and starts a validation, dialog,
 * network request, navigation or scroll. A target that does not match its action code fails with a
 * ClassCastException only when the view is clicked, not when the listener is built, so callers
 * must pair each code with the right target type.
 */
package app.animation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import android.widget.RadioButton
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.ui.FragmentKey
import app.ui.binding.BaseSettingsBinding
import app.ui.binding.ButtonCardBinding as FilterSheetBinding
import app.ui.binding.LoginFormBinding
import app.ui.binding.ToggleInputBinding
import app.ui.listeners.ClickListener as DialogActionListener
import app.ui.listeners.DialogClickHandler
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.BaseClick
import co.torvotro.cinema.model.data_models.response_models.Data
import co.torvotro.cinema.model.data_models.response_models.PrivacySettings
import co.torvotro.cinema.model.data_models.response_models.customlist.CustomListVisibility
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.model.networking.WatchPartyManager
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.view.activities.BaseActivity
import co.torvotro.cinema.view.adapters.SectionItemAdapter as EpisodesAdapter
import co.torvotro.cinema.view.adapters.FilterAdapter
import co.torvotro.cinema.view.cast.CastButton
import co.torvotro.cinema.view.dialogs.CreateCustomListBottomSheet
import co.torvotro.cinema.view.dialogs.FilterBottomSheet
import co.torvotro.cinema.view.dialogs.NotSubscribedToHrinsBottomSheet
import co.torvotro.cinema.view.dialogs.OrderResultBottomSheet
import co.torvotro.cinema.view.dialogs.PinCodeBottomSheet
import co.torvotro.cinema.view.dialogs.ReportsBottomSheet
import co.torvotro.cinema.view.dialogs.WatchPartyKickedUsersBottomSheet
import co.torvotro.cinema.view.fragments.BaseFragment
import co.torvotro.cinema.view.fragments.ForgetPasswordFragment
import co.torvotro.cinema.view.fragments.LoginFragment
import co.torvotro.cinema.view.fragments.PrivacySettingsFragment
import co.torvotro.cinema.view.fragments.ProfileFragment
import co.torvotro.cinema.view.fragments.UploadClipFragment
import co.torvotro.cinema.view.fragments.UserClipsViewPagerFragment
import co.torvotro.cinema.view.fragments.feedback.FeedbackBoardingFragment
import co.torvotro.cinema.view.fragments.feedback.FeedbackListFragment
import co.torvotro.cinema.view.player.PlayerController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.orhanobut.hawk.Hawk
import unnamed.makeGone
import unnamed.showSnackbar
import viewmodel.KickUserCallback

class ActionClickListener(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            // Codes 5 to 8, 11, 12, 27 and 28 all share this body: the target must be a
            // no-argument function and is simply invoked, so the code only tells call sites apart.
            5 -> {
                (target as () -> Unit)()
            }

            6 -> {
                (target as () -> Unit)()
            }

            7 -> {
                (target as () -> Unit)()
            }

            8 -> {
                (target as () -> Unit)()
            }

            // The target here must accept a BaseClick, and every click passes one whose type is
            // "download", so the receiving function can tell this click apart by that type.
            9 -> {
                (target as (BaseClick) -> Unit)(
                    BaseClick(type = "download")
                )
            }

            10 -> {
                // Hands the button itself to a static handler on CastButton instead of acting on
                // it here.
                CastButton.onCastButtonClick(target as CastButton)
            }

            11 -> {
                (target as () -> Unit)()
            }

            12 -> {
                (target as () -> Unit)()
            }

            13 -> {
                val sheet = target as CreateCustomListBottomSheet
                // A missing binding, input or text collapses to an empty string through orEmpty,
                // and a blank entry becomes empty after trimming, so both fail the first length
                // check below.
                val listName = (sheet.binding as ToggleInputBinding?)
                    ?.editInput
                    ?.text
                    ?.toString()
                    ?.trim()
                    .orEmpty()

                when {
                    // Only names of 1 to 120 characters after trimming are sent; for example "
                    // Weekend  " becomes "Weekend" (7 characters) and passes, while an empty or
                    // blank entry shows the first error string and sends nothing.
                    listName.length < 1 ->
                        sheet.showError(sheet.getString(2132017387))

                    listName.length > 120 ->
                        sheet.showError(sheet.getString(2132017388))

                    else -> {
                        val selectedId = (sheet.binding as ToggleInputBinding?)
                            ?.toggleGroup
                            ?.checkedButtonId
                        // Only the public toggle maps to PUBLIC; any other checked button, no
                        // checked button or a null binding gives PRIVATE.
                        val visibility = when (selectedId) {
                            R.id.toggle_btn_public -> CustomListVisibility.PUBLIC
                            else -> CustomListVisibility.PRIVATE
                        }

                        // The mode comes from the sheet's arguments; with no arguments or no such
                        // key, the click creates a new list.
                        val mode = sheet.arguments?.getString("custom_list_mode") ?: "CREATE"

                        if (mode == "EDIT") {
                            // EDIT needs a list id, with -1 marking it as absent; when it is
                            // absent the click silently does nothing and no error is shown.
                            val listId = sheet.arguments?.getInt("CUSTOM_LIST_ID", -1) ?: -1

                            if (listId != -1) {
                                sheet.viewModel.updateCustomList(listId, listName, visibility)
                            }
                        } else {
                            // create with name
                            sheet.viewModel.createCustomList(listName, visibility)
                        }
                    }
                }
            }

            14 -> {
                with(target as FilterBottomSheet) {
                    val container = (binding as FilterSheetBinding?)?.itemsLayout

                    // Children that are not RecyclerViews are skipped, but every RecyclerView
                    // child must hold a FilterAdapter or the cast fails; the session filters below
                    // are cleared even when the binding is null and no adapter was reset.
                    container?.children?.forEach { child ->
                        if (child is RecyclerView) {
                            // Reset the selection of each filter adapter
                            (child.adapter as FilterAdapter).reset("")
                        }
                    }

                    // Clear the stored filter selections
                    UserSession.selectedFilters.clear()
                }
            }

            15 -> {
                val sheet = target as NotSubscribedToHrinsBottomSheet
                val url = "https://partner-link.example/Qaa"
                // The link is checked with URLUtil and then resolved against installed apps; only
                // when some activity can handle it is it started, and an invalid link, a missing
                // context or no handler all show a snackbar instead.
                val intent = if (URLUtil.isValidUrl(url)) Intent(Intent.ACTION_VIEW, Uri.parse(url)) else null
                val packageManager = sheet.context?.packageManager
                val resolved = if (packageManager != null && intent != null) intent.resolveActivity(packageManager) else null

                if (resolved != null) {
                    sheet.context?.startActivity(intent)
                } else {
                    sheet.view?.showSnackbar(sheet.getString(2132017672))
                }
            }


            16 -> {
                val sheet = target as OrderResultBottomSheet

                // Falls back to requireContext, which throws if the sheet is not attached; the
                // positive button passes the sheet to DialogClickHandler with code 1.
                MaterialAlertDialogBuilder(sheet.context ?: sheet.requireContext())
                    .setTitle(sheet.getString(2132017408))
                    .setMessage(sheet.getString(2132017409))
                    .setPositiveButton(sheet.getString(2132017401), DialogClickHandler(sheet, 1))
                    .show()
            }

            17 -> {
                val sheet = target as PinCodeBottomSheet

                // The negative button uses a listener built with code 1 and the positive one
                // DialogClickHandler with this sheet and code 2, which sets it apart from the
                // handler used in action 16.
                MaterialAlertDialogBuilder(sheet.requireContext())
                    .setTitle(sheet.getString(2132017410))
                    .setMessage(sheet.getString(2132017411))
                    .setNegativeButton(sheet.resources.getString(2132017218), DialogActionListener(1))
                    .setPositiveButton(sheet.getString(2132017401), DialogClickHandler(sheet, 2))
                    .show()
            }

            18 -> {
                val sheet = target as ReportsBottomSheet

                // The clicked view's tag holds the choice id as text; a tag that does not parse
                // gives null, and then no choice matches.
                sheet.selectedId = view.tag.toString().toIntOrNull()

                val selectedChoice = sheet.choices.firstOrNull { it.id == sheet.selectedId }

                // With no matching choice the note becomes optional and the helper text is
                // cleared; this flag also picks which of the two hint strings the input shows.
                sheet.mustHaveNote = selectedChoice?.noteRequired ?: false

                (sheet.binding as LoginFormBinding?)?.inputLayout?.helperText = selectedChoice?.helperMessage

                (sheet.binding as LoginFormBinding?)?.inputLayout?.hint = sheet.getString(
                    if (sheet.mustHaveNote) 2132017878 else 2132017879
                )

                val hasChecked = view.tag.toString().toIntOrNull() ?: -1

                (sheet.binding as LoginFormBinding?)?.optionGroup?.children?.forEach {
                    if (it is RadioButton) {
                        if (it.tag != hasChecked) {
                            it.isChecked = false
                        }
                    }
                }

                (sheet.binding as LoginFormBinding?)?.errorText?.makeGone()


            }

            19 -> {
                val sheet = target as WatchPartyKickedUsersBottomSheet

                val viewModel = sheet.viewModel

                // Setting Loading before the request lets observers of kickedUsers show progress,
                // and KickUserCallback with code 1 later delivers the result to the same view
                // model.
                viewModel.kickedUsers.value = Results.Loading
                WatchPartyManager.getKickedUsers(KickUserCallback(viewModel, 1))
            }

            20 -> {
                val sheet = target as ForgetPasswordFragment

                // Leaving goes through the host activity's back handling; when no activity is
                // attached the click is ignored, and action 21 does the same for the login screen.
                sheet.activity?.onBackPressed()
            }

            21 -> {
                val sheet = target as LoginFragment

                sheet.activity?.onBackPressed()
            }

            22 -> {
                val sheet = target as PrivacySettingsFragment

                with(sheet) {
                    (binding as BaseSettingsBinding?)?.let { settings ->
                        val favorite = PrivacySettingsFragment.toPrivacyStatus(settings.switchA)
                        val history = PrivacySettingsFragment.toPrivacyStatus(settings.switchD)
                        val subscriptions = PrivacySettingsFragment.toPrivacyStatus(settings.switchF)
                        val followers = PrivacySettingsFragment.toPrivacyStatus(settings.switchB)
                        val following = PrivacySettingsFragment.toPrivacyStatus(settings.switchC)
                        val watchParties = PrivacySettingsFragment.toPrivacyStatus(settings.switchE)

                        // The constructor is positional, with the first value fixed to "PUBLIC";
                        // subscriptions is passed before history even though it is read after it,
                        // so reordering these arguments would swap settings.
                        val data = PrivacySettings(
                            "PUBLIC",
                            favorite,
                            subscriptions,
                            history,
                            followers,
                            following,
                            watchParties,
                        )

                        // Nothing is sent when the binding is null.
                        privacyViewModel.updatePrivacySettings(data)
                    }
                }
            }

            23 -> {
                val sheet = target as ProfileFragment

                with(sheet) {
                    val next = BaseFragment.getFragment(FragmentKey.PROFILE_SETTINGS)

                    // The next fragment gets an empty Bundle so its arguments are not null;
                    // showing it goes through the fragment's callback and is skipped when that is
                    // null.
                    next.arguments = Bundle()

                    sheet.callback?.showFragment(next)
                }
            }

            24 -> {
                val sheet = target as UserClipsViewPagerFragment

                // Navigating to Upload Clip Fragment
                with(sheet) {
                    sheet.callback?.showFragment(UploadClipFragment())
                }
            }

            25 -> {
                val sheet = target as FeedbackBoardingFragment

                // The flag is stored before any navigation, so it is saved even when callback is
                // null and nothing is shown.
                Hawk.put("FEEDBACK_BOARDING_SHOWN", true)

                val key = FragmentKey.FEEDBACK_LIST
                with(sheet) {
                    sheet.callback?.let {
                        val activity = it
                        // goBack runs before showFragment, so the boarding screen is left before
                        // the feedback list is shown.
                        activity.goBack()
                        activity.showFragment(BaseFragment.getFragment(key))
                    }
                }
            }

            26 -> {
                val sheet = target as FeedbackListFragment

                val next = BaseFragment.getFragment(FragmentKey.NEW_FEEDBACK)

                // As in action 23, the new feedback fragment gets an empty Bundle as its arguments
                // before it is shown through the callback.
                next.arguments = Bundle()

                // Show
                sheet.callback?.showFragment(next)
            }

            27 -> {
                (target as () -> Unit)()
            }

            28 -> {
                (target as () -> Unit)()
            }

            else -> {
                // Any action code without its own branch ends up here, so the target must then be
                // a PlayerController.
                val listener = target as PlayerController
                val adapter = listener.binding.list.adapter as EpisodesAdapter?

                val items = adapter?.items

                // Scroll to the episode whose icon is shown, or -1 when none is
                if (items != null) {
                    // Every item must be a Data or the cast fails; for example, if only the third
                    // item has isIconShown set, the list scrolls to index 2.
                    val selectedPosition = items.indexOfFirst {
                        (it as Data).isIconShown
                    }

                    listener.binding.list.scrollToPosition(selectedPosition)
                }

                // The slider animation starts even when the list has no adapter.
                listener.setupEpisodesSliderAnimation(0)
            }
        }
    }
}
