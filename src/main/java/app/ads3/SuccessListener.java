/*
 * Handles successful Firestore reads and the login step for nine owners, picked by the constructor
 * through a stored kind code. The login branch opens MainActivity, dismisses the loading dialog
 * and finishes the login screen. Query results become lists: community posts as CommunityItem
 * objects and top check-ins as CheckHistory objects, each published through the owner's LiveData.
 * Single-document results either copy the premium boolean into one of four LiveData fields or
 * build the current user's CheckHistory, with a fallback when no document exists. result is cast
 * according to kind, so each listener must be attached to a task with the matching result type.
 */
package app.ads3;

import android.app.Dialog;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.torrovo.alrotra.MainActivity;
import com.torrovo.alrotra.ui.LoginScreen;
import com.torrovo.studio.checkinpass.models.CheckHistory;

import app.account.AccountViewModel;
import app.community.viewmodel.CommunityViewModel;
import app.model.CommunityItem;
import app.myapps.MyappsViewModel;
import app.games.GameListOwner;
import app.profile.UserProfile;
import app.result.Result;
import app.setting.AppListViewModel;
import checkin.viewmodel.CurrentUserCheckInViewModel;
import checkin.viewmodel.TopCheckInsViewModel;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

/** Firestore success callback shared by several screens and view models; the constructor used decides the reaction. */
public final class SuccessListener implements OnSuccessListener {
    /**
     * Codes: 0 login, 1 community, 2 account, 3 user profile, 4 game list, 5 my apps, 6 app list,
     * 7 top check-ins. Any other value, in practice 8, reaches the current-user branch.
     */
    public final int kind;
    public final Object target;

    public SuccessListener(LoginScreen loginScreen) {
        this.kind = 0;
        this.target = loginScreen;
    }

    public SuccessListener(TopCheckInsViewModel topCheckInsViewModel) {
        this.kind = 7;
        this.target = topCheckInsViewModel;
    }

    public SuccessListener(CurrentUserCheckInViewModel currentUserCheckInViewModel) {
        this.kind = 8;
        this.target = currentUserCheckInViewModel;
    }

    public SuccessListener(AccountViewModel accountViewModel) {
        this.kind = 2;
        this.target = accountViewModel;
    }

    public SuccessListener(CommunityViewModel viewModel) {
        this.kind = 1;
        this.target = viewModel;
    }

    public SuccessListener(GameListOwner owner) {
        this.kind = 4;
        this.target = owner;
    }

    public SuccessListener(MyappsViewModel myappsViewModel) {
        this.kind = 5;
        this.target = myappsViewModel;
    }

    public SuccessListener(AppListViewModel appListViewModel) {
        this.kind = 6;
        this.target = appListViewModel;
    }

    public SuccessListener(UserProfile userProfile) {
        this.kind = 3;
        this.target = userProfile;
    }

