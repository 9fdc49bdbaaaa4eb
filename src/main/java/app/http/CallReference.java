/*
 * Weakly holds a Call while strongly keeping its recorded stack-trace object, which
 * pruneLeakedCalls logs once the Call is collected.
 */
package app.http;

import java.lang.ref.WeakReference;

public final class CallReference extends WeakReference {
   public final Object callStackTrace;

   public CallReference(Call referent, Object callStackTrace) {
      super(referent);
      this.callStackTrace = callStackTrace;
   }
}
