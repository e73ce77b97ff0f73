/*
 * Receives the outcome of a sign-in task for the login screen. On success it stores the signed-in
 * user on the screen and fetches that user's document from the Firestore "Users" collection, keyed
 * by uid, handing the snapshot to UserDocumentListener. On failure it only shows a toast.
 */
package app.callbacks;

import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.torrovo.alrotra.ui.LoginScreen;

public final class LoginCompleteListener implements OnCompleteListener {
    private final LoginScreen screen;
    
    public LoginCompleteListener(LoginScreen screen) { this.screen = screen; }
    
    @Override
    public final void onComplete(Task task) {
        // The auth object is read before the success check but is used only in the success branch.
        final var auth = screen.auth;
        
        if (task.isSuccessful()) {
            // Sign in succeeded: store the signed-in user and look up their document
            screen.currentUser = auth.getCurrentUser();
            final var snapshotDatabase = FirebaseFirestore.getInstance();
            final var docRef = snapshotDatabase.collection("Users");
            final var user = screen.currentUser;
            // The user, the Firestore instance and the screen are handed to UserDocumentListener
            // so it can act on the fetched document.
            docRef.document(user.getUid()).get().addOnSuccessListener(new app.ads3.UserDocumentListener(user,
                    snapshotDatabase, screen));
        } else {
            // If sign in fails, display a message to the user.
            Toast.makeText(screen, "Authentication failed ", Toast.LENGTH_LONG).show();
        }
    }
}
