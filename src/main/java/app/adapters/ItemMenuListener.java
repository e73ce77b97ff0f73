/*
 * Handles the menu click for two kinds of row, chosen by which constructor built the listener. An
 * installed-app row (kind 0) gets an options dialog: the detail button goes to OpenDetailListener,
 * and the extract and share APK buttons go to ModelClickListener with kinds 0 and 1. A community
 * row (kind 1) gets a dialog listing the item's upvoters, loaded from Firestore into its recycler
 * through SuccessListener. The objects are stored untyped and cast back by kind, so kind must
 * match what each constructor put in the two slots.
 */
package app.adapters;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.torrovo.alrotra.studiotech.R;

import java.util.ArrayList;

import app.model.CommunityItem;
import app.model.MyAppItem;
import app.myapps.MyappsViewModel;

public final class ItemMenuListener implements View.OnClickListener {
   // Selects which click action runs in onClick
   public final int kind;
   public final View view;
   /**
    * Holds the Firestore instance for kind 1 or the MyAppItem for kind 0. The secondary slot holds
    * the CommunityItem or the view model, in the same order.
    */
   public final Object primary;
   public final Object secondary;

   public ItemMenuListener(View view, FirebaseFirestore db, CommunityItem item) {
      this.kind = 1;
      this.view = view;
      this.primary = db;
      this.secondary = item;
   }

   public ItemMenuListener(View view, MyAppItem item, MyappsViewModel model) {
      this.kind = 0;
      this.view = view;
      this.primary = item;
      this.secondary = model;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0: {
            View itemView = this.view;
            MyAppItem item = (MyAppItem)this.primary;
            MyappsViewModel model = (MyappsViewModel)this.secondary;
            Context context = itemView.getContext();
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // The same view and item are passed to every button listener, so each action targets
            // the row that was clicked.
            builder.setTitle(R.string.detail).setMessage(R.string.detail_message).setPositiveButton(R.string.detail, new OpenDetailListener(item, itemView));
            builder.setNeutralButton(R.string.extract_apk, new ModelClickListener(model, item, itemView, 0));
            builder.setNegativeButton(R.string.share_apk, new ModelClickListener(model, item, itemView, 1));
            AlertDialog dialog = builder.create();
            Window window = dialog.getWindow();
            window.getAttributes().windowAnimations = R.style.animationdialog;
            dialog.show();
            break;
         }
         default: {
            View itemView = this.view;
            FirebaseFirestore db = (FirebaseFirestore)this.primary;
            CommunityItem item = (CommunityItem)this.secondary;
            Context context = itemView.getContext();
            Dialog upvote_dialog = new Dialog(context);
            // Reuses the full-app-type layout; the recycler, back icon and progress bar looked up
            // below must exist in it, or the casts and calls fail.
            upvote_dialog.setContentView(R.layout.activity_full_app_type);
            Window window = upvote_dialog.getWindow();
            window.getAttributes().windowAnimations = R.style.animationdialog;
            RecyclerView upvote_list = (RecyclerView)upvote_dialog.findViewById(R.id.full_type_recycler);
            ImageView back_cancel_type = (ImageView)upvote_dialog.findViewById(R.id.back_full_type);
            ProgressBar type_progress = (ProgressBar)upvote_dialog.findViewById(R.id.type_progress);
            // The back icon closes this dialog.
            back_cancel_type.setOnClickListener(new DismissDialogListener(upvote_dialog, 0));
            ArrayList list = new ArrayList<>();
            // Reads the Community/<item id>/Upvote subcollection. The progress bar, the empty list
            // and the recycler go to SuccessListener, which fills them once the query returns.
            db.collection("Community").document(item.getId()).collection("Upvote").get()
                    .addOnSuccessListener(new SuccessListener(type_progress, list, upvote_list));
            // The dialog is shown straight away, while the query is still running.
            upvote_dialog.show();
         }
      }
   }
}
