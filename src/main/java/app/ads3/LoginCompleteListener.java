/*
 * Runs when the Firebase sign-in task finishes. On success it stores the signed-in user on the
 * login screen and reads that user's document from the Users collection in Firestore. It hands the
 * user, the Firestore instance and the screen to UserDocumentListener. On failure it only shows a
 * toast.
 */
package app.ads3;

import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.torrovo.alrotra.ui.LoginScreen;

import kotlin.jvm.internal.Intrinsics;

/** Completion callback of the Google sign-in; on success the user's document is looked up. */
public final class LoginCompleteListener implements OnCompleteListener {
    public final LoginScreen login;

    public LoginCompleteListener(LoginScreen loginScreen) {
        this.login = loginScreen;
    }

    @Override
    public final void onComplete(Task task) {
        LoginScreen loginScreen = this.login;
        Intrinsics.checkNotNullParameter(loginScreen, "this$0");
        if (task.isSuccessful()) {
            // The current user is read only after a successful task. It is asserted non-null
            // before its uid is used, so a null user throws rather than starting the lookup.
            FirebaseUser firebaseUser = loginScreen.auth.getCurrentUser();
            loginScreen.currentUser = firebaseUser;
            FirebaseFirestore firestore = FirebaseFirestore.getInstance();
            Intrinsics.checkNotNullExpressionValue(firestore, "getInstance()");
            CollectionReference users = firestore.collection("Users");
            Intrinsics.checkNotNull(firebaseUser);
            // The document is keyed by the user's uid, so each signed-in account maps to one
            // document in Users.
            users.document(firebaseUser.getUid()).get().addOnSuccessListener(new UserDocumentListener(firebaseUser, firestore, loginScreen));
        } else {
            Toast.makeText(loginScreen, "Authentication failed ", Toast.LENGTH_LONG).show();
        }
    }
}
