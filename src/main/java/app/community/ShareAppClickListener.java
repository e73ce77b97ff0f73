/*
 * One listener class serves two buttons, chosen by kind: 0 closes the share screen, and any other
 * value checks and submits the share form. The checks run in order: a signed-in user, a non-empty
 * title, a non-empty link, a Play Store link, and an app id not already in the search history.
 * Each failed check shows a toast and stops there; a missing user also opens the login screen.
 * When all checks pass, it hides the share button, resets the view model state and enqueues an app
 * lookup. The lookup's callback receives the view model, the title and the app id.
 */
package app.community;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.torrovo.alrotra.studiotech.R;
import com.torrovo.alrotra.ui.LoginScreen;
import com.torrovo.alrotra.ui.share_app.ShareAppActivity;
import com.torrovo.alrotra.databinding.ShareAppBinding;

import alrotra.ApiClient;
import alrotra.SearchHistory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import androidx.core.os.ConfigurationCompat;

import app.model.Resource;

import kotlin.jvm.internal.Intrinsics;


public final class ShareAppClickListener implements View.OnClickListener {

  @Override
  public final void onClick(View view) {
    // The kind is fixed at construction, so one instance always takes the same branch.
    switch (kind) {
      case 0:
        {
          Activity activity = this.activity;
          Intrinsics.checkNotNullParameter(activity, "this$0");
          activity.finish();
          break;
        }
      default:
        {
          ShareAppActivity activity = this.activity;
          Intrinsics.checkNotNullParameter(activity, "this$0");
          // A null currentUser leads to the last branch, which shows a toast and starts
          // LoginScreen; this activity stays open beneath it.
          if (activity.currentUser != null) {
            boolean isEmpty;
            ShareAppBinding titleBinding = activity.binding;
            // The binding is checked before each read; throwUninitializedPropertyAccessException
            // throws, so the following throw null never runs.
            if (titleBinding == null) {
              Intrinsics.throwUninitializedPropertyAccessException("binding");
              throw null;
            }
            CharSequence text = ((EditText) titleBinding.titleInput).getText();
            // Only null or zero length counts as empty, so a title of just spaces passes.
            if (text == null || text.length() == 0) {
              isEmpty = true;
            } else {
              isEmpty = false;
            }
            if (!isEmpty) {
              ShareAppBinding linkBinding = activity.binding;
              if (linkBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
              }
              CharSequence linkText = ((EditText) linkBinding.linkInput).getText();
              if (linkText == null || linkText.length() == 0) {
                isEmpty = true;
              } else {
                isEmpty = false;
              }
              if (!isEmpty) {
                ShareAppBinding linkTextBinding = activity.binding;
                if (linkTextBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                String link = ((EditText) linkTextBinding.linkInput).getText().toString();

                // Only links to the Play Store ("play.google.com/store/...") are accepted.
                boolean isStoreLink;
                try {
                  Uri uri = Uri.parse(link);
                  if (Intrinsics.areEqual(uri.getHost(), "play.google.com")) {
                    List<String> pathSegments = uri.getPathSegments();
                    Intrinsics.checkNotNullExpressionValue(pathSegments, "uri.pathSegments");
                    if (Intrinsics.areEqual(pathSegments.get(0), "store")) {
                      isStoreLink = true;
                    } else {
                      isStoreLink = false;
                    }
                  } else {
                    isStoreLink = false;
                  }
                } catch (Exception e) {
                  Log.i("ShareApp", e.toString());
                  isStoreLink = false;
                }

                if (isStoreLink) {
                  ShareAppBinding storeLinkBinding = activity.binding;
                  if (storeLinkBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                  }
                  // The fixed prefix is removed to leave the app id, so the example gives
                  // "com.a.b". A link without that exact prefix is kept whole as the id.
                  String linkAppId =
                      ((EditText) storeLinkBinding.linkInput).getText().toString()
                          .replace("https://play.google.com/store/apps/details?id=", "");

                  SearchHistory instance = SearchHistory.INSTANCE;
                  // The cast requires history to be an ArrayList at run time, or it throws
                  // ClassCastException. The duplicate check is an exact string match on the id.
                  ArrayList<String> list = (ArrayList<String>) SearchHistory.history;
                  Log.i("MainActivityModel", String.valueOf(list.size()));
                  if (list.contains(linkAppId)) {
                    Toast.makeText(activity, " You had already shared this app", Toast.LENGTH_LONG).show();
                  } else {
                    ShareAppBinding buttonBinding = activity.binding;
                    if (buttonBinding == null) {
                      Intrinsics.throwUninitializedPropertyAccessException("binding");
                      throw null;
                    }
                    ((Button) buttonBinding.shareButton).setVisibility(View.GONE);
                    ShareViewModel shareViewModel = activity.viewModel;
                    if (shareViewModel == null) {
                      Intrinsics.throwUninitializedPropertyAccessException("model");
                      throw null;
                    }
                    ShareAppBinding appIdBinding = activity.binding;
                    if (appIdBinding == null) {
                      Intrinsics.throwUninitializedPropertyAccessException("binding");
                      throw null;
                    }
                    // This is the same derivation as linkAppId, read again from the field.
                    String appId =
                        ((EditText) appIdBinding.linkInput).getText().toString()
                          .replace("https://play.google.com/store/apps/details?id=", "");
                    ShareAppBinding titleTextBinding = activity.binding;
                    if (titleTextBinding == null) {
                      Intrinsics.throwUninitializedPropertyAccessException("binding");
                      throw null;
                    }
                    String title = ((EditText) titleTextBinding.titleInput).getText().toString();
                    Intrinsics.checkNotNullParameter(title, "title");
                    // uiState is reset to Resource.Empty before the request is enqueued.
                    shareViewModel.uiState.setValue(Resource.Empty.INSTANCE);

                    // The first locale of the system configuration is used, not the app's. Its
                    // language and country codes, such as "en" and "US", are sent with the id.
                    Locale locale =
                        ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
                    String language = locale.getLanguage();
                    String country = locale.getCountry();
                    // enqueue runs the call asynchronously, so onClick returns before any result
                    // arrives.
                    ApiClient.FACTORY
                        .getInstance("https://backend.example")
                        .getSearchService()
                        .getApp(appId, country, language)
                        .enqueue(new CommunityPostCallback(shareViewModel, title, appId));
                  }
                } else {
                  // The duration 1 equals Toast.LENGTH_LONG.
                  Toast.makeText(
                          activity,
                          " Only Link From Google Play Store is Allowed",
                          1)
                      .show();
                }
              } else {
                Toast.makeText(
                        activity,
                        "Google Play Store Link Cannot be empty",
                        1)
                    .show();
              }
            } else {
              Toast.makeText(activity, R.string.title_empty, Toast.LENGTH_LONG).show();
            }
          } else {
            Toast.makeText(activity, R.string.only_user, Toast.LENGTH_LONG).show();
            Intent intent = new Intent(activity, LoginScreen.class);
            activity.startActivity(intent);
          }
          break;
        }
    }
  }

  public ShareAppClickListener(ShareAppActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  public final int kind;
  public final ShareAppActivity activity;
}
