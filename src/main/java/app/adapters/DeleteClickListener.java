/*
 * Shows a confirmation dialog before a community post is deleted. On each click it sets the stored
 * builder's title, warning and buttons. The delete button gets a DeleteConfirmListener carrying
 * the same database, item, list, view holder and view, and the No button gets the shared dismiss
 * listener. The dialog is then created, given the custom window animation and shown.
 */
package app.adapters;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;

import com.google.firebase.firestore.FirebaseFirestore;
import com.torrovo.alrotra.studiotech.R;

import java.util.ArrayList;

import app.model.CommunityItem;

public final class DeleteClickListener implements View.OnClickListener {
   public final AlertDialog.Builder builder;
   public final FirebaseFirestore db;
   public final CommunityItem item;
   public final ArrayList list;
   public final AppPostAdapter.PostViewHolder owner;
   public final View view;

   public DeleteClickListener(AlertDialog.Builder builder, FirebaseFirestore db, CommunityItem item, ArrayList list, AppPostAdapter.PostViewHolder owner, View view) {
      this.builder = builder;
      this.db = db;
      this.item = item;
      this.list = list;
      this.owner = owner;
      this.view = view;
   }

   @Override
   public final void onClick(View clicked) {
      AlertDialog.Builder deletedialog = this.builder;
      FirebaseFirestore db = this.db;
      CommunityItem item = this.item;
      ArrayList list = this.list;
      AppPostAdapter.PostViewHolder owner = this.owner;
      View itemView = this.view;
      // Every click calls setters on the same builder, so the listeners set here replace any set
      // by an earlier click before create runs.
      deletedialog.setTitle(R.string.delete).setMessage(R.string.delete_warn).setPositiveButton(R.string.delete, new DeleteConfirmListener(db, item, list, owner, itemView));
      deletedialog.setNegativeButton(R.string.no, DismissListener.DISMISS_DEFAULT);
      AlertDialog dialog = deletedialog.create();
      Window window = dialog.getWindow();
      // The window only exists after create, so the animation style has to be set between create
      // and show.
      window.getAttributes().windowAnimations = R.style.animationdialog;
      dialog.show();
   }
}
