/*
 * Click handler for the sponsor screen with two behaviours chosen by variant. A variant of 0
 * finishes the activity. Any other value opens an alert asking whether to watch an ad. Its
 * positive button loads the interstitial through DialogClickListener, and its negative button uses
 * DialogDismissListener.CLOSE_SPONSOR.
 */
package app.sponsor.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.Window;

import com.torrovo.alrotra.studiotech.R;
import com.torrovo.alrotra.ui.sponsor.Sponsor;

import listeners.DialogDismissListener;

import kotlin.jvm.internal.Intrinsics;

public final class ViewClickListener implements View.OnClickListener {
    // 0 closes the screen, otherwise asks to watch an ad
    public final int variant;
    public final Sponsor sponsor;

    @Override
    public final void onClick(View view) {
        String str = "this$0";
        // variant is fixed by the constructor; every value other than 0 falls through to the ad
        // prompt.
        switch (this.variant) {
            case 0:
                {
                    Activity activity = this.sponsor;
                    Intrinsics.checkNotNullParameter(activity, str);
                    activity.finish();
                    return;
                }
            default:
                {
                    Sponsor sponsor2 = this.sponsor;
                    Intrinsics.checkNotNullParameter(sponsor2, str);
                    AlertDialog.Builder builder = new AlertDialog.Builder(sponsor2);
                    builder.setTitle(R.string.ad).setMessage(R.string.watch_ad_message)
                            .setPositiveButton(R.string.watch_ad, new DialogClickListener(sponsor2));
                    builder.setNegativeButton(R.string.no, DialogDismissListener.CLOSE_SPONSOR);
                    AlertDialog create = builder.create();
                    // getWindow is checked for null before the animation style is written into the
                    // window attributes. This happens before show(), so the dialog opens with that
                    // animation.
                    Window window = create.getWindow();
                    Intrinsics.checkNotNull(window);
                    window.getAttributes().windowAnimations = R.style.animationdialog;
                    create.show();
                    return;
                }
        }
    }

    public ViewClickListener(Sponsor sponsor, int variant) {
        this.variant = variant;
        this.sponsor = sponsor;
    }
}
