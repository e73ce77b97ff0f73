/*
 * Auth operation that deletes or reloads the current user, depending on actionType. execute wraps
 * the caller's task source in an OperationCompletion and sends the user's token through the
 * request context's API, with a callback tagged 8 for delete or 7 for reload. performAction then
 * reports to the listener and completes with null.
 */
package app.data;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.internal.zzan;
import com.google.firebase.auth.internal.zzg;
import com.google.firebase.auth.internal.zzx;

import java.util.Objects;

public final class UserActionTask extends AuthOperation {
    // 0 deletes the user, any other value reloads it
    public final int actionType;

    public UserActionTask(int i) {
        // Type 1 passes 2 to the parent constructor; every other type passes 5.
        super(i != 1 ? 5 : 2);
        this.actionType = i;
    }

    @Override
    public final String getActionName() {
        switch (this.actionType) {
            case 0:
                return "delete";
            default:
                return "reload";
        }
    }

    @Override // app.data.AuthOperation
    public final void execute(TaskCompletionSource taskCompletionSource, RequestContext requestContext) {
        switch (this.actionType) {
            case 0:
                this.completion = new OperationCompletion(this, taskCompletionSource);
                DeleteRequest deleteRequest = new DeleteRequest(this.user.zzf());
                ApiClient apiClient = this.client;
                // The request context and the client must both be non-null; if either is null,
                // NullPointerException is thrown before any request goes out.
                Objects.requireNonNull(requestContext);
                com.google.android.gms.common.internal.g_2.e(deleteRequest.token);
                Objects.requireNonNull(apiClient, "null reference");
                AuthApi authApi = requestContext.api;
                String str = deleteRequest.token;
                // TaskCallback pairs the client with the shared logger and is handed to the token
                // callback that receives the API result.
                TaskCallback task = new TaskCallback(apiClient, RequestContext.LOGGER);
                Objects.requireNonNull(authApi);
                com.google.android.gms.common.internal.g_2.e(str);
                authApi.withToken(str, new TokenRequestCallback(authApi, task, 8));
                return;
            default:
                this.completion = new OperationCompletion(this, taskCompletionSource);
                ReloadRequest reloadRequest = new ReloadRequest(this.user.zzf());
                ApiClient apiClient2 = this.client;
                Objects.requireNonNull(requestContext);
                com.google.android.gms.common.internal.g_2.e(reloadRequest.token);
                Objects.requireNonNull(apiClient2, "null reference");
                AuthApi authApi2 = requestContext.api;
                String str2 = reloadRequest.token;
                TaskCallback task2 = new TaskCallback(apiClient2, RequestContext.LOGGER);
                Objects.requireNonNull(authApi2);
                com.google.android.gms.common.internal.g_2.e(str2);
                authApi2.withToken(str2, new TokenRequestCallback(authApi2, task2, 7));
                return;
        }
    }

    @Override // app.data.AuthOperation
    public final void performAction() {
        switch (this.actionType) {
            // Delete expects the listener to be a zzan and reload expects a zzg; a listener of any
            // other type throws ClassCastException.
            case 0:
                ((zzan) this.listener).zza();
                complete(null);
                return;
            default:
                // Builds the refreshed user from the app and accountInfo, then passes it with
                // tokenResponse to the listener before completing.
                zzx updatedUser = AuthUserFactory.create(this.app, this.accountInfo);
                zzg callback = (zzg) this.listener;
                callback.zza(this.tokenResponse, updatedUser);
                complete(null);
                return;
        }
    }
}
