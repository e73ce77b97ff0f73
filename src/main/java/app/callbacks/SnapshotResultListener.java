/*
 * Turns successful Firestore task results into updates for screens and view models. Query results
 * are mapped to CommunityItem or CheckHistory objects and posted to MutableLiveData. Single user
 * documents supply either a premium flag or a check-in record, and a result with no value opens
 * the main screen after login. Every branch writes with setValue, which has to run on the main
 * thread, where Task success listeners run when no executor is given. Required fields are checked
 * with Intrinsics, so a missing one throws NullPointerException out of onSuccess.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import app.model.CommunityItem;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.torrovo.alrotra.MainActivity;
import com.torrovo.alrotra.ui.LoginScreen;
import com.torrovo.studio.checkinpass.models.CheckHistory;

import app.result.Result;
import checkin.viewmodel.TopCheckInsViewModel;
import checkin.viewmodel.CurrentUserCheckInViewModel;
import app.community.viewmodel.CommunityViewModel;
import app.account.AccountViewModel;
import app.myapps.MyappsViewModel;
import app.profile.UserProfile;
import app.games.GameListOwner;
import app.setting.AppListViewModel;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * One success listener shared by several screens and view models. The type field picks the branch
 * and tells which class owner holds. Each constructor pairs a type with its own owner class, so
 * the cast in each branch matches; a type paired with the wrong owner fails with
 * ClassCastException. CurrentUserCheckInViewModel gets type 8, which has no case of its own and lands in
 * default.
 */
public final class SnapshotResultListener implements OnSuccessListener {
    public final int type;
    /**
     * Held as Object so one field can store any of the nine owner classes, and each branch casts
     * it back.
     */
    public final Object owner;

