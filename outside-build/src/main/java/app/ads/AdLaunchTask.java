/*
 * A Runnable that captures a presenter and an activity, reading the presenter's listener only when
 * it runs.
 */
package app.ads;

import android.app.Activity;

/** Hands the activity to the presenter's listener. */
public class AdLaunchTask implements Runnable {

  public final AdPresenter launcher;
  public final Activity activity;

  public AdLaunchTask(AdPresenter launcher, Activity activity) {
    this.launcher = launcher;
    this.activity = activity;
  }

  @Override
  public void run() {
    launcher.listener.launch(activity);
  }
}
