/*
 * Exception whose default message reports a missing or unofficial Play Store app; the other
 * constructor wraps a cause.
 */
package app.review;

import p7.g_2;

public class PlayStoreNotInstalledException extends g_2 {
  public PlayStoreNotInstalledException() {
    super("Play Store app is either not installed or not the official version");
  }

  public PlayStoreNotInstalledException(Throwable th) {
    super(th);
  }
}
