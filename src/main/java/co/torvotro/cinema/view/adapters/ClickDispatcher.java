/*
 * Shared click listener for several adapters. The kind picks one of four actions, and receiver and
 * argument are cast to the types that action needs, so a mismatched pair throws ClassCastException
 * on click. Kind 0 calls a subtitle adapter's callback with a Data item, 1 removes a show from an
 * upload-clip selection, 2 passes a reply preview's id to a Function1, and 3 sends a member to a
 * kicked-users adapter's click handler. Any other kind does nothing.
 */
package co.torvotro.cinema.view.adapters;

import android.view.View;
import android.widget.LinearLayout;

import app.catalog.SubtitleAdapter;
import co.torvotro.cinema.model.data_models.response_models.Data;
import co.torvotro.cinema.model.data_models.response_models.Result;
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyChatReplyPreview;
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyMemberInfo;
import co.torvotro.cinema.view.fragments.UploadClipFragment;

import com.google.android.material.snackbar.Snackbar;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.OnBalloonClickListener;
import com.skydoves.balloon.OnBalloonOverlayClickListener;

import app.ui.binding.FilterPanelBinding2;
import unnamed.ViewExtensionsKt;
import app.binding.callbacks.LambdaDispatcher;
import kotlin.jvm.functions.Function1;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public ClickDispatcher(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch(kind) {
            case 0: {
                SubtitleAdapter adapter = (SubtitleAdapter) receiver;
                Data data = (Data) argument;
                ((Function1) adapter.getList()).invoke(data);
                break;
            }
            case 1: {
                SectionHeaderAdapter adapter = (SectionHeaderAdapter) receiver;
                Result result = (Result) argument;
                UploadClipFragment fragment = (UploadClipFragment) adapter.getListener();
                // The show is removed in three places: the chosen-shows adapter's items, the
                // fragment's selectedShows and selectedTags. notifyDataSetChanged then redraws the
                // whole chosen list, since no single position is tracked.
                fragment.selectedShowAdapter().getItems().remove(result);
                fragment.selectedShowAdapter().notifyDataSetChanged();
                fragment.getSelectedShows().remove(result);
                // Selection is cleared and rebuilt from selectedShows, so the clips list shows
                // exactly the remaining picks.
                fragment.showAdapter().clearSelection();
                fragment.showAdapter().setSelection(fragment.getSelectedShows());
                // The ids are kept as strings (the clip's tags), so the id is removed in that form.
                fragment.getSelectedTags().remove(String.valueOf(result.getId()));
                // The header layout is hidden only once the last show is gone. A null binding or a
                // null layout skips the hiding.
                if (fragment.getSelectedShows().isEmpty()) {
                    FilterPanelBinding2 binding = (FilterPanelBinding2) fragment.getBinding();
                    if (binding != null) {
                        LinearLayout layout = binding.headerLayout;
                        if (layout != null) {
                            ViewExtensionsKt.makeGone(layout);
                        }
                    }
                }
                break;
            }
            // Only the reply preview's id is passed on, not the preview itself.
            case 2: ((Function1) receiver).invoke(((WatchPartyChatReplyPreview) argument).getId()); break;
            case 3: {
                WatchPartyKickedUsersAdapter adapter = (WatchPartyKickedUsersAdapter) receiver;
                WatchPartyMemberInfo memberInfo = (WatchPartyMemberInfo) argument;
                adapter.getOnMemberClick().invoke(memberInfo);
                break;
            }
        }
    }
}
