/*
 * Runs when the user confirms a deletion. It deletes the item's document in the Firestore
 * "Community" collection, keyed by the item id. Only after that delete succeeds does it pass the
 * list, view holder and view on to SuccessListener; no failure listener is attached.
 */
package app.adapters;

import android.content.DialogInterface;
import android.view.View;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;

import app.model.CommunityItem;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
   public final FirebaseFirestore db;
   public final CommunityItem item;
   public final ArrayList list;
   public final AppPostAdapter.PostViewHolder owner;
   public final View view;

   public DeleteConfirmListener(FirebaseFirestore db, CommunityItem item, ArrayList list, AppPostAdapter.PostViewHolder owner, View view) {
      this.db = db;
      this.item = item;
      this.list = list;
      this.owner = owner;
      this.view = view;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      FirebaseFirestore db = this.db;
      CommunityItem item = this.item;
      ArrayList list = this.list;
      AppPostAdapter.PostViewHolder owner = this.owner;
      View itemView = this.view;
      // The path is Community/<item id>. The dialog and button index passed to onClick play no
      // part.
      db.collection("Community").document(item.getId()).delete()
              .addOnSuccessListener(new SuccessListener(list, owner, itemView));
   }
}
