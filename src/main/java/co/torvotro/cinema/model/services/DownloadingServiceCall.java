/*
 * Adapts one of four static DownloadingService lambdas into a Kotlin Function0, so it can be
 * passed where a no-argument callback is expected. The bound service is the lambda's only
 * argument.
 */
package co.torvotro.cinema.model.services;

import kotlin.jvm.functions.Function0;

public final class DownloadingServiceCall implements Function0 {
    public final int kind;
    public final DownloadingService service;

    public DownloadingServiceCall(DownloadingService downloadingService, int kind) {
        this.service = downloadingService;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch(kind) {
            case 0: return DownloadingService.dispatchActionIntentIfAny$lambda$0(service);
            case 1: return DownloadingService.dispatchActionIntentIfAny$lambda$1(service);
            case 2: return DownloadingService.dispatchActionIntentIfAny$lambda$2(service);
            // Any kind other than 0, 1 or 2 reaches the fourth lambda, so out-of-range kinds are
            // not rejected.
            default: return DownloadingService.dispatchActionIntentIfAny$lambda$3(service);
        }
    }
}
