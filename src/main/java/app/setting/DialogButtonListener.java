/*
 * Handles a dialog's positive button for one of two screens, picked by the constructor used. For
 * the settings screen it signs the Firebase user out, opens LoginScreen and finishes the current
 * activity. For the sponsor screen it installs an InterstitialAdListener, starts an IronSource
 * interstitial load and shows that screen's progress bar.
 */
package app.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.ironsource.mediationsdk.IronSource;
import com.torrovo.alrotra.ui.LoginScreen;
import com.torrovo.alrotra.ui.setting.SettingFragment;
import com.torrovo.alrotra.ui.sponsor.Sponsor;

import app.ads2.InterstitialAdListener;
import databinding.SponsorBinding;
import kotlin.jvm.internal.Intrinsics;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    /**
     * Set to 0 by the settings constructor and 1 by the sponsor one; onClick sends any value other
     * than 0 to the sponsor branch.
     */
    public final int kind;
    public final Object target;

    public DialogButtonListener(SettingFragment settingFragment) {
        this.kind = 0;
        this.target = settingFragment;
    }

    public DialogButtonListener(Sponsor sponsor) {
        this.kind = 1;
        this.target = sponsor;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0: {
                // Sign out and go back to the login screen
                Fragment settingFragment = (SettingFragment) this.target;
                Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                FirebaseAuth.getInstance().signOut();
                settingFragment.requireContext().startActivity(new Intent(settingFragment.getContext(), LoginScreen.class));
                // Finishing the activity drops the signed-in screen, so Back from LoginScreen does
                // not return to it.
                settingFragment.requireActivity().finish();
                return;
            }
            default: {
                // Load an interstitial ad and show the progress bar meanwhile
                Sponsor sponsor = (Sponsor) this.target;
                Intrinsics.checkNotNullParameter(sponsor, "this$0");
                IronSource.setInterstitialListener(new InterstitialAdListener());
                IronSource.loadInterstitial();
                SponsorBinding binding = sponsor.binding;
                // The sponsor's binding is null until its view is bound; in that case an
                // uninitialized-property error for "binding" is thrown instead of showing the bar.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ProgressBar) binding.progressBar).setVisibility(View.VISIBLE);
                return;
            }
        }
    }
}
