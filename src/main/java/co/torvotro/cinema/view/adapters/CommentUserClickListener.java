/*
 * Click listener on a reply row that asks the RepliesAdapter's host to open the profile of the
 * comment's author. The host is cast to CommentsFragment, so a host of another CommentListener
 * type would throw ClassCastException.
 */
package co.torvotro.cinema.view.adapters;

import android.view.View;

import co.torvotro.cinema.model.data_models.response_models.Comment;
import co.torvotro.cinema.view.fragments.CommentsFragment;

import app.ui.CommentListener;

public final class CommentUserClickListener implements View.OnClickListener {
    public final int kind;
    public final RepliesAdapter adapter;
    public final Comment comment;

    public CommentUserClickListener(RepliesAdapter repliesAdapter, Comment comment, int kind) {
        this.kind = kind;
        this.adapter = repliesAdapter;
        this.comment = comment;
    }

    @Override
    public final void onClick(View view) {
        // Both kinds run the same steps. A null host makes the click a no-op, and the boxed user
        // id is passed unchanged.
        switch(kind) {
            case 0: {
                CommentListener commentListener = adapter.getHost();
                if (commentListener != null) {
                    Integer userId = comment.getUserId();
                    ((CommentsFragment) commentListener).openProfile(userId);
                }
                break;
            }
            default: {
                CommentListener commentListener = adapter.getHost();
                if (commentListener != null) {
                    Integer userId = comment.getUserId();
                    ((CommentsFragment) commentListener).openProfile(userId);
                }
            }
        }
    }
}
