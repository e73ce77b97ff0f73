/*
 * Handles taps on the login screen's two buttons, chosen by the mode given at construction. Mode 0
 * plays the press animations on the skip button and opens the main activity. Any other mode plays
 * them on the Google sign-in card, shows the loading dialog and launches the Google sign-in
 * intent, whose result returns to LoginScreen under signInRequestCode.
 */
package app.callbacks;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.torrovo.alrotra.MainActivity;
import com.torrovo.alrotra.studiotech.R;
import com.torrovo.alrotra.ui.LoginScreen;

public final class LoginClickListener implements View.OnClickListener {
    private final LoginScreen screen;
    
    private final int mode; // 0 - open the main screen, otherwise - Google sign-in
    
    public LoginClickListener(LoginScreen screen, int mode) {
        this.screen = screen;
        this.mode = mode;
    }
    
    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // The bigger and back_to_size animations are both started on the same view, one
                // right after the other.
                var animation = AnimationUtils.loadAnimation(screen, R.anim.bigger);
                screen.binding.skipButton.startAnimation(animation);
                animation = AnimationUtils.loadAnimation(screen, R.anim.back_to_size);
                screen.binding.skipButton.startAnimation(animation);
                screen.startActivity(new Intent(screen, MainActivity.class));
                break;
            }
            default: {
                var animation = AnimationUtils.loadAnimation(screen, R.anim.bigger);
                screen.binding.googleSignInCard.startAnimation(animation);
                animation = AnimationUtils.loadAnimation(screen, R.anim.back_to_size);
                screen.binding.googleSignInCard.startAnimation(animation);
                final var d = screen.loading_dialog;
                // A transparent window background lets only the dialog's own content draw over the
                // screen.
                d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                d.show();
                // The request code is what LoginScreen uses to recognise this result when it comes
                // back through onActivityResult.
                screen.startActivityForResult(screen.googleSignInClient.getSignInIntent(), screen.signInRequestCode);
                break;
            }
        }
    }
}
