/*
 * Runs queued actions on the handler's thread within a time budget. enqueue appends to pending and
 * posts InitTask(0), which calls drainQueue; drainQueue adds each action's elapsed time to
 * drainedNanos, stops once it passes 4,000,000 ns and posts a FrameTask for the next frame, and
 * resets the total only when pending empties.
 */
package app.ui;

import android.os.Handler;
import android.view.Choreographer;

import kotlin.jvm.functions.Function0;

import java.util.ArrayDeque;

public abstract class ProgressTimer {
    public static final ArrayDeque pending = new ArrayDeque();
    public static long drainedNanos;
    /**
     * Built with the looper of the thread that first loads this class, which must have one; the
     * unsynchronized deque should be touched only from that thread.
     */
    public static final Handler handler = new Handler();

    // Runs queued actions until about 4 ms have been spent, then hands over to a frame callback.
    public static void drainQueue() {
        while(!pending.isEmpty() && !(drainedNanos > 4E06F)) {
            long start = System.nanoTime();
            ((Function0)pending.poll()).invoke();
            long spent = drainedNanos;
            drainedNanos = System.nanoTime() - start + spent;
        }

        if (pending.isEmpty()) {
            drainedNanos = 0L;
        } else if (drainedNanos > 4E06F) {
            DeferredInstanceFactory next = new DeferredInstanceFactory(2);
            Choreographer.getInstance().postFrameCallback(new FrameTask(next, 0));
        }
    }

    public static void enqueue(Function0 action) {
        ArrayDeque queue = pending;
        queue.add(action);
        // A size of 1 means the deque was empty before this add, so only the first action posts a
        // drain and later ones are run by it.
        if (queue.size() == 1) {
            InitTask task = new InitTask(0);
            handler.post(task);
        }

    }
}
