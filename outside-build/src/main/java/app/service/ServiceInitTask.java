/*
 * Runnable that passes b_2.a(context) to the service's a method, printing and swallowing any
 * Exception so that none propagates out of run.
 */
package app.service;

import android.content.Context;

import com.ironsource.sdk.service.b_2;
import com.ironsource.sdk.service.d_2;

public final class ServiceInitTask implements Runnable {
  public d_2 service;
  public Context context;

  public ServiceInitTask(d_2 service, Context context) {
    this.service = service;
    this.context = context;
  }

  @Override // java.lang.Runnable
  public final void run() {
    try {
      service.a(b_2.a(context));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
