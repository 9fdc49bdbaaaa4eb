/*
 * An okio subclass whose override of l() cancels the stored Call.
 */
package app.http;

public final class CallTimeout extends okio.f_2 {
   public final Call call;

   public CallTimeout(Call call) {
      this.call = call;
   }

   @Override
   public final void l() {
      this.call.cancel();
   }
}
