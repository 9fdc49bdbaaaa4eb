/*
 * Lazily builds one of three feedback adapters, chosen by the kind given at construction, with
 * each one wired to callbacks on the owning fragment. The fragment is cast to the concrete type
 * that kind expects, so a mismatched pair throws ClassCastException only when invoke runs.
 */
package co.torvotro.cinema.view.fragments.feedback;

import E2.CommentActionListener;
import E2.FeedbackPostsAdapter;
import E2.FeedbackSimilarPostsAdapter;

import co.torvotro.cinema.view.fragments.BaseFragment;

public final class FeedbackAdapterFactory implements functions.ActionCallback {
    /**
     * Selects the adapter: 0 gives the create screen's similar-posts adapter, 1 the detail
     * screen's comment listener, and any other value the post list adapter.
     */
    public final int kind;
    public final BaseFragment fragment;
    public FeedbackAdapterFactory(BaseFragment baseFragment, int i) {
        this.kind = i;
        this.fragment = baseFragment;
    }
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                CreateFeedbackFragment createFeedbackFragment = (CreateFeedbackFragment) this.fragment;
                CreateFeedbackFragment.Companion companion = CreateFeedbackFragment.Companion;
                return new FeedbackSimilarPostsAdapter(new CreateFeedbackFragment$similarAdapter$2$1(1, createFeedbackFragment, CreateFeedbackFragment.class, "onSimilarPostClicked", "onSimilarPostClicked(Lco/torvotro/cinema/model/data_models/response_models/feedback/FeedbackPost;)V", 0));
            case 1:
                FeedbackDetailFragment feedbackDetailFragment = (FeedbackDetailFragment) this.fragment;
                FeedbackDetailFragment.Companion companion2 = FeedbackDetailFragment.Companion;
                // Three callbacks go to the detail fragment: the comment menu, adding a reaction
                // and tapping a reaction chip. The last takes the comment plus a String, which is
                // why its leading argument is 2.
                return new CommentActionListener(new FeedbackDetailFragment$commentsAdapter$2$1(1, feedbackDetailFragment, FeedbackDetailFragment.class, "onCommentMenuClicked", "onCommentMenuClicked(Lco/torvotro/cinema/model/data_models/response_models/feedback/FeedbackComment;)V", 0), new FeedbackDetailFragment$commentsAdapter$2$2(1, feedbackDetailFragment, FeedbackDetailFragment.class, "onAddReaction", "onAddReaction(Lco/torvotro/cinema/model/data_models/response_models/feedback/FeedbackComment;)V", 0), new FeedbackDetailFragment$commentsAdapter$2$3(2, feedbackDetailFragment, FeedbackDetailFragment.class, "onReactionChipClicked", "onReactionChipClicked(Lco/torvotro/cinema/model/data_models/response_models/feedback/FeedbackComment;Ljava/lang/String;)V", 0));
            // Default covers every kind other than 0 and 1, so kind 5, for example, also builds
            // the post list adapter and needs a FeedbackListFragment.
            default:
                FeedbackListFragment feedbackListFragment = (FeedbackListFragment) this.fragment;
                int i = FeedbackListFragment.UNSET_INDEX;
                return new FeedbackPostsAdapter(new FeedbackListFragment$adapter$2$1(1, feedbackListFragment, FeedbackListFragment.class, "onPostClicked", "onPostClicked(Lco/torvotro/cinema/model/data_models/response_models/feedback/FeedbackPost;)V", 0));
        }
    }
}
