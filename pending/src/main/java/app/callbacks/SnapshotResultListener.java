package app.callbacks;

import android.app.Dialog;
import android.content.Intent;

import androidx.lifecycle.r_2;

import models.Review;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.torrovo.alrotra.MainActivity;
import com.torrovo.alrotra.ui.LoginScreen;
import com.torrovo.studio.checkinpass.models.CheckHistory;

import state.CheckState;
import checkin.AppViewModel;
import checkin.ChatViewModel;
import feed.ConnectionHolder;
import premium.PremiumViewModel;
import app.ui.listeners.AppFailHolder;
import app.ui.listeners.ProfileViewModel;
import subscription.SubscriptionViewModel;
import listeners.MembershipViewModel;
import u3.f_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * One success listener shared by several screens and view models. The type field picks the branch
 * and tells which class owner holds. Each constructor pairs a type with its own owner class, so
 * the cast in each branch matches; a type paired with the wrong owner fails with
 * ClassCastException. ChatViewModel gets type 8, which has no case of its own and lands in
 * default.
 */
public final class SnapshotResultListener implements OnSuccessListener {
    public final int type;
    public final Object owner;

    /**
     * The object passed in depends on the branch: Void for case 0, a QuerySnapshot for cases 1 and
     * 7, and a DocumentSnapshot for all others.
     */
    @Override
    public final void onSuccess(Object o) {
        switch (type) {
            case 0: {
                // The Void result carries nothing and is never read. MainActivity is started
                // first, then the loading dialog is dismissed, then this screen finishes.
                // loading_dialog must already be set when the task succeeds.
                LoginScreen loginScreen = (LoginScreen) owner;
                Void v = (Void) o;

                int i = LoginScreen.$stable;
                f_2.i(loginScreen, "this$0");
                loginScreen.startActivity(new Intent(loginScreen, MainActivity.class));
                Dialog dialog = loginScreen.loading_dialog;
                if (dialog == null) {
                    f_2.r("loading_dialog");
                    throw null;
                }
                dialog.dismiss();
                loginScreen.finish();
                break;
            }
            case 1: {
                ConnectionHolder connectionHolder = (ConnectionHolder) owner;
                QuerySnapshot snapshot = (QuerySnapshot) o;

                f_2.i(connectionHolder, "this$0");

                List rivewList = new ArrayList();
                Object value = null;
                // An empty result hands null, not an empty list, to reviews, so its observers must
                // cope with null.
                if (snapshot.isEmpty()) {
                    r_2 reviews = connectionHolder.reviews;
                    reviews.j(value);
                } else {
                    Iterator it = snapshot.iterator();

                    while (it.hasNext()) {
                        QueryDocumentSnapshot document = (QueryDocumentSnapshot) it.next();

                        // These keys are the stored field names and must match whatever writes the
                        // documents, spaces included ("app icon", "app name", "app summary", "app
                        // id"). upvote is read as a String, not a number.
                        String userid = document.getString("userid");
                        f_2.f(userid);

                        String username = document.getString("username");
                        f_2.f(username);

                        String icon_2 = document.getString("icon");
                        f_2.f(icon_2);

                        String title = document.getString("title");
                        f_2.f(title);

                        String gaTechIcon_2 = document.getString("app icon");

                        String appname_2 = document.getString("app name");

                        String appdescription = document.getString("app summary");

                        String appid = document.getString("app id");

                        Date date = document.getDate("date");
                        f_2.f(date);

                        String id = document.getId();
                        f_2.h(id, "document.id");

                        String id_3 = document.getString("upvote");
                        f_2.f(id_3);

                        // Missing app fields fall back to an empty string
                        Review review = new Review(userid, username, icon_2, title, gaTechIcon_2 == null ? "" : gaTechIcon_2, appname_2 == null ? "" : appname_2, appdescription == null ? "" : appdescription, appid == null ? "" : appid, date, id, id_3);
                        rivewList.add(review);
                        // reviews receives the same list object after every document. After the
                        // last document it holds all of them, so observers may be called once per
                        // review while the list grows.
                        r_2 reviews = connectionHolder.reviews;
                        reviews.j(rivewList);
                    }
                }
                break;
            }
            case 2: {
                // Cases 2 to 6 differ only in the owner class. Each reads the boolean "premium"
                // field of the document into that owner's isPremium.
                PremiumViewModel premiumViewModel = (PremiumViewModel) owner;
                DocumentSnapshot documentSnapshot = (DocumentSnapshot) o;

                f_2.i(premiumViewModel, "this$0");
                try {
                    r_2 isPremium = premiumViewModel.isPremium;
                    Boolean valueOf = documentSnapshot.getBoolean("premium");
                    f_2.f(valueOf);
                    isPremium.j(valueOf);
                } catch (Exception e) {
                    // A missing "premium" field leaves the current value untouched
                }
                break;
            }
            case 3: {
                ProfileViewModel profileViewModel = (ProfileViewModel) owner;

                DocumentSnapshot documentSnapshot2 = (DocumentSnapshot) o;

                f_2.i(profileViewModel, "this$0");
                try {
                    r_2 isPremium = profileViewModel.isPremium;
                    Boolean valueOf2 = documentSnapshot2.getBoolean("premium");
                    f_2.f(valueOf2);
                    isPremium.j(valueOf2);
                } catch (Exception e) {
                    // A missing "premium" field leaves the current value untouched
                }
                break;
            }
            case 4: {
                AppFailHolder appFailHolder = (AppFailHolder) owner;

                DocumentSnapshot doc = (DocumentSnapshot) o;

                f_2.i(appFailHolder, "this$0");
                try {
                    r_2 isPremium = appFailHolder.isPremium;
                    Boolean premium = doc.getBoolean("premium");
                    f_2.f(premium);

                    isPremium.j(premium);
                } catch (Exception e) {
                    // A missing "premium" field leaves the current value untouched
                }
                break;
            }
            case 5: {
                SubscriptionViewModel subscriptionViewModel = (SubscriptionViewModel) owner;

                DocumentSnapshot documentSnapshot3 = (DocumentSnapshot) o;

                f_2.i(subscriptionViewModel, "this$0");
                try {
                    r_2 isPremium = subscriptionViewModel.isPremium;
                    Boolean valueOf3 = documentSnapshot3.getBoolean("premium");
                    f_2.f(valueOf3);

                    isPremium.j(valueOf3);
                } catch (Exception e) {
                    // A missing "premium" field leaves the current value untouched
                }
                break;
            }
            case 6: {
                MembershipViewModel membershipViewModel = (MembershipViewModel) owner;

                DocumentSnapshot documentSnapshot4 = (DocumentSnapshot) o;

                f_2.i(membershipViewModel, "this$0");
                try {
                    r_2 isPremium = membershipViewModel.isPremium;
                    Boolean valueOf4 = documentSnapshot4.getBoolean("premium");
                    f_2.f(valueOf4);

                    isPremium.j(valueOf4);
                } catch (Exception e) {
                    // A missing "premium" field leaves the current value untouched
                }
                break;
            }
            case 7: {
                AppViewModel appViewModel = (AppViewModel) owner;

                QuerySnapshot querySnapshot = (QuerySnapshot) o;

                f_2.i(appViewModel, "this$0");

                // An empty query gives CheckState.Empty rather than Success with an empty list. It
                // breaks out before any list is built.
                if (querySnapshot.isEmpty()) {
                    r_2 checkHistoryList = appViewModel.checkHistoryList;

                    checkHistoryList.j(CheckState.Empty.INSTANCE);
                    break;
                }

                List list = new ArrayList();

                Iterator it2 = querySnapshot.getDocuments().iterator();

                while (it2.hasNext()) {
                    DocumentSnapshot document = (DocumentSnapshot) it2.next();

                    // Keys here are camelCase ("userId", "lastCheckTime", "checkCount"), unlike
                    // the review fields in case 1. Email, avatar, name and time may be null and
                    // are passed on unchanged. A null count would throw at longValue().
                    String userid1 = document.getString("userId");
                    f_2.f(userid1);

                    String userEmail = document.getString("userEmail");

                    String userAvatar = document.getString("userAvatar");

                    String username = document.getString("username");

                    Timestamp timestamp = document.getTimestamp("lastCheckTime");

                    Long checkCount = document.getLong("checkCount");
                    f_2.f(checkCount);

                    CheckHistory checkHistory2 = new CheckHistory(userid1, userEmail, userAvatar, username, timestamp, checkCount.longValue());
                    list.add(checkHistory2);
                }

                // Success is built once, after the loop, from the full list.
                appViewModel.checkHistoryList.j(new CheckState.Success(list));
                break;
            }
            default: {
                ChatViewModel chatViewModel = (ChatViewModel) owner;

                DocumentSnapshot doc2 = (DocumentSnapshot) o;

                f_2.i(chatViewModel, "this$0");

                // getData() is null when the document does not exist. A missing record still
                // yields Success: a history holding only the current user's uid, with a count of
                // zero.
                if (doc2.getData() != null) {
                    String userId = doc2.getString("userId");
                    f_2.f(userId);

                    String userEmail = doc2.getString("userEmail");

                    String userAvatar = doc2.getString("userAvatar");

                    String displayName = doc2.getString("username");

                    Timestamp checkTime = doc2.getTimestamp("lastCheckTime");

                    Long checkCount = doc2.getLong("checkCount");
                    f_2.f(checkCount);

                    CheckHistory history = new CheckHistory(userId, userEmail, userAvatar, displayName, checkTime, checkCount.longValue());

                    r_2 checkHistory = chatViewModel.checkHistory;
                    checkHistory.j(new CheckState.Success(history));
                } else {
                    r_2 userProfile = chatViewModel.checkHistory;

                    // This branch calls user.getUid() directly, so chatViewModel.user must be set
                    // whenever the document is missing.
                    FirebaseUser user = chatViewModel.user;
                    f_2.f(user);
                    String uid = user.getUid();
                    f_2.h(uid, "user!!.uid");
                    // Kotlin default-arguments constructor: only the uid is given, the rest keep their defaults
                    userProfile.j(new CheckState.Success(new CheckHistory(uid, null, null, null, null, 0L, 62, null)));
                }
                break;
            }
        }
    }

