/*
 * Button handler for the share dialog; the action code picks the target, and both branches send
 * the activity's shareText as the EXTRA_TEXT extra.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.torrovo.alrotra.ui.game.GameDetailActivity;
import com.torrovo.alrotra.ui.share_app.ShareAppActivity;

public final class ShareDialogClickListener implements DialogInterface.OnClickListener {
  public final int action;
  public final GameDetailActivity activity;

  public ShareDialogClickListener(GameDetailActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    switch (this.action) {
      case 0:
        GameDetailActivity activity = this.activity;
        String link = activity.shareText;
        // Code 0 keeps the share inside the app through ShareAppActivity.
        activity.startActivity(new Intent(activity, ShareAppActivity.class).putExtra("android.intent.extra.TEXT", link));
        break;
      default:
        GameDetailActivity activit = this.activity;
        String link2 = activit.shareText;
        // Other codes build a plain-text ACTION_SEND intent so the system offers apps that accept
        // shared text; no chooser is wrapped around it.
        Intent intent2 = new Intent();
        intent2.setAction("android.intent.action.SEND");
        intent2.setType("text/plain");
        intent2.putExtra("android.intent.extra.TEXT", link2);
        activit.startActivity(intent2);
        break;
    }
  }
}
