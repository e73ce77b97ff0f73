/*
 * Service-side base for a binder interface: the constructor registers this object as the local
 * implementation for the descriptor, and onTransact checks the interface token of user-range calls
 * before routing them to handleTransaction, which subclasses override to do the work.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {

    public BinderStub(String descriptor) {
        this.attachInterface(this, descriptor);
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes in the user range must carry this interface's token; system codes go to Binder first.
        if (code <= 0xFFFFFF) {
            data.enforceInterface(getInterfaceDescriptor());
        } else if (super.onTransact(code, data, reply, flags)) {
            return true;
        }
        return handleTransaction(code, data, reply, flags);
    }

    /**
     * The default returns false, so every code reaches the caller as unhandled unless a subclass
     * overrides this method.
     */
    public boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}
