/*
 * Logs every completed task's string form at debug level under the chatRoom tag, through the
 * single stateless INSTANCE.
 */
package chatroom;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TaskCompleteLogger implements OnCompleteListener {
    public static final TaskCompleteLogger INSTANCE = new TaskCompleteLogger();

    @Override
    public final void onComplete(Task task) {
        Log.d("chatRoom", task.toString());
    }
}
