/*
 * Bundles the review manager and the j_2 callback with a logger tagged OnRequestInstallCallback;
 * the constructor only stores them.
 */
package app.review;

import p7.j_2;

public final class RequestInstallCallback extends l7.d_2 {

  public final j_2 callback;
  public final l7.f_2 logger;
  public final InAppReviewManager reviewManager;

  public RequestInstallCallback(InAppReviewManager reviewManager, j_2 callback) {
    this.logger = new l7.f_2("OnRequestInstallCallback", 0);
    this.reviewManager = reviewManager;
    this.callback = callback;
  }
}
