package app.ui;

import co.torvotro.cinema.model.networking.WatchPartySocketManager;

import com.facebook.appevents.AnalyticsUserIDStore;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.AppEventsLoggerImpl;
import com.facebook.appevents.UserDataStore;
import com.facebook.appevents.aam.MetadataIndexer;
import com.facebook.appevents.iap.InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2;
import com.facebook.appevents.internal.ActivityLifecycleTracker;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.appevents.suggestedevents.SuggestedEventsManager;
import com.facebook.internal.instrument.anrreport.ANRDetector;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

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

    public final void run() {
        switch(this.kind) {
            case 0:
                ProgressTimer.drainQueue();
                return;
            case 1:
                ModelManager.c();
                return;
            case 2:
                ModelManager.b();
                return;
            case 3:
                ModelManager.a();
                return;
            case 4:
                SuggestedEventsManager.a();
                return;
            // Kind 5 runs nothing.
            case 5:
                break;
            case 6:
                ANRDetector.a();
                return;
            case 7:
                // Reading a static field loads and initializes its class if that has not happened
                // yet; the value itself is discarded.
                int value = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            // Kinds 8 to 11 each forward one connection-state notification to
            // WatchPartySocketManager.
            case 8:
                WatchPartySocketManager.notifyPermanentlyDisconnected();
                return;
            case 9:
                WatchPartySocketManager.setErrorState();
                return;
            case 10:
                WatchPartySocketManager.notifyConnected();
                return;
            case 11:
                WatchPartySocketManager.notifyDisconnected();
                return;
            case 12:
                AnalyticsUserIDStore.a();
                return;
            case 13:
                AppEventQueue.f();
                return;
            case 14:
                AppEventQueue.c();
                return;
            case 15:
                AppEventsLoggerImpl.Companion.a();
                return;
            case 16:
                UserDataStore.c();
                return;
            case 17:
                InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2.a();
                return;
            case 18:
                InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2.b();
                return;
            case 19:
                ActivityLifecycleTracker.e();
                return;
            case 20:
                ActivityLifecycleTracker.a();
                return;
            default:
                MetadataIndexer.a();
                return;
        }

    }
}
