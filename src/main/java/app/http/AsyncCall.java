/*
 * Runs a Call on whichever thread executes it and reports the outcome to a Callback: either a
 * response, or at most one failure. The thread is renamed with the request for the duration of the
 * call and restored afterwards. The client's finished(this) is called on every exit path.
 */
package app.http;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import app.errors.Throwables;
import app.platform.Platform;
import okhttp3.Callback;
import okhttp3.I_2;
import okhttp3.Response;

/**
 * Runs a call on the current thread and reports its result to the callback.
 */
public final class AsyncCall implements Runnable {
   /**
    * The call being executed; run() reads its client, request, timeout and response from here.
    */
   public final Call call;
   /**
    * Receives onResponse, or onFailure when no response was delivered.
    */
   public final Callback responseCallback;
   /**
    * Starts at 0 in the constructor.
    */
   public volatile AtomicInteger callsPerHost;

   public AsyncCall(Call call, Callback responseCallback) {
      this.call = call;
      this.responseCallback = responseCallback;
      this.callsPerHost = new AtomicInteger(0);
   }

   @Override
   public final void run() {
      Callback callback = this.responseCallback;
      Call call = this.call;

      I_2 client = call.client;
      // A readable thread name that includes the request, so thread dumps show which call is
      // running.
      String threadName = "OkHttp " + call.originalRequest.a.h();
      Thread currentThread = Thread.currentThread();
      String oldName = currentThread.getName();
      // The old name is saved first so the outer finally can restore it even if the call throws.
      currentThread.setName(threadName);

      try {
         call.timeout.j();
         boolean signalledCallback = false;

         try {
            Response response = call.getResponse();
            // This is set before onResponse, so an exception thrown inside the callback is not
            // reported again as onFailure.
            signalledCallback = true;
            callback.onResponse(call, response);
         } catch (IOException e) {
            // An IOException raised after the response was delivered came from the callback
            // itself, so it is only logged.
            if (signalledCallback) {
               Platform.Companion.get().log(4, "Callback failure for " + Call.toLoggableString(call), e);
            } else {
               callback.onFailure(call, e);
            }
         } catch (Throwable t) {
            // Any other throwable cancels the call; if no response was delivered yet, the callback
            // gets an IOException that carries the original as suppressed.
            call.cancel();
            if (!signalledCallback) {
               IOException canceled = new IOException("canceled due to " + t);
               Throwables.addSuppressed(canceled, t);
               callback.onFailure(call, canceled);
            }

            // After the callback is notified, the original throwable still propagates to the
            // thread.
            throw t;
         } finally {
            // Runs whether the call succeeded, failed or threw, so the client is told each time
            // this call ends.
            client.a.finished(this);
         }
      } finally {
         // Runs after the inner finally, so the thread's name is restored only after
         // finished(this).
         currentThread.setName(oldName);
      }

   }
}
