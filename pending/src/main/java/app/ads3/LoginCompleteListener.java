package app.ads3;

import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.torrovo.alrotra.ui.LoginScreen;

import y.e_2;

/** Completion callback of the Google sign-in; on success the user's document is looked up. */
public final class LoginCompleteListener implements OnCompleteListener {
    public final LoginScreen login;

    public LoginCompleteListener(LoginScreen loginScreen) {
        this.login = loginScreen;
    }

    @Override
    public final void onComplete(Task task) {
        LoginScreen loginScreen = this.login;
        e_2.h(loginScreen, "this$0");
        // On failure only a toast is shown, and the loading dialog is left as it is.
        if (task.isSuccessful()) {
            FirebaseUser firebaseUser = loginScreen.auth.getCurrentUser();
            // The user is stored on the screen before the Users lookup starts.
            loginScreen.currentUser = firebaseUser;
            FirebaseFirestore firestore = FirebaseFirestore.getInstance();
            e_2.g(firestore, "getInstance()");
            CollectionReference users = firestore.collection("Users");
            // A successful task is expected to leave a current user, whose uid names the document
            // in the Users collection.
            e_2.f(firebaseUser);
            // The success handler receives the user, the Firestore instance and the screen.
            users.document(firebaseUser.getUid()).get().addOnSuccessListener(new com.google.firebase.storage.g_2(firebaseUser, firestore, loginScreen));
        } else {
            Toast.makeText(loginScreen, "Authentication failed ", Toast.LENGTH_LONG).show();
        }
    }
}
