/*
 * Holds the live connections and the keep-alive window. pruneLeakedCalls checks one connection's
 * call references against that window. Each cleared reference is logged with the stack trace
 * recorded when its call was made and then removed. When the last one goes, the connection is
 * marked idle for the whole keep-alive period. The constructor creates the task queue and a named
 * connection-closer task that points back to this pool.
 */
package app.http;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import app.concurrent.TaskQueue;
import app.concurrent.TaskRunner;
import app.platform.Platform;
import app.text.Strings;
import app.util.Util;
import okhttp3.internal.connection.RealConnectionPool$Companion;

public final class ConnectionPool {
   public static final RealConnectionPool$Companion Companion = new RealConnectionPool$Companion(null);
   // Looked up by name through AtomicReferenceFieldUpdater.
   public volatile Map c;
   public final ConcurrentLinkedQueue connections;
   /**
    * Length of the keep-alive window in nanoseconds. pruneLeakedCalls subtracts it from the
    * current time.
    */
   public final long keepAliveDurationNs;

   public final EventListener listener;
   public final ConnectionCloser cleanupTask;
   public final TaskQueue taskQueue;

   public ConnectionPool(TaskRunner taskRunner, TimeUnit timeUnit, EventListener listener, okhttp3.j_2 keepAliveDuration) {
      this.listener = listener;
      // The keep-alive is the constant 5 in the given unit. For example, TimeUnit.MINUTES gives
      // 300_000_000_000 ns.
      this.keepAliveDurationNs = timeUnit.toNanos(5L);
      this.c = kotlin.collections.a_2.x();
      this.taskQueue = taskRunner.newQueue();
      // The closer task's name is the shared thread-name prefix followed by " ConnectionPool
      // connection closer".
      String name = Strings.concat(new StringBuilder(), Util.threadNamePrefix, " ConnectionPool connection closer");
      this.cleanupTask = new ConnectionCloser(this, name);
      this.connections = new ConcurrentLinkedQueue();
   }

   /**
    * Removes references whose Call has been garbage-collected and returns how many remain. It
    * returns 0 as soon as the list becomes empty, including when every entry was cleared. The now
    * argument must use the same nanosecond clock as idleAtNs.
    */
   public final int pruneLeakedCalls(Connection connection, long now) {
      TimeZone utc = Util.UTC;
      ArrayList calls = connection.calls;
      int i = 0;

      // i advances only past live references. A removal shifts the next entry into slot i, so that
      // entry is checked without incrementing.
      while(i < calls.size()) {
         Reference reference = (Reference)calls.get(i);
         if(reference.get() != null) {
            ++i;
            continue;
         }

         // A cleared entry must be a CallReference, or this cast throws ClassCastException.
         CallReference callReference = (CallReference)reference;
         String message = "A connection to " + connection.route.a.h + " was leaked. Did you forget to close a response body?";
         Platform.Companion.get().logWarning(callReference.callStackTrace, message);
         calls.remove(i);

         if(calls.isEmpty()) {
            // Backdates idleAtNs by the full keep-alive. With now = 10_000_000_000 and a 5 s
            // window, idleAtNs becomes 5_000_000_000, so the connection counts as idle for the
            // whole window already.
            connection.idleAtNs = now - this.keepAliveDurationNs;
            return 0;
         }
      }

      // Reached only when at least one live reference is left, or when the list was empty on
      // entry.
      return calls.size();
   }

   static {
      // newUpdater throws if no volatile Map field named c exists, so renaming or retyping c fails
      // when the class loads.
      AtomicReferenceFieldUpdater.newUpdater(ConnectionPool.class, Map.class, "c");
   }
}
