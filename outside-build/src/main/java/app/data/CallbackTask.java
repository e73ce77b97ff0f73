/*
 * Concrete CallbackOperation that only forwards a name and a listener to its superclass.
 */
package app.data;

public final class CallbackTask extends CallbackOperation {
   public CallbackTask(String name, CallbackListener listener) {
      super(name, listener);
   }
}
