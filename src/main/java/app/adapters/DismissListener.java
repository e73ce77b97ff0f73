/*
 * Dialog button handler that dismisses the dialog it is attached to. It offers two shared
 * instances, kind 0 and kind 1, and both branches do the same thing.
 */
package app.adapters;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
   /**
    * Used as the No button of the delete confirmation dialog.
    */
   public static final DismissListener DISMISS_DEFAULT = new DismissListener(0);
   public static final DismissListener DISMISS_SETTING = new DismissListener(1);
   public final int kind;

   public DismissListener(int kind) {
      this.kind = kind;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch (this.kind) {
         case 0:
            dialog.dismiss();
            break;
         default:
            dialog.dismiss();
      }

   }
}
