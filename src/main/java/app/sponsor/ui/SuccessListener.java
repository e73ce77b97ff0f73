/*
 * Handles the result of reading a sponsor document. If the document exists, the button and
 * progress bar are hidden and a toast says only one purchase is allowed. Otherwise shareData is
 * written to Sponsors/<uid>, and the outcome of that write goes to ResultHandler on success or to
 * FailureListener variant 1 on failure.
 */
package app.sponsor.ui;

import android.app.Dialog;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.torrovo.alrotra.studiotech.R;
import com.torrovo.alrotra.ui.sponsor.Sponsor;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import app.detail.ResultHandler;

public final class SuccessListener implements OnSuccessListener {
    public final Button button;
    public final Dialog sponsorDialog;
    public final ProgressBar progressBar;
    public final HashMap shareData;
    public final Sponsor sponsor;

    @Override
    public final void onSuccess(Object obj) {
        Button button2 = this.button;
        ProgressBar progressBar = this.progressBar;
        Sponsor sponsor = this.sponsor;
        HashMap hashMap = this.shareData;
        Dialog dialog = this.sponsorDialog;
        // The task result is cast to DocumentSnapshot, so this listener must be attached only to a
        // task that yields one; any other type throws ClassCastException.
        DocumentSnapshot documentSnapshot = (DocumentSnapshot) obj;
        Intrinsics.checkNotNullParameter(sponsor, "this$0");
        Intrinsics.checkNotNullParameter(hashMap, "$share");
        Intrinsics.checkNotNullParameter(dialog, "$sponsorDialog");
        // A sponsor document already exists for this user
        if (documentSnapshot.exists()) {
            button2.setVisibility(8);
            progressBar.setVisibility(8);
            Toast.makeText(sponsor, R.string.you_can_only_purchase_one_time, 1).show();
            return;
        }
        // The document id is the current user's uid, so each user maps to a single sponsor
        // document, which is the one the exists() check above reads.
        sponsor.db.collection("Sponsors").document(sponsor.user.getUid()).set(hashMap).addOnSuccessListener(new ResultHandler(dialog, sponsor)).addOnFailureListener(new FailureListener(button2, progressBar, sponsor, 1));
    }

    public SuccessListener(Button button, ProgressBar progressBar, Sponsor sponsor, HashMap shareData, Dialog sponsorDialog) {
        this.button = button;
        this.progressBar = progressBar;
        this.sponsor = sponsor;
        this.shareData = shareData;
        this.sponsorDialog = sponsorDialog;
    }
}
