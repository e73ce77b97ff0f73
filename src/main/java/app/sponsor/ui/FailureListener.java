/*
 * Handles a failed Play services task started from the sponsor screen. It logs the exception,
 * makes the button visible again, hides the progress bar and shows a long "Something went wrong"
 * toast. Both variant branches do the same work and differ only in the parameter name passed to
 * the null check.
 */
package app.sponsor.ui;

import android.util.Log;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.torrovo.alrotra.ui.sponsor.Sponsor;

import kotlin.jvm.internal.Intrinsics;

public final class FailureListener implements OnFailureListener {
    /**
     * SuccessListener passes 1 when its Firestore write fails; any value other than 0 takes the
     * default branch.
     */
    public final int variant;
    public final Button button;
    public final ProgressBar progressBar;
    public final Sponsor sponsor;

    @Override
    public final void onFailure(Exception exception) {
        switch (this.variant) {
            case 0:
                {
                    Button button = this.button;
                    ProgressBar progressBar = this.progressBar;
                    Sponsor sponsor = this.sponsor;
                    Intrinsics.checkNotNullParameter(sponsor, "this$0");
                    Intrinsics.checkNotNullParameter(exception, "it");
                    Log.d("exception", exception.toString());
                    // Visibility 0 is VISIBLE and 8 is GONE, so the button reappears while the
                    // progress bar is removed from the layout.
                    button.setVisibility(0);
                    progressBar.setVisibility(8);
                    // Duration 1 is Toast.LENGTH_LONG, and the Sponsor activity serves as the
                    // Context.
                    Toast.makeText(sponsor, "Something went wrong", 1).show();
                    return;
                }
            default:
                {
                    Button button = this.button;
                    ProgressBar progressBar = this.progressBar;
                    Sponsor sponsor = this.sponsor;
                    Intrinsics.checkNotNullParameter(sponsor, "this$0");
                    Intrinsics.checkNotNullParameter(exception, "it2");
                    Log.d("exception", exception.toString());
                    button.setVisibility(0);
                    progressBar.setVisibility(8);
                    Toast.makeText(sponsor, "Something went wrong", 1).show();
                    return;
                }
        }
    }

    public FailureListener(Button button, ProgressBar progressBar, Sponsor sponsor, int variant) {
        this.variant = variant;
        this.button = button;
        this.progressBar = progressBar;
        this.sponsor = sponsor;
    }
}
