package co.torvotro.cinema.model.networking;

import kotlin.jvm.functions.Function1;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

public final class WatchPartySocketTargetListener implements Emitter.Listener {
    // Selects how the target is interpreted and which handler runs.
    public final int kind;
    public final Object target;

    public WatchPartySocketTargetListener(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final void call(Object[] objectArray) {
        // The target type depends on kind: kind 0 expects a Socket for the connect handler, and
        // any other value expects an Function1 for event dispatch. A mismatch throws ClassCastException.
        switch (this.kind) {
            default: {
                WatchPartySocketManagerKt.dispatchEvent$lambda$21((Function1) this.target, objectArray);
                return;
            }
            case 0: 
        }
        WatchPartySocketManager.onConnect$lambda$32((Socket) this.target, objectArray);
    }
}
