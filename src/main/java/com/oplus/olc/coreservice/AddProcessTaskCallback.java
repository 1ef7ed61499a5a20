/*
 * Carries one task result (state, id and progress text) across a Binder boundary as a single call.
 * The stub unpacks incoming transactions and hands them to the subclass's onTaskResult.
 * asInterface gives callers either the local object or a proxy that packs the same three values
 * into a Parcel, in the order the stub reads them. The proxy rethrows failures unchecked because
 * the interface method declares no exception.
 */
package com.oplus.olc.coreservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface AddProcessTaskCallback extends IInterface {

    void onTaskResult(int state, String id, String collectProgressInfo);

    abstract class AddProcessTaskCallbackStub extends Binder implements AddProcessTaskCallback {
        private static final String DESCRIPTOR = "com.oplus.olc.coreservice.IAddProcessTaskCallback";
        /**
         * Transaction code that both sides must agree on: the proxy sends it and onTransact
         * matches it.
         */
        static final int TRANSACTION_onTaskResult = IBinder.FIRST_CALL_TRANSACTION + 0;

        public AddProcessTaskCallbackStub() {
            // Registering under DESCRIPTOR lets queryLocalInterface in asInterface find this
            // object when caller and implementation share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws android.os.RemoteException {
            // Other codes, including the descriptor query, fall through to Binder's default
            // handling, which answers with the descriptor attached in the constructor.
            if (code == TRANSACTION_onTaskResult) {
                data.enforceInterface(DESCRIPTOR);
                int state = data.readInt();
                String id = data.readString();
                // Reads must follow the proxy's write order of state, then id, then progress text;
                // reordering them would assign the values to the wrong parameters.
                onTaskResult(state, id, data.readString());
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static AddProcessTaskCallback asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof AddProcessTaskCallback))) {
                return ((AddProcessTaskCallback) iin);
            }
            // In a different process, the binder is wrapped so that each call becomes a
            // transaction.
            return new AddProcessTaskCallback.AddProcessTaskCallbackStub.AddProcessTaskCallbackProxy(obj);
        }

        public static AddProcessTaskCallback getDefaultImpl() {
            return AddProcessTaskCallback.AddProcessTaskCallbackStub.AddProcessTaskCallbackProxy.sDefaultImpl;
        }

        private static class AddProcessTaskCallbackProxy implements AddProcessTaskCallback {

            private IBinder mRemote;

            public static AddProcessTaskCallback sDefaultImpl;

            AddProcessTaskCallbackProxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onTaskResult(int state, String id, String collectProgressInfo) {
                try {
                    android.os.Parcel _data = android.os.Parcel.obtain();
                    android.os.Parcel _reply = android.os.Parcel.obtain();
                    try {
                        _data.writeInterfaceToken(DESCRIPTOR);
                        _data.writeInt(state);
                        _data.writeString(id);
                        _data.writeString(collectProgressInfo);
                        boolean _status = mRemote.transact(TRANSACTION_onTaskResult, _data, _reply, 0);
                        // transact returns false when the remote side did not handle the code;
                        // only then, and only if sDefaultImpl has been assigned, the call runs
                        // locally instead.
                        if (!_status && getDefaultImpl() != null) {
                            getDefaultImpl().onTaskResult(state, id, collectProgressInfo);
                            return;
                        }
                        // Rethrows any exception the remote side wrote into the reply; a normal
                        // reply holds only the no-exception marker.
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable t) {
                    // 接口未声明RemoteException，原样抛出
                    throw sneakyThrow(t);
                }
            }

            /**
             * The unchecked cast to T is erased, so a checked RemoteException leaves onTaskResult
             * unchanged without being declared; the RuntimeException return type only lets the
             * caller write it as a throw statement.
             */
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

}
