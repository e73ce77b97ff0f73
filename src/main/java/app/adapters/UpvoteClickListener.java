/*
 * Runs one of two click actions over five untyped slots, chosen by constructor. Kind 0 records an
 * upvote on a community item and kind 1 submits a sponsor request from a dialog. onClick casts the
 * slots back according to kind, so each constructor's argument order fixes what each slot holds.
 * An upvote writes the voter's details to the item's Upvote subcollection and the new count to the
 * item. A sponsor request checks the link, then fetches the user's Sponsors document and continues
 * in the success and failure listeners.
 */
package app.adapters;

import android.app.Dialog;
import android.graphics.Color;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseUser;
import com.torrovo.alrotra.studiotech.R;
import com.torrovo.alrotra.ui.sponsor.Sponsor;

import java.util.HashMap;

import app.collect.VoteState;
import app.community.viewmodel.CommunityViewModel;
import kotlin.collections.MapsKt;
import app.model.CommunityItem;
import app.model.UiEvent;
import kotlin.text.StringsKt;
import kotlin.Pair;

public final class UpvoteClickListener implements View.OnClickListener {
   // Selects which click action runs in onClick
   public final int kind;
   /**
    * Holds the user for kind 0 or the link field for kind 1. The next slots hold, in order, the
    * view or button, the vote state or progress bar, the item or sponsor screen, and the model or
    * dialog.
    */
   public final Object primary;
   public final Object secondary;
   public final Object tertiary;
   public final Object quaternary;
   public final Object quinary;

   public UpvoteClickListener(FirebaseUser user, View view, VoteState status, CommunityItem item, CommunityViewModel model) {
      this.kind = 0;
      this.primary = user;
      this.secondary = view;
      this.tertiary = status;
      this.quaternary = item;
      this.quinary = model;
   }

   public UpvoteClickListener(EditText link, Button ok, ProgressBar progress, Sponsor sponsor, Dialog dialog) {
      this.kind = 1;
      this.primary = link;
      this.secondary = ok;
      this.tertiary = progress;
      this.quaternary = sponsor;
      this.quinary = dialog;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0:
            FirebaseUser user = (FirebaseUser)this.primary;
            View v = (View)this.secondary;
            VoteState status = (VoteState)this.tertiary;
            CommunityItem item = (CommunityItem)this.quaternary;
            CommunityViewModel model = (CommunityViewModel)this.quinary;
            // A signed-out user only gets a toast, and nothing is written.
            if (user == null) {
               Toast.makeText(v.getContext(), "You need to sign in first before upvote", Toast.LENGTH_LONG).show();
            } else {
               Object state = status.state;
               // Dismiss is the state that allows a vote. Retry gives the already-upvoted toast,
               // and any other state does nothing.
               if (state instanceof UiEvent.Dismiss) {
                  Log.d("status", "upvote");
                  ((ImageView)v.findViewById(R.id.upvote_image)).setColorFilter(Color.parseColor("#FF0266"));
                  ((TextView)v.findViewById(R.id.upvote_text)).setTextColor(Color.parseColor("#FF0266"));
                  ((TextView)v.findViewById(R.id.upvote_count)).setTextColor(Color.parseColor("#FF0266"));
                  ((TextView)v.findViewById(R.id.upvote_count)).setText(String.valueOf(Integer.parseInt(item.getUpvote()) + 1));
                  // The count is read back from the text just set, so getUpvote must be a decimal
                  // integer string: "4" is shown and stored as "5".
                  String itemid = item.getId();
                  String count = ((TextView)v.findViewById(R.id.upvote_count)).getText().toString();
                  Pair[] entries = new Pair[3];
                  String uid = model.currentUser.getUid();
                  entries[0] = new Pair<>("userid", uid);
                  String name = model.currentUser.getDisplayName();
                  entries[1] = new Pair<>("username", name);
                  // String.valueOf turns a missing photo URL into the text "null" rather than a
                  // null value.
                  String image = String.valueOf(model.currentUser.getPhotoUrl());
                  entries[2] = new Pair<>("userimage", image);
                  // The voter's record holds the keys userid, username and userimage.
                  HashMap map = MapsKt.hashMapOf(entries);
                  // The document id is the user's uid, so a second vote by the same user
                  // overwrites that record instead of adding one.
                  model.firestore.collection("Community").document(itemid).collection("Upvote").document(model.currentUser.getUid()).set(map);
                  // The new count is stored as a string and sent as a separate write from the
                  // voter record.
                  model.firestore.collection("Community").document(itemid).update("upvote", count);
               } else if (state instanceof UiEvent.Retry) {
                  Toast.makeText(v.getContext(), R.string.upvoted, Toast.LENGTH_LONG).show();
               }
            }
            break;
         // Reached for every kind other than 0; only the sponsor constructor sets another kind.
         default:
            EditText link = (EditText)this.primary;
            Button ok_sponsor = (Button)this.secondary;
            ProgressBar sponsor_progress = (ProgressBar)this.tertiary;
            Sponsor sponsor = (Sponsor)this.quaternary;
            Dialog sponsorDialog = (Dialog)this.quinary;

            // Any exception thrown in this branch is caught and nothing further happens.
            try {
               Editable text = link.getText();
               if (StringsKt.contains(text, "https://play.google.com/store/apps/details?id=", false)) {
                  // The button is hidden and the progress bar shown while the lookup runs. Both
                  // are passed to the listeners.
                  ok_sponsor.setVisibility(View.GONE);
                  sponsor_progress.setVisibility(View.VISIBLE);
                  Pair[] entries = new Pair[4];
                  // The request holds the keys id, name, email and link, all taken from the
                  // signed-in user and the typed link.
                  String id = sponsor.user.getUid();
                  entries[0] = new Pair<>("id", id);
                  String name = sponsor.user.getDisplayName();
                  entries[1] = new Pair<>("name", name);
                  String email = sponsor.user.getEmail();
                  entries[2] = new Pair<>("email", email);
                  String linkStr = link.getText().toString();
                  entries[3] = new Pair<>("link", linkStr);
                  HashMap sponsorMap = MapsKt.hashMapOf(entries);
                  // Fetches Sponsors/<uid>. The success listener receives the prepared map and the
                  // dialog, and the failure listener (kind 0) receives the button and progress bar
                  // changed above.
                  sponsor.db.collection("Sponsors").document(sponsor.user.getUid()).get()
                          .addOnSuccessListener(new app.sponsor.ui.SuccessListener(ok_sponsor, sponsor_progress, sponsor, sponsorMap, sponsorDialog))
                          .addOnFailureListener(new app.sponsor.ui.FailureListener(ok_sponsor, sponsor_progress, sponsor, 0));
               } else {
                  // The Sponsor screen is the toast's context, so it must be a Context.
                  Toast.makeText(sponsor, R.string.link_wrong, Toast.LENGTH_LONG).show();
               }
            } catch (Exception e) {
            }
      }

   }
}
