/*
 * Click listener for the top game detail screen: code 0 closes the screen, code 1 opens the
 * comments page for the game's appId, and any other code animates the open button and opens the
 * game's link.
 */
package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.torrovo.alrotra.studiotech.R;
import com.torrovo.alrotra.ui.comment_page.comment_page;
import com.torrovo.alrotra.ui.game.TopGameDetail;

import java.util.Objects;

public final class TopGameDetailClickListener implements View.OnClickListener {
  public final int action;
  public final TopGameDetail activity;

  public TopGameDetailClickListener(TopGameDetail activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    switch (this.action) {
      case 0: {
        TopGameDetail activity = this.activity;
        activity.finish();
        break;
      }
      case 1: {
        TopGameDetail activity = this.activity;
        activity.startActivity(new Intent(activity, comment_page.class).putExtra("id", "").putExtra("page", "app").putExtra("appid", activity.appId));
        break;
      }
      default: {
        TopGameDetail activity = this.activity;
        activity.binding.openButton.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.bigger));
        activity.binding.openButton.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.back_to_size));
        // An empty link shows the wait toast instead of an intent; Objects.equals treats a null
        // link as different from the empty string, so null goes on to Uri.parse.
        if (!Objects.equals(activity.link, "")) {
          Uri uri = Uri.parse(activity.link);
          // ACTION_VIEW lets the system pick the handler for the URI, for example a browser for an
          // https link.
          Intent intent = new Intent("android.intent.action.VIEW", uri);
          try {
            activity.startActivity(intent);
          }
          catch (ActivityNotFoundException activityNotFoundException) {
            Toast.makeText(activity, "Impossible to open link", Toast.LENGTH_LONG).show();
          }
        } else {
          Toast.makeText(activity, R.string.wait, Toast.LENGTH_LONG).show();
        }
        break;
      }
    }
  }
}