    @Override
    public final void onSuccess(Object o) {
        switch (type) {
            case 0: {
                LoginScreen loginScreen = (LoginScreen) owner;
                Void v = (Void) o;

                // The main screen starts before the dialog is dismissed and this screen finishes,
                // so login is left behind. loading_dialog has to be set already, or the check
                // below throws.
                loginScreen.startActivity(new Intent(loginScreen, MainActivity.class));
                Dialog dialog = loginScreen.loading_dialog;
                if (dialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loading_dialog");
                    throw null;
                }
                dialog.dismiss();
                loginScreen.finish();
                break;
            }
            case 1: {
                CommunityViewModel communityViewModel = (CommunityViewModel) owner;
                QuerySnapshot snapshot = (QuerySnapshot) o;

                // posts starts empty on each call, so the LiveData receives a fresh list rather
                // than one merged with earlier results.
                List posts = new ArrayList();
                Object value = null;
                // An empty result posts null, not an empty list, so observers of posts have to
                // treat null as having no posts.
                if (snapshot.isEmpty()) {
                    MutableLiveData reviews = communityViewModel.posts;
                    reviews.setValue(value);
                } else {
                    Iterator it = snapshot.iterator();

                    while (it.hasNext()) {
                        QueryDocumentSnapshot document = (QueryDocumentSnapshot) it.next();

                        // userid, username, icon, title, date and upvote are required. A document
                        // missing any of them throws and stops the loop, and posts keeps whatever
                        // the loop last set.
                        String userid = document.getString("userid");
                        Intrinsics.checkNotNull(userid);

                        String username = document.getString("username");
                        Intrinsics.checkNotNull(username);

                        String icon = document.getString("icon");
                        Intrinsics.checkNotNull(icon);

                        String title = document.getString("title");
                        Intrinsics.checkNotNull(title);

                        String appIcon = document.getString("app icon");

                        String appName = document.getString("app name");

                        String appdescription = document.getString("app summary");

                        String appid = document.getString("app id");

                        Date date = document.getDate("date");
                        Intrinsics.checkNotNull(date);

                        String id = document.getId();
                        Intrinsics.checkNotNullExpressionValue(id, "document.id");

                        // upvote is read as a string. getString throws if the stored value has
                        // another type, such as a number.
                        String upvote = document.getString("upvote");
                        Intrinsics.checkNotNull(upvote);

                        // Missing app fields fall back to an empty string
                        CommunityItem post = new CommunityItem(userid, username, icon, title, appIcon == null ? "" : appIcon, appName == null ? "" : appName, appdescription == null ? "" : appdescription, appid == null ? "" : appid, date, id, upvote);
                        posts.add(post);
                        // The LiveData is set inside the loop with the same list object. After
                        // three documents it has been set three times and holds all three items,
                        // so observers may see the list grow one item at a time.
                        MutableLiveData reviews = communityViewModel.posts;
                        reviews.setValue(posts);
                    }
                }
                break;
            }
            case 2: {
                // Cases 2 to 6 follow one pattern: read the document's premium Boolean and post it
                // to one field of the owner.
                AccountViewModel premiumViewModel = (AccountViewModel) owner;
                DocumentSnapshot documentSnapshot = (DocumentSnapshot) o;

                Intrinsics.checkNotNullParameter(premiumViewModel, "this$0");
                try {
                    MutableLiveData isPremium = premiumViewModel.premium;
                    Boolean valueOf = documentSnapshot.getBoolean("premium");
                    // getBoolean also throws when the field holds a value that is not a Boolean.
                    // The same catch swallows that, so a wrongly typed value is treated like a
                    // missing one.
                    Intrinsics.checkNotNull(valueOf);
                    isPremium.setValue(valueOf);
                } catch (Exception e) {
                    // A missing "premium" field leaves the current value untouched
                }
                break;
            }
            case 3: {
                UserProfile profileViewModel = (UserProfile) owner;

                DocumentSnapshot documentSnapshot2 = (DocumentSnapshot) o;

                Intrinsics.checkNotNullParameter(profileViewModel, "this$0");
                try {
                    // Same steps as case 2, but the flag goes to premiumInfo.
                    MutableLiveData isPremium = profileViewModel.premiumInfo;
                    Boolean valueOf2 = documentSnapshot2.getBoolean("premium");
                    Intrinsics.checkNotNull(valueOf2);
                    isPremium.setValue(valueOf2);
                } catch (Exception e) {
                    // A missing "premium" field leaves the current value untouched
                }
                break;
            }
            case 4: {
                MyappsViewModel appFailHolder = (MyappsViewModel) owner;

                DocumentSnapshot doc = (DocumentSnapshot) o;

                Intrinsics.checkNotNullParameter(appFailHolder, "this$0");
                try {
                    // Here the premium flag is posted to loginStatus.
                    MutableLiveData isPremium = appFailHolder.loginStatus;
                    Boolean premium = doc.getBoolean("premium");
                    Intrinsics.checkNotNull(premium);

                    isPremium.setValue(premium);
                } catch (Exception e) {
                    // A missing "premium" field leaves the current value untouched
                }
                break;
            }
            case 5: {
                GameListOwner subscriptionViewModel = (GameListOwner) owner;

                DocumentSnapshot documentSnapshot3 = (DocumentSnapshot) o;

                Intrinsics.checkNotNullParameter(subscriptionViewModel, "this$0");
                try {
                    MutableLiveData isPremium = subscriptionViewModel.premium;
                    Boolean valueOf3 = documentSnapshot3.getBoolean("premium");
                    Intrinsics.checkNotNull(valueOf3);

                    isPremium.setValue(valueOf3);
                } catch (Exception e) {
                    // A missing "premium" field leaves the current value untouched
                }
                break;
            }
            case 6: {
                AppListViewModel membershipViewModel = (AppListViewModel) owner;

                DocumentSnapshot documentSnapshot4 = (DocumentSnapshot) o;

                Intrinsics.checkNotNullParameter(membershipViewModel, "this$0");
                try {
                    // Here the premium flag is posted to loggedIn.
                    MutableLiveData isPremium = membershipViewModel.loggedIn;
                    Boolean valueOf4 = documentSnapshot4.getBoolean("premium");
                    Intrinsics.checkNotNull(valueOf4);

                    isPremium.setValue(valueOf4);
                } catch (Exception e) {
                    // A missing "premium" field leaves the current value untouched
                }
                break;
            }
            case 7: {
                TopCheckInsViewModel topCheckInsViewModel = (TopCheckInsViewModel) owner;

                QuerySnapshot querySnapshot = (QuerySnapshot) o;

                // An empty query gives Result.Cancelled rather than Success with an empty list. It
                // breaks out before any list is built.
                if (querySnapshot.isEmpty()) {
                    MutableLiveData checkHistoryList = topCheckInsViewModel.topCheckIns;

                    checkHistoryList.setValue(Result.Cancelled.INSTANCE);
                    break;
                }

                List list = new ArrayList();

                // getDocuments keeps the query's order, so the list follows whatever ordering the
                // query requested.
                Iterator it2 = querySnapshot.getDocuments().iterator();

                while (it2.hasNext()) {
                    DocumentSnapshot document = (DocumentSnapshot) it2.next();

                    // userId and checkCount are required. Email, avatar, name and timestamp may be
                    // null and pass into CheckHistory as null.
                    String userId = document.getString("userId");
                    Intrinsics.checkNotNull(userId);

                    String userEmail = document.getString("userEmail");

                    String userAvatar = document.getString("userAvatar");

                    String username = document.getString("username");

                    Timestamp timestamp = document.getTimestamp("lastCheckTime");

                    Long checkCount = document.getLong("checkCount");
                    Intrinsics.checkNotNull(checkCount);

                    CheckHistory checkHistory = new CheckHistory(userId, userEmail, userAvatar, username, timestamp, checkCount.longValue());
                    list.add(checkHistory);
                }

                // The LiveData gets its Success only after every document has been mapped. One bad
                // document throws before this line, so a partial list is not posted.
                topCheckInsViewModel.topCheckIns.setValue(new Result.Success(list));
                break;
            }
            default: {
                // Any type outside 0 to 7 lands here, and only the type 8 constructor produces
                // such a value.
                CurrentUserCheckInViewModel checkInViewModel = (CurrentUserCheckInViewModel) owner;

                DocumentSnapshot doc2 = (DocumentSnapshot) o;

                // getData is null when the document does not exist, which tells a user with a
                // check-in record from one without.
                if (doc2.getData() != null) {
                    String userId = doc2.getString("userId");
                    Intrinsics.checkNotNull(userId);

                    String userEmail = doc2.getString("userEmail");

                    String userAvatar = doc2.getString("userAvatar");

                    String displayName = doc2.getString("username");

                    Timestamp checkTime = doc2.getTimestamp("lastCheckTime");

                    Long checkCount = doc2.getLong("checkCount");
                    Intrinsics.checkNotNull(checkCount);

                    CheckHistory history = new CheckHistory(userId, userEmail, userAvatar, displayName, checkTime, checkCount.longValue());

                    MutableLiveData checkHistory = checkInViewModel.state;
                    checkHistory.setValue(new Result.Success(history));
                } else {
                    // A missing document is still reported as Success, with a zero-count record
                    // for the current user. Observers get the same result type whether or not a
                    // record exists.
                    MutableLiveData userProfile = checkInViewModel.state;

                    // This branch calls user.getUid() directly, so checkInViewModel.user must be set
                    // whenever the document is missing.
                    FirebaseUser user = checkInViewModel.user;
                    Intrinsics.checkNotNull(user);
                    String uid = user.getUid();
                    Intrinsics.checkNotNullExpressionValue(uid, "user!!.uid");
                    // Kotlin default-arguments constructor: only the uid is given, the rest keep their defaults
                    userProfile.setValue(new Result.Success(new CheckHistory(uid, null, null, null, null, 0L)));
                }
                break;
            }
        }
    }

