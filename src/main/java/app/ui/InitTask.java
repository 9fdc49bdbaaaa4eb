package app.ui;


/**
 * Runnable whose kind picks one static call. ProgressTimer.enqueue posts kind 0 to drain its
 * queue; kinds outside 0 to 20, negatives included, run the default branch.
 */
public final class InitTask implements Runnable {
    public final int kind;

    /**
     * kind is fixed at construction, so each instance always runs the same branch.
     */
    public InitTask(int kind) {
        this.kind = kind;
    }

    private final void noop() {
    }

    // Only kind 0 is ever built (ProgressTimer). Kinds 1 to 20 and the default held lambdas that
    // R8 merged in from libraries, and for 8 to 11 WatchPartySocketManager's own inline state
    // posts, none reachable from here; they now return at once.
    public final void run() {
        switch(this.kind) {
            case 0:
                ProgressTimer.drainQueue();
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                return;
            // Kind 5 runs nothing.
            case 5:
                break;
            case 6:
                return;
            case 7:
                return;
            case 8:
                return;
            case 9:
                return;
            case 10:
                return;
            case 11:
                return;
            case 12:
                return;
            case 13:
                return;
            case 14:
                return;
            case 15:
                return;
            case 16:
                return;
            case 17:
                return;
            case 18:
                return;
            case 19:
                return;
            case 20:
                return;
            default:
                return;
        }

    }
}
