/*
 * Holds the state of one timed request: a timeout length and a persistence flag fixed at
 * construction, started, cancelled and completed flags, a listener list, a session id, a token
 * type and a scheduled timeout future.
 */
package app.data;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

public final class PendingTimeout {
   public final boolean persistent;
   public boolean cancelled;
   public boolean completed;
   public final List listeners;
   public String sessionId;
   public boolean started;
   public ScheduledFuture timeoutFuture;
   public final long timeoutMillis;
   public String tokenType;
   /**
    * All flags start false and the listener list starts empty; sessionId, tokenType and
    * timeoutFuture stay null until they are assigned.
    */
   public PendingTimeout(long timeoutMillis, boolean persistent) {
      this.cancelled = false;
      this.completed = false;
      this.started = false;
      this.timeoutMillis = timeoutMillis;
      this.persistent = persistent;
      this.listeners = new ArrayList();
   }
}
