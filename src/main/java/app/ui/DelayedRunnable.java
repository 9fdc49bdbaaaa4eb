package app.ui;

import functions.ActionCallback;

public final class DelayedRunnable implements Runnable {
    public final int kind;
    public final ActionCallback action;

    public DelayedRunnable(int kind, ActionCallback action) {
        this.kind = kind;
        this.action = action;
    }

    /**
     * Both kinds invoke the action the same way; kind has no effect on behaviour.
     */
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
