/*
 * Handles a dialog button press for one of two screens chosen at construction. For the sponsor
 * screen it starts loading an interstitial ad and shows the progress bar. For the check-in screen
 * it builds a non-cancelable loading dialog and asks IronSource to show a rewarded video, whose
 * listener receives both the activity and that dialog.
 */
package app.sponsor.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.ProgressBar;

import com.ironsource.mediationsdk.IronSource;
import com.torrovo.alrotra.studiotech.R;
import com.torrovo.alrotra.ui.sponsor.Sponsor;
import com.torrovo.studio.checkinpass.views.CheckInActivity;

import app.main.InterstitialAdListener;

import ads.RewardedVideoListener;

import databinding.SponsorBinding;

import kotlin.jvm.internal.Intrinsics;

import ads.AdSettings;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    // 0 for the sponsor screen, otherwise the check-in screen
    public final int variant;
    /**
     * Cast in onClick to Sponsor or CheckInActivity according to variant, so it must match the
     * constructor that set variant; a mismatch throws ClassCastException.
     */
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        switch (variant) {
            case 0:
                {
                    Sponsor sponsor = (Sponsor) this.target;
                    Intrinsics.checkNotNullParameter(sponsor, "this$0");
                    SponsorBinding binding = sponsor.binding;
                    // binding is a late-initialised property; reaching this point before it is set
                    // throws instead of continuing with a null view.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    InterstitialAdListener listener = new InterstitialAdListener(binding.progressBar);
                    // With ads disabled no interstitial is loaded and no progress bar is shown;
                    // otherwise the listener hides it again when the ad ends or fails.
                    if (!AdSettings.isPremium) {
                        IronSource.setInterstitialListener(listener);
                        IronSource.loadInterstitial();
                        ((ProgressBar) binding.progressBar).setVisibility(0);
                    }
                    return;
                }
            default:
                {
                    CheckInActivity checkInActivity = (CheckInActivity) this.target;
                    Intrinsics.checkNotNullParameter(checkInActivity, "this$0");
                    // The dialog is created and configured here but not shown; it is handed to
                    // RewardedVideoListener together with the activity.
                    Dialog dialog2 = new Dialog(checkInActivity);
                    // Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested before
                    // setContentView or the call fails.
                    dialog2.requestWindowFeature(1);
                    dialog2.setCancelable(false);
                    dialog2.setContentView(R.layout.load_view);
                    IronSource.setRewardedVideoListener(new RewardedVideoListener(checkInActivity, dialog2));
                    IronSource.showRewardedVideo();
                    return;
                }
        }
    }

    public DialogClickListener(Sponsor sponsor) {
        variant = 0;
        this.target = sponsor;
    }

    public DialogClickListener(CheckInActivity checkInActivity) {
        variant = 1;
        this.target = checkInActivity;
    }
}
