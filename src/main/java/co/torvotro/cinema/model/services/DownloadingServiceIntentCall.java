/*
 * Wraps a DownloadingService lambda that needs both an Intent and the service as a Kotlin
 * Function0, holding both until invoke runs it.
 */
package co.torvotro.cinema.model.services;

import android.content.Intent;

import kotlin.jvm.functions.Function0;

public final class DownloadingServiceIntentCall implements Function0 {
    public final int kind;
    public final Intent intent;
    public final DownloadingService service;

    public DownloadingServiceIntentCall(Intent intent, DownloadingService downloadingService, int kind) {
        this.kind = kind;
        this.intent = intent;
        this.service = downloadingService;
    }

    @Override
    public final Object invoke() {
        switch(kind) {
            case 0: return DownloadingService.dispatchActionIntentIfAny$lambda$0(intent, service);
            // Kind 0 runs the dispatchActionIntentIfAny lambda, and every other kind runs the
            // handleActionIntent lambda.
            default: return DownloadingService.handleActionIntent$lambda$0(intent, service);
        }
    }
}
