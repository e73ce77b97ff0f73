/*
 * Handles taps on the premium screen, and the type given at construction picks the action. Type 0
 * buys the package chosen in the activity's view model: it shows the loading cover and hands the
 * outcome to PurchaseResultListener. Every other type opens the store page where subscriptions are
 * managed. The listener keeps no state beyond the type and the activity.
 */
package app.callbacks;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.torrovo.alrotra.ui.PremiumBinding;
import com.revenuecat.purchases.Purchases;
import com.torrovo.alrotra.ui.PremiumActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PremiumClickListener implements View.OnClickListener {
    /**
     * 0 selects the purchase action, and any other value, such as 1, selects the subscription
     * page.
     */
    public final int type;
    public final PremiumActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                PremiumActivity premiumActivity = this.activity;
                Intrinsics.checkNotNullParameter(premiumActivity, "this$0");
                PremiumBinding binding = premiumActivity.binding;
                // binding is a late-initialized property, so reading it before the activity has
                // set it throws instead of giving null.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Ignore clicks while a purchase is already in progress
                if (((LinearLayoutCompat) binding.loadingLayout).getVisibility() != View.VISIBLE) {
                    // The package comes from the view model's LiveData and is null until the user
                    // picks one from the list, which leads to the toast below.
                    com.revenuecat.purchases.Package selectedPackage = premiumActivity.getViewModel().selectedPackage.getValue();
                    if (selectedPackage != null) {
                        // The cover is shown before the purchase call. A second tap during the
                        // purchase then fails the visibility check above and does nothing.
                        PremiumBinding binding_2 = premiumActivity.binding;
                        if (binding_2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((LinearLayoutCompat) binding_2.loadingLayout).setVisibility(View.VISIBLE);
                        // The purchase runs through the shared Purchases instance, which has to be
                        // configured before this tap, and its outcome goes to
                        // PurchaseResultListener with this activity.
                        Purchases.Companion.getSharedInstance().purchasePackage(premiumActivity, selectedPackage, new PurchaseResultListener(premiumActivity));
                    } else {
                        Toast.makeText(premiumActivity, "Please selected a premium option...", Toast.LENGTH_LONG).show();
                    }
                }
            }
            break;
            default: {

                Activity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions");
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                // If no app can handle the VIEW intent, startActivity throws
                // ActivityNotFoundException, which is caught here so a toast appears instead of a
                // crash.
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, "Impossible to find an application for the market", Toast.LENGTH_LONG).show();
                }
            }
            break;
        }
    }

    public PremiumClickListener(PremiumActivity activity, int i) {
        this.type = i;
        this.activity = activity;

    }
}
