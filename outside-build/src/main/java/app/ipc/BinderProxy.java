/*
 * Client-side helper for a binder interface: newInterfaceParcel starts a request parcel stamped
 * with the descriptor, and transact sends it, rethrows any exception the remote side wrote into
 * the reply, and returns that reply.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy implements IInterface {

    public final String descriptor;
    public final IBinder binder;

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    /**
     * The data parcel is recycled in the finally block, so callers must not touch it afterwards;
     * on success the caller owns the returned reply and must recycle it.
     */
    public final Parcel transact(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    public final Parcel newInterfaceParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    public BinderProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }
}
