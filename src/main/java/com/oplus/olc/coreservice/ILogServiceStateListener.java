/*
 * Defines a one-method binder interface through which a remote caller switches a listener's
 * enabled state. Stub is the receiving side and turns transaction code 1 into setEnabled on the
 * implementing object. Proxy is the sending side: it writes the interface token and the boolean as
 * an int, then sends them over the wrapped IBinder. asInterface chooses between the two, so a
 * caller in the same process reaches the object directly without a parcel round trip.
 */
package com.oplus.olc.coreservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ILogServiceStateListener extends IInterface {
    void setEnabled(boolean isEnabled) throws RemoteException;

    abstract class Stub extends Binder implements ILogServiceStateListener {
        public Stub() {
            // Registering the descriptor lets queryLocalInterface on this binder return the object
            // itself, which asInterface relies on.
            attachInterface(this, "com.oplus.olc.coreservice.ILogServiceStateListener");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == 1) {
                // Rejects a parcel whose token differs from the one Proxy.setEnabled writes; any
                // non-zero int reads as true.
                data.enforceInterface("com.oplus.olc.coreservice.ILogServiceStateListener");
                setEnabled(data.readInt() != 0);
                reply.writeNoException();
                return true;
            }
            // Codes other than 1 fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        public static ILogServiceStateListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface("com.oplus.olc.coreservice.ILogServiceStateListener");
            // A local object of another type, or no local object at all, is treated as remote and
            // wrapped in a Proxy.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ILogServiceStateListener)) {
                return new Proxy(binder);
            }
            return (ILogServiceStateListener) queryLocalInterface;
        }

        public static ILogServiceStateListener getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public static class Proxy implements ILogServiceStateListener {
            public static ILogServiceStateListener sDefaultImpl;
            public IBinder mRemote;

            public IBinder asBinder() {
                return this.mRemote;
            }

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override // com.oplus.olc.coreservice.ILogServiceStateListener
            public void setEnabled(boolean isEnabled) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.oplus.olc.coreservice.ILogServiceStateListener");
                    data.writeInt(isEnabled ? 1 : 0);
                    // If transact returns false and a default implementation is set, the call goes
                    // to that implementation instead; otherwise readException rethrows any
                    // exception the remote side reported.
                    if (this.mRemote.transact(1, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().setEnabled(isEnabled);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
