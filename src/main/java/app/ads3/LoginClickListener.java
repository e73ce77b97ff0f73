/*
 * Handles the login screen's two buttons, picked by the kind passed to the constructor. Kind 0
 * plays a grow-then-restore animation on the skip button and opens MainActivity without finishing
 * the login screen. Any other kind plays the same animations on the Google sign-in card. It then
 * shows the loading dialog on a transparent background and starts the sign-in activity for a
 * result. The screen must be fully set up before any click reaches this listener.
 */
package app.ads3;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.ui.dispatch.LoginBinding;

import com.torrovo.alrotra.MainActivity;
import com.torrovo.alrotra.studiotech.R;
import com.torrovo.alrotra.ui.LoginScreen;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import kotlin.jvm.internal.Intrinsics;

/** Click handler of the login screen: case 0 opens the main screen, otherwise Google sign-in starts. */
public final class LoginClickListener implements View.OnClickListener {
    /**
     * 0 selects the skip button; every other value, not only 1, selects sign-in.
     */
    public final int kind;
    public final LoginScreen login;

    public LoginClickListener(LoginScreen loginScreen, int kind) {
        this.kind = kind;
        this.login = loginScreen;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                LoginScreen loginScreen = this.login;
                Intrinsics.checkNotNullParameter(loginScreen, "this$0");
                LoginBinding loginBinding = loginScreen.binding;
                // Each field is checked for null before use. A null field ends in an exception
                // thrown right after Intrinsics.throwUninitializedPropertyAccessException is called with that field's name.
                if (loginBinding != null) {
                    ((TextView) loginBinding.skipButton)
                            .startAnimation(AnimationUtils.loadAnimation(loginScreen, R.anim.bigger));

                    // binding is read again before the second animation instead of reusing the
                    // local, so each access gets its own null check.
                    loginBinding = loginScreen.binding;
                    if (loginBinding != null) {
                        ((TextView) loginBinding.skipButton)
                                .startAnimation(
                                        AnimationUtils.loadAnimation(loginScreen, R.anim.back_to_size));
                        // The login screen is not finished here, so it stays on the back stack
                        // behind MainActivity.
                        loginScreen.startActivity(new Intent(loginScreen, MainActivity.class));
                        break;
                    }

                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            default: {
                LoginScreen loginScreen = this.login;
                Intrinsics.checkNotNullParameter(loginScreen, "this$0");
                LoginBinding loginBinding = loginScreen.binding;
                if (loginBinding != null) {
                    ((CardView) loginBinding.googleSignInCard)
                            .startAnimation(AnimationUtils.loadAnimation(loginScreen, R.anim.bigger));

                    loginBinding = loginScreen.binding;
                    if (loginBinding != null) {
                        ((CardView) loginBinding.googleSignInCard)
                                .startAnimation(
                                        AnimationUtils.loadAnimation(loginScreen, R.anim.back_to_size));

                        Dialog loadingDialog = loginScreen.loading_dialog;
                        if (loadingDialog == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("loading_dialog");
                            throw null;
                        }

                        // getWindow is asserted non-null before the background is replaced.
                        Window window = loadingDialog.getWindow();
                        Intrinsics.checkNotNull(window);
                        // A ColorDrawable with color 0 has alpha 0, so the dialog's own background
                        // is fully transparent and only its content shows.
                        window.setBackgroundDrawable(new ColorDrawable(0));
                        Dialog dialog = loginScreen.loading_dialog;
                        if (dialog != null) {
                            // The dialog stays up after this method returns. The LoginScreen
                            // branches of SuccessListener and FailureListener are the shown code
                            // that dismisses it.
                            dialog.show();
                            GoogleSignInClient signInClient = loginScreen.googleSignInClient;
                            if (signInClient != null) {
                                // The sign-in result is delivered to the screen's onActivityResult
                                // with signInRequestCode, not to this listener.
                                loginScreen.startActivityForResult(signInClient.getSignInIntent(), loginScreen.signInRequestCode);
                                break;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("googleSignInClient");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("loading_dialog");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
    }
}
