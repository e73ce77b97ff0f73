/*
 * Every kind dismisses the clicked dialog, so the two shared instances, kind 0 and kind 1, behave
 * alike.
 */
package listeners;

import android.content.DialogInterface;


public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int kind;
    public static final DialogDismissListener CLOSE_SETTINGS = new DialogDismissListener(0);
    public static final DialogDismissListener CLOSE_SPONSOR;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0: 
            {
                dialogInterface.dismiss();
                break;
            }
            default: {
                dialogInterface.dismiss();
            }
        }
    }

    public DialogDismissListener(int kind) {
        this.kind = kind;
    }

    static {
        // Set in the static initializer after CLOSE_SETTINGS, so both instances exist once the
        // class loads.
        CLOSE_SPONSOR = new DialogDismissListener(1);
    }
}
