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

/**
 * Shared click handler; kind sets how receiver and argument are cast and what runs, so a wrong
 * pairing throws ClassCastException.
 */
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
                ((LambdaDispatcher) adapter.onItemClick).invoke(data);
                break;
            }
            case 1: {
                // Removes one clip from the selection, in this order: selected list and its
                // adapter, the result set, then the selected ids.
                SectionHeaderAdapter adapter = (SectionHeaderAdapter) receiver;
                Result result = (Result) argument;
                UploadClipFragment fragment = (UploadClipFragment) adapter.getListener();
                fragment.selectedShowAdapter().getItems().remove(result);
                fragment.selectedShowAdapter().notifyDataSetChanged();
                fragment.selectedResults.remove(result);
                // Selection is cleared and rebuilt from selectedResults, so the clips list shows
                // exactly the remaining picks.
                fragment.showAdapter().clearSelection();
                fragment.showAdapter().setSelection(fragment.selectedResults);
                // Boxed to Integer so remove matches by value, not by list index.
                fragment.selectedIds.remove(Integer.valueOf(result.getId()));
                // Hides the selected-clips strip once the last pick is gone; a null binding or
                // layout just skips hiding.
                if (fragment.selectedResults.isEmpty()) {
                    FilterPanelBinding2 binding = (FilterPanelBinding2) fragment.binding;
                    if (binding != null) {
                        LinearLayout layout = binding.selectedClipsLayout;
                        if (layout != null) {
                            ViewExtensionsKt.makeGone(layout);
                        }
                    }
                }
                break;
            }
            case 2: ((Function1) receiver).invoke(((WatchPartyChatReplyPreview) argument).getId()); break;
            case 3: {
                WatchPartyKickedUsersAdapter adapter = (WatchPartyKickedUsersAdapter) receiver;
                WatchPartyMemberInfo memberInfo = (WatchPartyMemberInfo) argument;
                adapter.getOnMemberClick().invoke(memberInfo);
                break;
            }
            // Kinds 4 to 6 forward to library static helpers with the clicked view.
            case 4: Snackbar.a(
                    (Snackbar) receiver, (View.OnClickListener) argument, view); break;
            case 5: Balloon.h(
                    (OnBalloonClickListener) receiver, (Balloon) argument, view); break;
            default: Balloon.b((OnBalloonOverlayClickListener) receiver, (Balloon) argument, view);
        }
    }
}
