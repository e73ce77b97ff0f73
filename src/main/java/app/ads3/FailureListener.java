/*
 * Reacts to a failed Play services task for one of six owners, picked by the constructor through a
 * stored kind code. The home and community branches only show a toast. The login branch shows the
 * exception text and dismisses the loading dialog. The share, top check-ins and current-user
 * branches publish the failure into LiveData owned by the view model, as a Resource.Error or a
 * Result.Failure. onFailure casts the target back according to kind, so the two fields must stay
 * paired.
 */
package app.ads3;

import android.app.Dialog;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.torrovo.alrotra.studiotech.R;
import com.torrovo.alrotra.ui.LoginScreen;

import app.community.ShareViewModel;
import app.community.viewmodel.CommunityViewModel;
import app.detail.HomeViewModel;
import app.model.Resource;
import app.result.Result;
import checkin.viewmodel.CurrentUserCheckInViewModel;
import checkin.viewmodel.TopCheckInsViewModel;
import kotlin.jvm.internal.Intrinsics;

/** Failure callback shared by several screens and view models; the constructor used decides the reaction. */
public final class FailureListener implements OnFailureListener {

    /**
     * Codes do not follow constructor order: 0 login, 1 home, 2 community, 3 share, 4 top
     * check-ins. Any other value, in practice 5, reaches the current-user branch.
     */
    public final int kind;
    public final Object target;

    public FailureListener(LoginScreen loginScreen) {
        this.kind = 0;
        this.target = loginScreen;
    }

    public FailureListener(TopCheckInsViewModel topCheckInsViewModel) {
        this.kind = 4;
        this.target = topCheckInsViewModel;
    }

    public FailureListener(CurrentUserCheckInViewModel currentUserCheckInViewModel) {
        this.kind = 5;
        this.target = currentUserCheckInViewModel;
    }

    public FailureListener(HomeViewModel homeViewModel) {
        this.kind = 1;
        this.target = homeViewModel;
    }

    public FailureListener(ShareViewModel shareViewModel) {
        this.kind = 3;
        this.target = shareViewModel;
    }

    public FailureListener(CommunityViewModel communityViewModel) {
        this.kind = 2;
        this.target = communityViewModel;
    }

    @Override
    public final void onFailure(Exception exception) {
        switch (this.kind) {
            case 0: {
                LoginScreen loginScreen = (LoginScreen) this.target;
                Intrinsics.checkNotNullParameter(loginScreen, "this$0");
                // exception.toString() shows the exception's class name followed by its message,
                // if it has one.
                Toast.makeText(loginScreen, exception.toString(), Toast.LENGTH_LONG).show();
                Dialog loadingDialog = loginScreen.loading_dialog;
                // A null loading_dialog means the property was never initialised. The Kotlin
                // helper then throws, and throw null is reached only if the helper returns.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("loading_dialog");
                    throw null;
                }
            }
            case 1:
                // The view model's app field serves as the toast context, and the text comes from
                // a string resource.
                Toast.makeText(((HomeViewModel) this.target).app, R.string.load_fail, Toast.LENGTH_LONG).show();
                break;
            case 2:
                CommunityViewModel communityViewModel = (CommunityViewModel) this.target;
                Intrinsics.checkNotNullParameter(communityViewModel, "this$0");
                Toast.makeText(communityViewModel.app, "Connnection is slow...", Toast.LENGTH_LONG).show();
                break;
            case 3: {
                ShareViewModel shareViewModel = (ShareViewModel) this.target;
                Intrinsics.checkNotNullParameter(shareViewModel, "this$0");
                // The incoming exception is dropped; observers receive a new exception with a
                // fixed message.
                shareViewModel.uiState.setValue(new Resource.Error(new Exception("Fail to share app")));
                break;
            }
            case 4: {
                TopCheckInsViewModel topCheckInsViewModel = (TopCheckInsViewModel) this.target;
                Intrinsics.checkNotNullParameter(topCheckInsViewModel, "this$0");
                Intrinsics.checkNotNullParameter(exception, "it");
                // Here the original exception is kept, and the second argument of Result.Failure
                // is left null.
                topCheckInsViewModel.topCheckIns.setValue(new Result.Failure(exception, null));
                break;
            }
            default: {
                CurrentUserCheckInViewModel currentUserCheckInViewModel = (CurrentUserCheckInViewModel) this.target;
                Intrinsics.checkNotNullParameter(currentUserCheckInViewModel, "this$0");
                Intrinsics.checkNotNullParameter(exception, "it");
                // Same shape as case 4, but the failure goes to the state LiveData of the current
                // user's check-in.
                currentUserCheckInViewModel.state.setValue(new Result.Failure(exception, null));
                break;
            }
        }
    }
}
