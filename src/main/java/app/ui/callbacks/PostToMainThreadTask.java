/*
 * A TimerTask that, when run on its Timer's thread, posts a FragmentRunnable to the main looper,
 * so the fragment's work runs on the main thread. The mode decides which fragment type is expected
 * and which number is passed to the runnable along with the stored tag.
 */
package app.ui.callbacks;

import android.os.Handler;
import android.os.Looper;

import co.torvotro.cinema.view.fragments.BaseFragment;
import co.torvotro.cinema.view.fragments.SearchFragment;
import co.torvotro.cinema.view.fragments.feedback.FeedbackListFragment;

import java.util.TimerTask;

public final class PostToMainThreadTask extends TimerTask {
    public final int mode;
    public final String tag;
    public final BaseFragment fragment;

    public PostToMainThreadTask(String tag, BaseFragment fragment, int mode) {
        this.mode = mode;
        this.tag = tag;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                Looper mainLooper = Looper.getMainLooper();
                // A new Handler bound to the main looper is created on each run; post only queues
                // the runnable, so run returns at once and the work happens later on the main
                // thread.
                Handler handler = new Handler(mainLooper);
                // Mode 0 requires a SearchFragment and passes 4; any other mode requires a
                // FeedbackListFragment and passes 5. A mismatched fragment throws
                // ClassCastException on the Timer thread.
                SearchFragment searchFragment = (SearchFragment) this.fragment;
                String tag = this.tag;
                handler.post(new runnables.FragmentRunnable(4, tag, searchFragment));
                break;
            }
            default: {
                Looper mainLooper = Looper.getMainLooper();
                Handler handler = new Handler(mainLooper);
                FeedbackListFragment feedbackFragment = (FeedbackListFragment) this.fragment;
                String tag = this.tag;
                handler.post(new runnables.FragmentRunnable(5, tag, feedbackFragment));
                break;
            }
        }
    }
}
