/*
 * Runnable that delivers one int to a watch-party handler chosen by a code: 0 reports a user
 * leaving the chat, 1 changes the host, and any other value reports a user leaving the party.
 */
package co.torvotro.cinema.model.networking;

public final class WatchPartyIntTask implements Runnable {
    // Selects which handler receives the value.
    public final int kind;
    public final int value;

    /**
     * The value comes first and the code second, the reverse of the other task classes.
     */
    public WatchPartyIntTask(int n, int n2) {
        this.kind = n2;
        this.value = n;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                WatchPartyManager.applyUserLeft(this.value);
                return;
            }
            case 1: {
                WatchPartyManager.applyHostChange(this.value);
                return;
            }
            case 0: 
        }
        WatchPartyChatManager.applyUserLeft(this.value);
    }
}
