/*
 * A Binder interface with a single call, onQueryCompleted, written by hand in the AIDL Stub/Proxy
 * pattern. Stub is the receiving side: onTransact unpacks an optional PluginInfo and calls the
 * implementation. Proxy is the sending side that asInterface returns for a remote binder. Both
 * must keep the descriptor, transaction code and nullable-parcelable layout in step.
 */
package com.oplus.navi.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback the platform's plugin provider answers a plugin query through.
 */
public interface IPluginLoader extends IInterface {
    /**
     * The token that writeInterfaceToken sends and enforceInterface checks, so both ends must use
     * the same string.
     */
    String DESCRIPTOR = "com.oplus.navi.ipc.IPluginLoader";

    void onQueryCompleted(PluginInfo plugin) throws RemoteException;

    abstract class Stub extends Binder implements IPluginLoader {
        /**
         * The only transaction; any other code falls through to Binder's default handling in
         * onTransact.
         */
        static final int TRANSACTION_onQueryCompleted = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPluginLoader asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A binder living in this process yields the Stub itself, so calls skip parceling;
            // otherwise a Proxy wraps the remote binder.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IPluginLoader) {
                return (IPluginLoader) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_onQueryCompleted) {
                data.enforceInterface(DESCRIPTOR);
                // A leading int marks presence: 0 means null, any other value means a PluginInfo
                // follows, matching the 1 or 0 that Proxy writes.
                PluginInfo plugin = data.readInt() != 0 ? PluginInfo.CREATOR.createFromParcel(data) : null;
                onQueryCompleted(plugin);
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IPluginLoader {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onQueryCompleted(PluginInfo plugin) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (plugin != null) {
                        data.writeInt(1);
                        plugin.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_onQueryCompleted, data, reply, 0);
                    // Rethrows on this side any exception the remote side wrote into the reply.
                    reply.readException();
                } finally {
                    // Both parcels return to the pool whether or not transact threw.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
