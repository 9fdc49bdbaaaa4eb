/*
 * Tracks how many callers currently hold a block, with one instance monitor guarding both the
 * closed check and every count change.
 */
package app.concurrent;

import kotlin.jvm.functions.Function0;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

// Counts active blockers; new blocks are refused once closed is set.
public final class CallBlocker {
    public final Function0 callback;
    public final AtomicInteger blockCount;
    public final AtomicBoolean closed;

    public CallBlocker(Function0 callback) {
        this.callback = callback;
        this.blockCount = new AtomicInteger(0);
        this.closed = new AtomicBoolean(false);
    }

    /**
     * Reading closed and incrementing happen under the same lock, so a caller is either counted or
     * refused, never both; returns true only when counted.
     */
    public final boolean block() {
        boolean z;
        synchronized (this) {
            if (!this.closed.get()) {
                this.blockCount.incrementAndGet();
                z = true;
            } else {
                z = false;
            }
        }
        return z;
    }

    public final void unblock() {
        synchronized (this) {
            // The decrement happens before the check, so an unmatched call on a count of 0 leaves
            // -1 and then throws.
            this.blockCount.decrementAndGet();
            if (this.blockCount.get() < 0) {
                throw new IllegalStateException("Unbalanced call to unblock() detected.");
            }
        }
    }
}