    @Override
    public final void onSuccess(Object result) {
        // Each branch null-checks the target; result is not checked, so a null result fails at its
        // first use in the branches that read it.
        switch (this.kind) {
            case 0: {
                LoginScreen loginScreen = (LoginScreen) this.target;
                Intrinsics.checkNotNullParameter(loginScreen, "this$0");
                // MainActivity is started before the dialog check, so it opens even when
                // loading_dialog turns out to be uninitialised and the method then throws.
                loginScreen.startActivity(new Intent(loginScreen, MainActivity.class));
                Dialog loadingDialog = loginScreen.loading_dialog;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    // Finishing removes the login screen, so going back from MainActivity does not
                    // return to it.
                    loginScreen.finish();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("loading_dialog");
                throw null;
            }
            case 1: {
                CommunityViewModel viewModel = (CommunityViewModel) this.target;
                QuerySnapshot snapshot = (QuerySnapshot) result;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                ArrayList<CommunityItem> communityItems = new ArrayList<>();
                // An empty query publishes null, not an empty list, so observers of posts must
                // treat null as having no posts.
                if (snapshot.isEmpty()) {
                    viewModel.posts.setValue(null);
                } else {
                    Iterator<QueryDocumentSnapshot> iterator = snapshot.iterator();
                    while (iterator.hasNext()) {
                        DocumentSnapshot document = iterator.next();
                        // userid, username, icon, title, date and upvote are required. A missing
                        // one makes checkNotNull throw, which ends the loop before posts is set,
                        // so that snapshot publishes nothing.
                        String userId = document.getString("userid");
                        Intrinsics.checkNotNull(userId);
                        String username = document.getString("username");
                        Intrinsics.checkNotNull(username);
                        String icon = document.getString("icon");
                        Intrinsics.checkNotNull(icon);
                        String title = document.getString("title");
                        Intrinsics.checkNotNull(title);
                        // The app fields are optional and fall back to empty text.
                        String appIcon = document.getString("app icon");
                        if (appIcon == null) {
                            appIcon = "";
                        }
                        String appName = document.getString("app name");
                        if (appName == null) {
                            appName = "";
                        }
                        String appSummary = document.getString("app summary");
                        if (appSummary == null) {
                            appSummary = "";
                        }
                        String appId = document.getString("app id");
                        appId = appId == null ? "" : appId;
                        Date date = document.getDate("date");
                        Intrinsics.checkNotNull(date);
                        // The Firestore document id, not a stored field, becomes the item's id.
                        String id = document.getId();
                        Intrinsics.checkNotNullExpressionValue(id, "document.id");
                        // upvote is read as text through getString, not as a number.
                        String upvote = document.getString("upvote");
                        Intrinsics.checkNotNull(upvote);
                        communityItems.add(new CommunityItem(userId, username, icon, title, appIcon, appName, appSummary, appId, date, id, upvote));
                    }
                    // The whole list is built before it is published, so observers get one update
                    // per snapshot.
                    viewModel.posts.setValue(communityItems);
                }
                break;
            }
            case 2: {
                AccountViewModel viewModel = (AccountViewModel) this.target;
                DocumentSnapshot snapshot = (DocumentSnapshot) result;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                // getBoolean returns null when the document or field is absent. checkNotNull then
                // throws and the empty catch absorbs it, so premium is set only when a value is
                // stored.
                try {
                    MutableLiveData<Boolean> premium = viewModel.premium;
                    Boolean isPremium = snapshot.getBoolean("premium");
                    Intrinsics.checkNotNull(isPremium);
                    premium.setValue(isPremium);
                } catch (Exception ignored) {
                }
                return;
            }
            case 3: {
                UserProfile userProfile = (UserProfile) this.target;
                // A missing premium flag leaves the current value unchanged.
                DocumentSnapshot snapshot = (DocumentSnapshot) result;
                Intrinsics.checkNotNullParameter(userProfile, "this$0");
                try {
                    MutableLiveData<Boolean> premiumInfo = userProfile.premiumInfo;
                    Boolean isPremium = snapshot.getBoolean("premium");
                    Intrinsics.checkNotNull(isPremium);
                    premiumInfo.setValue(isPremium);
                } catch (Exception ignored) {
                }
                break;
            }
            case 4: {
                // Same premium read as cases 2 and 3, with failures absorbed the same way.
                GameListOwner owner = (GameListOwner) this.target;
                DocumentSnapshot snapshot = (DocumentSnapshot) result;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                try {
                    MutableLiveData<Boolean> premium = owner.premium;
                    Boolean isPremium = snapshot.getBoolean("premium");
                    Intrinsics.checkNotNull(isPremium);
                    premium.setValue(isPremium);
                } catch (Exception ignored) {
                }

                break;
            }
            case 5: {
                MyappsViewModel viewModel = (MyappsViewModel) this.target;
                DocumentSnapshot snapshot = (DocumentSnapshot) result;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                try {
                    // loginStatus receives the stored premium flag, not a sign-in state.
                    MutableLiveData<Boolean> loginStatus = viewModel.loginStatus;
                    Boolean isPremium = snapshot.getBoolean("premium");
                    Intrinsics.checkNotNull(isPremium);
                    loginStatus.setValue(isPremium);
                } catch (Exception ignored) {
                }
                break;
            }
            case 6: {
                AppListViewModel vm = (AppListViewModel) this.target;
                DocumentSnapshot snapshot = (DocumentSnapshot) result;
                Intrinsics.checkNotNullParameter(vm, "this$0");
                try {
                    // loggedIn likewise receives the premium flag from the document.
                    MutableLiveData<Boolean> loggedIn = vm.loggedIn;
                    Boolean isPremium = snapshot.getBoolean("premium");
                    Intrinsics.checkNotNull(isPremium);
                    loggedIn.setValue(isPremium);
                } catch (Exception ignored) {
                }
                break;
            }
            case 7: {
                TopCheckInsViewModel viewModel = (TopCheckInsViewModel) this.target;
                QuerySnapshot snapshot = (QuerySnapshot) result;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                // An empty result is published as Result.Cancelled rather than as a Success
                // holding an empty list.
                if (snapshot.isEmpty()) {
                    viewModel.topCheckIns.setValue(Result.Cancelled.INSTANCE);
                } else {
                    ArrayList<CheckHistory> histories = new ArrayList<>();
                    // getDocuments keeps the query's result order, so any ranking comes from the
                    // query that produced this snapshot.
                    for (DocumentSnapshot document : snapshot.getDocuments()) {
                        // Only the user id and the check count are required.
                        String userId = document.getString("userId");
                        Intrinsics.checkNotNull(userId);
                        String userEmail = document.getString("userEmail");
                        String userAvatar = document.getString("userAvatar");
                        String username = document.getString("username");
                        Timestamp lastCheckTime = document.getTimestamp("lastCheckTime");
                        Long checkCount = document.getLong("checkCount");
                        Intrinsics.checkNotNull(checkCount);
                        long count = checkCount.longValue();
                        // Email, avatar, username and lastCheckTime may be null and are passed
                        // through unchanged.
                        histories.add(new CheckHistory(userId, userEmail, userAvatar, username, lastCheckTime, count));
                    }
                    // A missing userId or checkCount in any document throws before this line, so a
                    // partial list is never published.
                    viewModel.topCheckIns.setValue(new Result.Success<>(histories));
                }
                break;
            }
            default: {
                CurrentUserCheckInViewModel vm = (CurrentUserCheckInViewModel) this.target;
                DocumentSnapshot snapshot = (DocumentSnapshot) result;
                Intrinsics.checkNotNullParameter(vm, "this$0");
                // getData is null when the document does not exist. This separates a user with a
                // stored check-in record from one without.
                if (snapshot.getData() != null) {
                    String userId = snapshot.getString("userId");
                    Intrinsics.checkNotNull(userId);
                    String userEmail = snapshot.getString("userEmail");
                    String userAvatar = snapshot.getString("userAvatar");
                    String username = snapshot.getString("username");
                    Timestamp lastCheckTime = snapshot.getTimestamp("lastCheckTime");
                    Long checkCount = snapshot.getLong("checkCount");
                    Intrinsics.checkNotNull(checkCount);
                    long count = checkCount.longValue();
                    CheckHistory history = new CheckHistory(userId, userEmail, userAvatar, username, lastCheckTime, count);
                    vm.state.setValue(new Result.Success<>(history));
                } else {
                    // Without a stored document only the user id is known; the other fields keep their defaults.
                    MutableLiveData state = vm.state;
                    FirebaseUser user = vm.user;
                    // The fallback needs the view model's signed-in user; a null user throws here
                    // instead of publishing anything.
                    Intrinsics.checkNotNull(user);
                    String uid = user.getUid();
                    Intrinsics.checkNotNullExpressionValue(uid, "user!!.uid");
                    CheckHistory history = new CheckHistory(uid, null, null, null, null, 0L);
                    // A missing document still yields Result.Success, with a check count of 0,
                    // rather than Failure or Cancelled.
                    state.setValue(new Result.Success<>(history));
                }
                break;
            }
        }
    }
}
