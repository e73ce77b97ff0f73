package app.review;

import android.os.IBinder;
import android.os.IInterface;

import l7.k_2;

public final class InAppReviewBinderConverter implements k_2 {

  public static final k_2 CONVERTER = new InAppReviewBinderConverter();

  // Wraps the binder in the in-app review service interface, reusing a local implementation when present.
  @Override
  public final Object a(IBinder iBinder) {
    l7.c_2 service;
    int i = l7.b_2.a;
    // A null binder yields a null service, not a wrapper.
    if (iBinder == null) {
      service = null;
    } else {
      IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.play.core.inappreview.protocol.IInAppReviewService");
      // In-process binders return the implementation directly, which skips parcel marshalling.
      if (queryLocalInterface instanceof l7.c_2) {
        service = (l7.c_2) queryLocalInterface;
      } else {
        service = new l7.a_2(iBinder);
      }
    }
    return service;
  }
}
