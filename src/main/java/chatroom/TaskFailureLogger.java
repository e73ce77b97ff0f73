/*
 * Logs a failed task's exception string at debug level under the chatRoom tag; INSTANCE is a
 * shared stateless listener.
 */
package chatroom;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class TaskFailureLogger implements OnFailureListener {
    public static final TaskFailureLogger INSTANCE = new TaskFailureLogger();

    @Override
    public final void onFailure(Exception exception) {
        Log.d("chatRoom", exception.toString());
    }
}
