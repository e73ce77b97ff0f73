package app.callbacks;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.torrovo.alrotra.studiotech.R;
import com.torrovo.alrotra.ui.LoginScreen;

import state.CheckState;
import model.ShareState;
import data.AppViewModel;
import data.ChatViewModel;
import app.ui.listeners.AppFailHolder;
import holders.ConnectionHolder;
import share.ShareViewModel;
import viewmodel.HomeViewModel;

/**
 * Handles a failed task for the object it was created for.
 */
public final class FailureListener implements OnFailureListener {
    /**
     * The constructor used fixes mode, and mode fixes the type that target is cast to in
     * onFailure. Each constructor must keep a distinct mode number.
     */
    private final Object target;
    private final int mode;
    
    // Login Screen
    public FailureListener(LoginScreen loginScreen) {
        this.mode = 0;
        this.target = loginScreen;
    }
    
    // Home View
    public FailureListener(HomeViewModel viewModel) {
        this.mode = 1;
        this.target = viewModel;
    }
    
    // Connection Holder
    public FailureListener(ConnectionHolder holder) {
        this.mode = 2;
        this.target = holder;
    }
    
    // App Fail Holder
    public FailureListener(AppFailHolder holder) {
        this.mode = 3;
        this.target = holder;
    }
    
    // Share View
    public FailureListener(ShareViewModel viewModel) {
        this.mode = 4;
        this.target = viewModel;
    }
    
    // App View Model
    public FailureListener(AppViewModel viewModel) {
        this.mode = 5;
        this.target = viewModel;
    }
    
    // Chat View Model
    public FailureListener(ChatViewModel viewModel) {
        this.mode = 6;
        this.target = viewModel;
    }
    
    @Override
    public final void onFailure(Exception e) {
        // There is no default branch, so a mode without a case ignores the failure.
        switch (mode) {
            case 0: {
                final var loginScreen = ((LoginScreen) target);
                // The raw exception text is shown to the user.
                Toast.makeText(loginScreen, e.toString(), Toast.LENGTH_LONG).show();
                final var d = loginScreen.loading_dialog;
                // This closes the loading dialog that LoginClickListener showed before starting
                // sign-in, so the screen does not stay blocked.
                d.dismiss();
                break;
            }
            case 1: {
                final var viewModel = ((HomeViewModel) target);
                Toast.makeText(viewModel.context, R.string.load_fail, Toast.LENGTH_LONG).show();
                break;
            }
            case 2: {
                final var holder = ((ConnectionHolder) target);
                Toast.makeText(holder.context, "Connnection is slow...", Toast.LENGTH_LONG).show();
                break;
            }
            case 3: {
                final var holder = ((AppFailHolder) target);
                Toast.makeText(holder.context, R.string.app_failed, Toast.LENGTH_LONG).show();
                break;
            }
            case 4: {
                final var viewModel = ((ShareViewModel) target);
                // The share state gets a fixed message here instead of e, so the original cause
                // does not reach the share state.
                final var exception = new Exception("Fail to share app");
                viewModel.shareState.j(new ShareState.ShareStateError(exception));
                break;
            }
            case 5: {
                final var viewModel = ((AppViewModel) target);
                // Cases 5 and 6 pass the original exception on unchanged, with the same extra
                // arguments.
                viewModel.result.j(new CheckState.Error(e, null, 2));
                break;
            }
            case 6: {
                final var viewModel = ((ChatViewModel) target);
                viewModel.result.j(new CheckState.Error(e, null, 2));
                break;
            }
        }
    }
}
