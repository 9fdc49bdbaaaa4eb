/*
 * Choreographer frame callback that acts by kind: 0 invokes a DeferredInstanceFactory payload,
 * which is what ProgressTimer posts, 1 schedules a profile write for the stored Context, and any
 * other kind runs the payload as a Runnable; a payload of the wrong type throws
 * ClassCastException.
 */
package app.ui;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.profileinstaller.ProfileInstaller;
import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.Random;
import java.util.concurrent.Executors;

public final class FrameTask implements Choreographer.FrameCallback {
    public final int kind;
    public final Object payload;

    /**
     * Keeps only the context and fixes kind to 1; the initializer argument is not stored.
     */
    public FrameTask(ProfileInstallerInitializer initializer, Context context) {
        this.kind = 1;
        this.payload = context;
    }

    public FrameTask(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    public final void doFrame(long frameTimeNanos) {
        switch(this.kind) {
            case 0:
                ((DeferredInstanceFactory)this.payload).invoke();
                return;
            case 1:
                Context context = (Context)this.payload;
                Handler handler;
                // From API 28 Handler.createAsync gives a main-looper handler whose messages are
                // not held back by synchronization barriers; older versions use a plain one.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = Handler.createAsync(Looper.getMainLooper());
                } else {
                    handler = new Handler(Looper.getMainLooper());
                }

                // nextInt(1000) returns 0 to 999, so the write is posted 5000 to 5999 ms later; a
                // jitter of 250 gives 5250 ms.
                int jitter = (new Random()).nextInt(Math.max(1000, 1));
                // The profile is then written off the main thread.
                handler.postDelayed(() -> Executors.newSingleThreadExecutor().execute(() -> ProfileInstaller.writeProfile(context)), jitter + 5000);
                break;
            default:
                ((Runnable)this.payload).run();
        }

    }
}
