/*
 * Click handler for a watch-party mini profile sheet, where mode picks the action: close the
 * sheet, toggle following, open the full profile, or confirm an action through a dialog. Every
 * branch reads and writes the sheet's own fields directly. The follow branch uses the sheet's
 * followInProgress and followLocked flags to drop repeated taps, and the confirm branch builds the
 * dialog text from the shown name or the sheet arguments.
 */
package app.ui.listeners2;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.view.View;
import android.widget.TextView;

import app.player.callbacks.CallbackDispatcher2;
import app.ui.binding.DetailBinding2;
import app.ui.listeners.DialogClickHandler;

import co.torvotro.cinema.model.data_models.dto_models.SharedDto;
import co.torvotro.cinema.view.activities.MainActivity;
import co.torvotro.cinema.view.dialogs.WatchPartyMiniProfileBottomSheet;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.text.StringsKt;

public final class WatchPartyProfileClickListener implements View.OnClickListener {
    public final int mode;
    public final WatchPartyMiniProfileBottomSheet sheet;

    public WatchPartyProfileClickListener(WatchPartyMiniProfileBottomSheet sheet, int mode) {
        
        this.mode = mode;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                sheet.closeSheet();
                return;
            case 1:
                // followInProgress is set before any other work, so a second tap returns early
                // here instead of sending another request.
                if (!sheet.followInProgress && !sheet.followLocked) {
                    sheet.followInProgress = true;
                    sheet.followStateChanged = true;
                    DetailBinding2 binding = (DetailBinding2) sheet.binding;
                    // The binding can be null, so the button is disabled only when both the
                    // binding and its view exist.
                    if (binding != null) {
                        View followButton = binding.followButton;
                        if (followButton != null) {
                            followButton.setEnabled(false);
                        }
                    }
                    boolean wasFollowing = sheet.isFollowing;
                    // The flag is flipped and the button redrawn before the request, so the UI
                    // shows the new state at once; nowFollowing holds the new value, e.g. false
                    // becomes true.
                    boolean nowFollowing = sheet.isFollowing = !wasFollowing;
                    sheet.updateFollowButton();
                    CallbackDispatcher2 callback = sheet.onFollowChanged;
                    if (callback != null) {
                        callback.invoke(sheet.userId, nowFollowing);
                    }
                    // Branches on the old value: a user not followed before is followed, otherwise
                    // unfollowed.
                    if (!wasFollowing) {
                        sheet.getViewModel().follow(sheet.userId);
                    } else {
                        sheet.getViewModel().unfollow(sheet.userId);
                    }
                }
                return;
            case 2: {
                // Opens the full profile in MainActivity.
                Context context = sheet.requireContext();
                Intent intent = new Intent(context, MainActivity.class);
                intent.setFlags(537001984);
                intent.putExtra("SHARED_DATA",
                        new SharedDto(sheet.userId, "PROFILE", null, null, null, null, null, null, null, sheet.userId,
                        null, null, 3580, null));
                intent.putExtra("PROFILE_FROM_WATCH_PARTY", true);
                sheet.startActivity(intent);
                // The sheet is dismissed only after startActivity has been called.
                sheet.dismissSheet();
                return;
            }
            default:
                // Does nothing while confirmActionDisabled is set.
                if (!sheet.confirmActionDisabled) {
                    String name = null;
                    DetailBinding2 binding = (DetailBinding2) sheet.binding;
                    if (binding != null) {
                        TextView nameView = binding.nameText;
                        if (nameView != null) {
                            CharSequence text = nameView.getText();
                            if (text != null) {
                                name = text.toString();
                                // A blank shown name counts as missing, so whitespace-only text
                                // falls through to the argument value.
                                if (StringsKt.isBlank(name)) {
                                    name = null;
                                }
                            }
                        }
                    }
                    // Falls back to the name passed in the arguments.
                    if (name == null) {
                        BaseBundle arguments = sheet.getArguments();
                        if (arguments != null) {
                            name = arguments.getString("watch_party_mini_profile_name");
                        } else {
                            name = null;
                        }
                        // An empty string is the last fallback, so the dialog message always gets
                        // a non-null name.
                        if (name == null) {
                            name = "";
                        }
                    }
                    Context context = sheet.requireContext();
                    // Positive button hands off to DialogClickHandler in mode 5, while cancel only
                    // closes the dialog.
                    new MaterialAlertDialogBuilder(context).setTitle(sheet.getString(2132018133))
                            .setMessage(sheet.getString(2132018134, name))
                            .setPositiveButton(sheet.getString(2132018132), new DialogClickHandler(sheet, 5))
                            .setNegativeButton(android.R.string.cancel, null).show();
                }
                return;
        }
    }
}
