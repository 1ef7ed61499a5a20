/*
 * A hand-written Binder interface with three calls that share one wire layout: the interface
 * token, an action string, then a Bundle. On the sending side, Proxy sends crash, loadFinished and
 * unloadFinished through call, each with its own transaction code. On the receiving side,
 * Stub.onTransact reads the shared fields once and dispatches to the implementation by code.
 * asInterface chooses between the local Stub and a Proxy.
 */
package com.oplus.navi.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The platform's side of a loaded plugin: told of crashes, finished loads and unloads.
 */
public interface IPluginNotify extends IInterface {
    /**
     * Sent by writeInterfaceToken and checked by enforceInterface, so sender and receiver must
     * agree on this string.
     */
    String DESCRIPTOR = "com.oplus.navi.ipc.IPluginNotify";

    void crash(String action, Bundle bundle) throws RemoteException;

    void loadFinished(String action, Bundle bundle) throws RemoteException;

    void unloadFinished(String action, Bundle bundle) throws RemoteException;

    abstract class Stub extends Binder implements IPluginNotify {
        /**
         * The three codes run consecutively from FIRST_CALL_TRANSACTION, and onTransact's range
         * check depends on that, so a new call must take the next number and widen the range.
         */
        static final int TRANSACTION_crash = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_loadFinished = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_unloadFinished = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPluginNotify asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IPluginNotify) {
                return (IPluginNotify) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes outside crash..unloadFinished, for example FIRST_CALL_TRANSACTION + 3, go to
            // Binder's default handling before anything is read from the parcel.
            if (code < TRANSACTION_crash || code > TRANSACTION_unloadFinished) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            String action = data.readString();
            // Parcelables inside the bundle are resolved with the class loader that loaded this
            // Stub's concrete class, so their classes must be visible to it.
            Bundle bundle = data.readBundle(getClass().getClassLoader());
            if (code == TRANSACTION_crash) {
                crash(action, bundle);
            } else if (code == TRANSACTION_loadFinished) {
                loadFinished(action, bundle);
            } else {
                unloadFinished(action, bundle);
            }
            // Writes the no-exception marker that Proxy.call reads back with readException.
            reply.writeNoException();
            return true;
        }

        private static class Proxy implements IPluginNotify {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * All three proxy methods share this helper, so their parcels match what onTransact
             * reads: token, action, bundle, in that order.
             */
            private void call(int code, String action, Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(action);
                    data.writeBundle(bundle);
                    // Flags of 0 make this a synchronous transaction that waits for the reply.
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void crash(String action, Bundle bundle) throws RemoteException {
                call(TRANSACTION_crash, action, bundle);
            }

            @Override
            public void loadFinished(String action, Bundle bundle) throws RemoteException {
                call(TRANSACTION_loadFinished, action, bundle);
            }

            @Override
            public void unloadFinished(String action, Bundle bundle) throws RemoteException {
                call(TRANSACTION_unloadFinished, action, bundle);
            }
        }
    }
}
