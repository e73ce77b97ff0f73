/*
 * Records unsupported operations in a shared result holder and turns a finished result into a
 * callback. A non-empty map is sent as JSON text; otherwise the stored error message is reported
 * as a failure, or an empty string is sent as success when there is no error.
 */
package app.signals;

import com.facebook.appevents.r_2;

import java.util.Map;

import org.json.JSONObject;

import app.review.TaggedHolder;

public abstract class SignalsCollector implements SignalsSource {
  public void reportUnsupported(String taskName, r_2 synchronizer, TaggedHolder<Map<String, Object>, String> out) {
    out.second = String.format("Operation Not supported: %s.", taskName);
    // The decrement and the b() call run while holding synchronizer's monitor, so they never
    // interleave with other code that locks the same object.
    synchronized (synchronizer) {
      synchronizer.a--;
      synchronizer.b();
    }
  }

  public class CollectedSignalsTask implements Runnable {
    public SignalsCallback callback;
    public TaggedHolder<Map<String, Object>, String> result;

    public CollectedSignalsTask(SignalsCallback callback, TaggedHolder<Map<String, Object>, String> result) {
      this.callback = callback;
      this.result = result;
    }

    @Override
    public void run() {
      Map<String, Object> map = this.result.first;
      if (map.size() > 0) {
        this.callback.onSignalsCollected(new JSONObject(map).toString());
      } else {
        String error = this.result.second;
        if (error == null) {
          this.callback.onSignalsCollected("");
        } else {
          this.callback.onSignalsCollectionFailed(error);
        }
      }
    }
  }
}
