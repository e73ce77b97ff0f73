/*
 * Routes a failed Play services task back to the login screen or view model that started it. Each
 * constructor stores its argument as the target together with a fixed mode number, and onFailure
 * switches on that number to cast the target back to its real type. Depending on the mode it shows
 * a toast, closes the login loading dialog, or posts an error or failure value into the target's
 * observable field. Mode and target are set together and are final, so each case's cast matches
 * the constructor that was used.
 */
package app.callbacks;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.torrovo.alrotra.studiotech.R;
import com.torrovo.alrotra.ui.LoginScreen;

import app.result.Result;
import app.model.Resource;
import checkin.viewmodel.TopCheckInsViewModel;
import checkin.viewmodel.CurrentUserCheckInViewModel;
import app.myapps.MyappsViewModel;
import app.community.viewmodel.CommunityViewModel;
import app.community.ShareViewModel;
import viewmodel.HomeViewModel;

/**
 * Handles a failed task for the object it was created for.
 */
public final class FailureListener implements OnFailureListener {
    /**
     * Held as Object so one class can serve all seven target types; mode records which type it
     * really is.
     */
    private final Object target;
    /**
     * One value from 0 to 6 per constructor, fixed at construction and read only by the switch in
     * onFailure.
     */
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
    
    // Community View Model
    public FailureListener(CommunityViewModel holder) {
        this.mode = 2;
        this.target = holder;
    }
    
    // My Apps View Model
    public FailureListener(MyappsViewModel holder) {
        this.mode = 3;
        this.target = holder;
    }
    
    // Share View
    public FailureListener(ShareViewModel viewModel) {
        this.mode = 4;
        this.target = viewModel;
    }
    
    // Top Check-ins View Model
    public FailureListener(TopCheckInsViewModel viewModel) {
        this.mode = 5;
        this.target = viewModel;
    }
    
    // Current User Check-in View Model
    public FailureListener(CurrentUserCheckInViewModel viewModel) {
        this.mode = 6;
        this.target = viewModel;
    }
    
    @Override
    public final void onFailure(Exception e) {
        // There is no default branch, but every mode a constructor can set has its own case.
        switch (mode) {
            case 0: {
                final var loginScreen = ((LoginScreen) target);
                // Only this case shows the raw exception text; the others show a fixed message or
                // pass an exception into a state object.
                Toast.makeText(loginScreen, e.toString(), Toast.LENGTH_LONG).show();
                // Dismissing the dialog shown by LoginClickListener's sign-in branch keeps the
                // screen from staying behind a loading indicator after a failure.
                final var d = loginScreen.loading_dialog;
                d.dismiss();
                break;
            }
            case 1: {
                final var viewModel = ((HomeViewModel) target);
                Toast.makeText(viewModel.getApplication(), R.string.load_fail, Toast.LENGTH_LONG).show();
                break;
            }
            case 2: {
                final var holder = ((CommunityViewModel) target);
                Toast.makeText(holder.app, "Connnection is slow...", Toast.LENGTH_LONG).show();
                break;
            }
            case 3: {
                final var holder = ((MyappsViewModel) target);
                Toast.makeText(holder.getApplication(), R.string.app_failed, Toast.LENGTH_LONG).show();
                break;
            }
            case 4: {
                final var viewModel = ((ShareViewModel) target);
                // The task's own exception is not passed on here; observers receive a new
                // exception with a fixed message instead.
                final var exception = new Exception("Fail to share app");
                viewModel.uiState.setValue(new Resource.Error(exception));
                break;
            }
            case 5: {
                final var viewModel = ((TopCheckInsViewModel) target);
                // The task's exception is wrapped with null as the second argument, so observers
                // of topCheckIns see a failure state.
                viewModel.topCheckIns.setValue(new Result.Failure(e, null));
                break;
            }
            case 6: {
                final var viewModel = ((CurrentUserCheckInViewModel) target);
                viewModel.state.setValue(new Result.Failure(e, null));
                break;
            }
        }
    }
}
