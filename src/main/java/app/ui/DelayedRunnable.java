/*
 * Runnable that calls its stored Function0 once per run; both switch branches invoke the same
 * action, so the kind value never changes behaviour.
 */
package app.ui;

import kotlin.jvm.functions.Function0;

public final class DelayedRunnable implements Runnable {
    public final int kind;
    public final Function0 action;

    public DelayedRunnable(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    public final void run() {
        switch(this.kind) {
            case 0:
                this.action.invoke();
                return;
            default:
                this.action.invoke();
        }
    }
}
