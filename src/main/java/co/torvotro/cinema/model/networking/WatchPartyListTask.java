/*
 * Runnable that publishes a list: code 0 posts it as chat history, and any other code publishes it
 * as the party's member list.
 */
package co.torvotro.cinema.model.networking;

import java.util.List;

public final class WatchPartyListTask implements Runnable {
    // Selects which manager receives the list.
    public final int kind;
    public final List items;

    public WatchPartyListTask(int n, List list) {
        this.kind = n;
        this.items = list;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                WatchPartyManager.publishMembers(this.items);
                return;
            }
            case 0: 
        }
        WatchPartyChatManager.postChatHistory(this.items);
    }
}
