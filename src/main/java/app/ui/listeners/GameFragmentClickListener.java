/*
 * Click listener for the game fragment: code 0 opens the chat intro screen, and any other code
 * opens the free game screen with isPremium set to true.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.torrovo.alrotra.ui.ChatIntro;
import com.torrovo.alrotra.ui.game.GameFragment;
import com.torrovo.freetoplaygame.views.FreeGameActivity;

public final class GameFragmentClickListener implements View.OnClickListener {

  public final int action;
  public final GameFragment fragment;

  public GameFragmentClickListener(GameFragment fragment, int action) {
    this.action = action;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    switch (action) {
      case 0: {
        Fragment fragment = this.fragment;
        // getContext returns null while the fragment is detached, so the chat screen is started
        // only when a context exists.
        Context context = fragment.getContext();
        if (context != null) {
          context.startActivity(new Intent(fragment.getContext(), ChatIntro.class));
        }
        break;
      }
      default: {
        Fragment fragment = this.fragment;
        fragment.startActivity(new Intent(fragment.getContext(), FreeGameActivity.class).putExtra("isPremium", Boolean.TRUE));
        break;
      }
    }
  }
}
