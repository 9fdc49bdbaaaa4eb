/*
 * Click listener that passes the chat message it holds to a ChatPanelBinder used as a Function1.
 */
package co.torvotro.cinema.view.adapters;

import android.view.View;

import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyChatMessage;

import kotlin.jvm.functions.Function1;
import app.player.ChatPanelBinder;

public final class ChatMessageClickListener implements View.OnClickListener {
    public final int kind;
    public final Function1 callback;
    public final WatchPartyChatMessage message;

    public ChatMessageClickListener(ChatPanelBinder chatPanelBinder, WatchPartyChatMessage watchPartyChatMessage, int kind) {
        this.kind = kind;
        this.callback = chatPanelBinder;
        this.message = watchPartyChatMessage;
    }

    @Override
    public final void onClick(View view) {
        // Both branches make the same call, so the kind value does not change what a click does.
        switch(kind) {
            case 0: callback.invoke(message); break;
            default: callback.invoke(message);
        }
    }
}
