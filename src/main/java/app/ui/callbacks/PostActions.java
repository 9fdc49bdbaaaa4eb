/*
 * Acts on a clicked item of PostFragment, holding the fragment, the click and a constructor int
 * that picks the action. Action 0 asks the MainActivity's download view model to download the
 * clicked item's id. Any other value registers the click against the fragment's post id in the
 * post view model.
 */
package app.ui.callbacks;

import kotlin.Unit;
import co.torvotro.cinema.model.data_models.response_models.BaseClick;
import co.torvotro.cinema.view.activities.MainActivity;
import co.torvotro.cinema.view.fragments.PostFragment;
import kotlin.jvm.functions.Function0;

/** Callbacks of {@link PostFragment} for a clicked item, chosen by {@link #action}. */
public final class PostActions implements Function0 {
    public final int action;
    public final PostFragment fragment;
    public final BaseClick click;

    public PostActions(PostFragment postFragment, BaseClick baseClick, int i) {
        this.action = i;
        this.fragment = postFragment;
        this.click = baseClick;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        BaseClick baseClick = this.click;
        PostFragment postFragment = this.fragment;
        switch (this.action) {
            case 0:
                // getActivity is null when the fragment is not attached, and then no download is
                // requested. A host activity that is not a MainActivity would fail the cast.
                MainActivity mainActivity = (MainActivity) postFragment.getActivity();
                if (mainActivity != null) {
                    mainActivity.getDownloadViewModel().requestDownload(baseClick.getId());
                }
                return unit;
            default:
                postFragment.getPostViewModel().registerClick(postFragment.getPostId(), baseClick.getId());
                return unit;
        }
    }
}