    /**
     * Type values 0 to 8 set by these constructors must stay in step with the switch in onSuccess.
     */
    public SnapshotResultListener(final AppViewModel appViewModel) {
        this.type = 7;
        this.owner = appViewModel;
    }

    public SnapshotResultListener(final ChatViewModel chatViewModel) {
        this.type = 8;
        this.owner = chatViewModel;
    }

    public SnapshotResultListener(final LoginScreen loginScreen) {
        this.type = 0;
        this.owner = loginScreen;
    }

    public SnapshotResultListener(final ConnectionHolder connectionHolder) {
        this.type = 1;
        this.owner = connectionHolder;
    }

    public SnapshotResultListener(final PremiumViewModel premiumViewModel) {
        this.type = 2;
        this.owner = premiumViewModel;
    }

    public SnapshotResultListener(final ProfileViewModel profileViewModel) {
        this.type = 3;
        this.owner = profileViewModel;
    }

    public SnapshotResultListener(final AppFailHolder appFailHolder) {
        this.type = 4;
        this.owner = appFailHolder;
    }

    public SnapshotResultListener(final SubscriptionViewModel subscriptionViewModel) {
        this.type = 5;
        this.owner = subscriptionViewModel;
    }

    public SnapshotResultListener(final MembershipViewModel membershipViewModel) {
        this.type = 6;
        this.owner = membershipViewModel;
    }
}
