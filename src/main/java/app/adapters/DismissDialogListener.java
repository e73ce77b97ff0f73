/*
 * Closes the stored dialog when a view is clicked. The upvote list's back icon uses kind 0, and
 * both branches simply dismiss, so kind does not change the result.
 */
package app.adapters;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
   public final int kind;
   public final Dialog dialog;

   public DismissDialogListener(Dialog dialog, int kind) {
      this.kind = kind;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0:
            Dialog upvoteDialog = this.dialog;
            upvoteDialog.dismiss();
            break;
         default:
            Dialog postDialog = this.dialog;
            postDialog.dismiss();
      }

   }
}
