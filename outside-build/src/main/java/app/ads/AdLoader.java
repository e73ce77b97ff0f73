/*
 * Two operations, load and show, each given context, request and its own callback.
 */
package app.ads;

import android.content.Context;

import app.ads.request.AdRequest;

public interface AdLoader {

  void loadAd(Context context, AdRequest request, AdLoadCallback callback);

  void showAd(Context context, AdRequest request, AdShowCallback callback);
}
