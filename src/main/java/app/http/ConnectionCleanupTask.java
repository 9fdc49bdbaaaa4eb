/*
 * A Task that asks a ConnectionState for its RoutePlan once, turns any throwable into a failed
 * RoutePlan, and queues the plan in a RoutePool only while that pool still lists the state.
 */
package app.http;

import app.concurrent.Task;

public final class ConnectionCleanupTask extends Task {
   public final ConnectionState state;
   public final RoutePool coolDownRepo;

   public ConnectionCleanupTask(String name, ConnectionState state, RoutePool coolDownRepo) {
      super(name, true);
      this.state = state;
      this.coolDownRepo = coolDownRepo;
   }

   @Override
   public final long runOnce() {
      try {
         ConnectionState state = this.state;

         RoutePlan plan;
         try {
            plan = state.getRoute();
         } catch (Throwable e) {
            // Builds the same kind of failure plan that FailedConnectionState builds, with a null
            // second argument and kind 2.
            plan = new RoutePlan(state, null, e, 2);
         }

         RoutePool pool = this.coolDownRepo;
         // A state that is missing from pool.states has its plan dropped instead of queued.
         if (pool.states.contains(state)) {
            pool.routes.put(plan);
         }
         // Returns -1 on every path that completes normally.
         return -1L;
      } catch (Throwable throwable) {
         // Any throwable, checked or not, is rethrown unchanged and is not wrapped.
         throw sneakyThrow(throwable);
      }
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
