/*
 * One click listener shared by several views of a game detail screen; the action code fixed at
 * construction picks what a click does: open a share dialog, open the comments page, close the
 * screen, or run the activity's performAction, with the default code also animating the action
 * button first.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AlertDialog;

import com.torrovo.alrotra.studiotech.R;
import com.torrovo.alrotra.ui.comment_page.comment_page;
import com.torrovo.alrotra.ui.game.GameDetailActivity;

public final class GameDetailClickListener implements View.OnClickListener {
  public final int action;
  public final GameDetailActivity activity;

  public GameDetailClickListener(GameDetailActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    switch (this.action) {
      case 0: {
        GameDetailActivity activity = this.activity;
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle("Share");
        dialog.setMessage("Share This App to people!");
        // Both buttons use ShareDialogClickListener: code 0 shares inside the app, code 1 through
        // the system share sheet.
        ShareDialogClickListener listener = new ShareDialogClickListener(activity, 0);
        dialog.setPositiveButton("Share To Community", listener);
        ShareDialogClickListener listener2 = new ShareDialogClickListener(activity, 1);
        dialog.setNegativeButton("Share To Other Apps", listener2);
        dialog.create().show();
        break;
      }
      case 1: {
        GameDetailActivity activity = this.activity;
        // Comments open in app mode for this game's appId, with an empty id extra.
        activity.startActivity(new Intent(activity, comment_page.class).putExtra("id", "").putExtra("page", "app").putExtra("appid", activity.appId));
        break;
      }
      case 2: {
        GameDetailActivity activity = this.activity;
        activity.finish();
        break;
      }
      case 3: {
        GameDetailActivity activity = this.activity;
        activity.performAction();
        break;
      }
      default: {
        GameDetailActivity activity = this.activity;
        // Any code other than 0 to 3 lands here and ends in the same performAction as code 3,
        // after starting the button animations.
        activity.binding.actionButton.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.bigger));
        activity.binding.actionButton.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.back_to_size));
        activity.performAction();
        break;
      }
    }
  }
}
