/*
 * Wraps two unrelated deferred jobs in one Runnable, and the constructor used decides which one
 * runs. In the upload job, run() first runs a CallbackDispatcher section over the dispatcher's
 * event storage under its LockGuard. It then checks for a connected active network: if there is
 * one, it dispatches the request with its retry count; if not, it runs an OfflineSection under the
 * same guard. A GuardException from any guarded step reschedules the request one retry later. The
 * completion callback runs in every outcome. The other job hands its stored arguments to
 * SQLiteDocumentOverlayCache.d.
 */
package app.callbacks;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.callback.CallbackDispatcher;
import app.guard.GuardException;
import app.guard.LockGuard;
import app.storage.EventStorage;
import app.transport.UploadRequest;

import com.google.firebase.firestore.local.SQLiteDocumentOverlayCache;

import java.util.Map;

public final class DispatchRunnable implements Runnable{
    /**
     * 0 marks the upload job and 1 the overlay-cache job; only the constructors set it, and run()
     * switches on it.
     */
    public final int kind;
    /**
     * The slots are shared between kinds. For kind 0, owner is the RequestDispatcher, payload the
     * UploadRequest and extra the completion Runnable. For kind 1 they hold the cache, the byte
     * array and the Map.
     */
    public final Object owner, extra ,payload;
    /**
     * Holds the retry count for kind 0 and the id argument for kind 1.
     */
    public final int retryCount;

    @Override
    public void run(){
        switch (kind) {
            case 0:
                RequestDispatcher thisRd = (RequestDispatcher) owner;
                UploadRequest request = (UploadRequest) payload;
                int retryCount = this.retryCount;
                Runnable callback = (Runnable) this.extra;

                try {
                    LockGuard sap = thisRd.guard;
                    EventStorage rI = thisRd.eventStorage;

                    LockGuard.Section taskExecutor = new CallbackDispatcher(rI);
                    sap.runGuarded(taskExecutor);

                    ConnectivityManager cs = (ConnectivityManager) thisRd.context.getSystemService(Context.CONNECTIVITY_SERVICE);

                    NetworkInfo report = cs.getActiveNetworkInfo();
                    // True only when an active network exists and reports connected; a null
                    // NetworkInfo counts as offline.
                    boolean flag = !(report == null || !report.isConnected());

                    if (flag) {
                        thisRd.dispatch(request, retryCount);
                    } else {
                        LockGuard.Section networkLoss = new OfflineSection(thisRd, request, retryCount);
                        thisRd.guard.runGuarded(networkLoss);

                    }
                } catch (GuardException e) {
                    UploadRequest boot = request;
                    // Each guard failure moves the request one retry later, so a request at count
                    // 2 is rescheduled at 3.
                    thisRd.scheduler.schedule(boot, retryCount + 1);
                } finally {
                    // Runs after a dispatch, after rescheduling, and also when some other
                    // exception escapes the try block.
                    callback.run();
                }
                break;
            default:
                // Passes the cache, bytes, id and map in that order, casting each slot back to the
                // type the second constructor stored.
                SQLiteDocumentOverlayCache.d((SQLiteDocumentOverlayCache) this.owner,
                        (byte[]) this.payload,
                        this.retryCount,
                        (Map) this.extra);
                break;
        }

    }

    public DispatchRunnable(SQLiteDocumentOverlayCache sqLiteDocumentOverlayCache,
                            byte[] bytes, int id, Map overlapMap){
        this.kind = 1;
        this.owner=sqLiteDocumentOverlayCache;
        this.payload=bytes;
        this.retryCount=id;
        this.extra=overlapMap;
    }

    public DispatchRunnable(RequestDispatcher requestDispatcher, UploadRequest request, int latency, Runnable callback) {
        this.kind = 0;
        this.owner = requestDispatcher;
        this.payload = request;
        this.retryCount = latency;
        this.extra = callback;
    }
}
