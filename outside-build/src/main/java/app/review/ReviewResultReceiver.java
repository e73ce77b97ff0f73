/*
 * On any result it calls the callback's b(null), ignoring the result code and bundle; the handler
 * passed in decides which thread runs it.
 */
package app.review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import p7.j_2;

public final class ReviewResultReceiver extends ResultReceiver {

  public final j_2 callback;

  public ReviewResultReceiver(Handler handler, j_2 callback) {
    super(handler);
    this.callback = callback;
  }

  @Override
  public final void onReceiveResult(int i, Bundle bundle) {
    this.callback.b(null);
  }
}
