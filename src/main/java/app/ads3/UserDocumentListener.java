/*
 * Runs on the result of reading the signed-in user's document. An existing document leads straight
 * to the same-package SuccessListener. A missing one is written first, and the login goes on only
 * after that write succeeds, or goes to FailureListener if it fails.
 */
package app.ads3;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.torrovo.alrotra.ui.LoginScreen;

import java.util.HashMap;

/** After sign-in: a new user gets a Users/{uid} document, then the login screen moves on. */
public final class UserDocumentListener implements OnSuccessListener<DocumentSnapshot> {
    public final FirebaseUser user;
    public final FirebaseFirestore firestore;
    public final LoginScreen login;

    public UserDocumentListener(FirebaseUser user, FirebaseFirestore firestore, LoginScreen loginScreen) {
        this.user = user;
        this.firestore = firestore;
        this.login = loginScreen;
    }

    @Override
    public final void onSuccess(DocumentSnapshot document) {
        if (document.exists()) {
            new SuccessListener(login).onSuccess(null);
            return;
        }
        HashMap<String, Object> data = new HashMap<>();
        data.put("userid", user.getUid());
        data.put("username", user.getDisplayName());
        data.put("email", user.getEmail());
        // A null photo URL is stored as the text "null".
        data.put("icon", String.valueOf(user.getPhotoUrl()));
        // Every new user starts without premium.
        data.put("premium", false);
        firestore.collection("Users").document(user.getUid()).set(data)
                .addOnSuccessListener(new SuccessListener(login))
                .addOnFailureListener(new FailureListener(login));
    }
}