    /**
     * Constructors are the only place type and owner are set, and both are final, so a listener
     * keeps one branch for its whole life.
     */
    public SnapshotResultListener(final TopCheckInsViewModel topCheckInsViewModel) {
        this.type = 7;
        this.owner = topCheckInsViewModel;
    }

    public SnapshotResultListener(final CurrentUserCheckInViewModel checkInViewModel) {
        this.type = 8;
        this.owner = checkInViewModel;
    }

    public SnapshotResultListener(final LoginScreen loginScreen) {
        this.type = 0;
        this.owner = loginScreen;
    }

    public SnapshotResultListener(final CommunityViewModel communityViewModel) {
        this.type = 1;
        this.owner = communityViewModel;
    }

    public SnapshotResultListener(final AccountViewModel premiumViewModel) {
        this.type = 2;
        this.owner = premiumViewModel;
    }

    public SnapshotResultListener(final UserProfile profileViewModel) {
        this.type = 3;
        this.owner = profileViewModel;
    }

    public SnapshotResultListener(final MyappsViewModel appFailHolder) {
        this.type = 4;
        this.owner = appFailHolder;
    }

    public SnapshotResultListener(final GameListOwner subscriptionViewModel) {
        this.type = 5;
        this.owner = subscriptionViewModel;
    }

    public SnapshotResultListener(final AppListViewModel membershipViewModel) {
        this.type = 6;
        this.owner = membershipViewModel;
    }
}
