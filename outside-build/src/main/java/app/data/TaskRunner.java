package app.data;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.ExecutorService;

import worker.TaskRunnable;

/**
 * Runs requests on an executor and hands back {@link Task}s for them.
 */
public class TaskRunner {
  public RequestContext listener;

  public ExecutorService executor;

  /**
   * Schedules the request on the executor.
   *
   * @param task the request to run.
   * @return the task of the completion source passed to the scheduled runnable.
   */
  public final Task runTask(ApiRequest task) {
    TaskCompletionSource taskCompletionSource =
        new TaskCompletionSource<>();
    executor.execute(new TaskRunnable(this, task, taskCompletionSource));
    return taskCompletionSource.getTask();
  }
}
