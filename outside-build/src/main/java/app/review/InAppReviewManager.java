/*
 * Prepares a binding to the Play Store's in-app review service for this app's package; the
 * connection is built only when p_2.a(context) returns true, so otherwise serviceConnection stays
 * null and callers must check it.
 */
package app.review;

import android.content.Context;
import android.content.Intent;

import l7.m_2;
import l7.p_2;

public final class InAppReviewManager {

  public static final l7.f_2 LOGGER = new l7.f_2("ReviewService", 0);
  public final String packageName;
  public m_2<l7.c_2> serviceConnection;

  public InAppReviewManager(Context context) {
    this.packageName = context.getPackageName();
    if (p_2.a(context)) {
      this.serviceConnection = new m_2<>(context, LOGGER, "com.google.android.finsky.inappreviewservice.InAppReviewService", new Intent("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE").setPackage("com.android.vending"), InAppReviewBinderConverter.CONVERTER);
    }
  }
}
