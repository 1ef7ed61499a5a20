/*
 * Delivers named events, each with a string argument, over Binder. The stub turns each incoming
 * onEvent transaction back into a call on the subclass. asInterface returns either the in-process
 * object or a proxy that writes the event and the argument into a Parcel. The interface-level
 * DESCRIPTOR is shared by stub and proxy, so both check the same token.
 */
package com.oplus.olc.coreservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 上下层通信接口
 */
public interface EventObserver extends IInterface {
    /**
     * 默认DESCRIPTOR
     */
    public static final java.lang.String DESCRIPTOR = "com.oplus.olc.coreservice.IEventObserver";

    /**
     * 接收事件回调
     *
     * @param event : 事件ID
     * @param args  : 事件参数
     */
    public void onEvent(java.lang.String event, java.lang.String args) throws RemoteException;

    /**
     * 上下层通信桩代码
     */
    public static abstract class EventObserverStub extends Binder implements
            EventObserver {

        /**
         * Attaching under DESCRIPTOR is what lets asInterface return this object directly to
         * in-process callers.
         */
        public EventObserverStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws RemoteException {
            // enforceInterface rejects data whose token was written for another interface, before
            // any argument is read.
            if (code == TRANSACTION_onEvent) {
                data.enforceInterface(DESCRIPTOR);
                String event = data.readString();
                // The event is read before args, matching the proxy's write order.
                onEvent(event, data.readString());
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * 将接口转变为桩类
         *
         * @param obj : 远程绑定
         */
        public static EventObserver asInterface(android.os.IBinder obj) {
            // A null binder yields a null observer, so callers must handle null.
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof EventObserver))) {
                return ((EventObserver) iin);
            }
            // For a remote object, calls go through the proxy as transactions.
            return new EventObserverProxy(obj);
        }

        /**
         * 获取默认接口对象
         */
        public static EventObserver getDefaultImpl() {
            return EventObserverProxy.sDefaultImpl;
        }

        private static class EventObserverProxy implements EventObserver {

            private IBinder mRemote;

            public static EventObserver sDefaultImpl;

            /**
             * 更新远程接口
             *
             * @param remote : 远程接口
             */
            EventObserverProxy(IBinder remote) {
                mRemote = remote;
            }

            /**
             * 远程接口回调
             */
            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * 事件执行结果回调
             *
             * @param event : 事件ID
             * @param args  : 参数
             */
            @Override
            public void onEvent(java.lang.String event,
                    java.lang.String args) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(event);
                    _data.writeString(args);
                    // Flags 0 make this a blocking two-way call: the caller waits until the remote
                    // onEvent returns.
                    boolean _status = mRemote.transact(TRANSACTION_onEvent, _data, _reply, 0);
                    // When the remote side reports the code as unhandled, a default implementation
                    // takes the call, if one was assigned.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onEvent(event, args);
                        return;
                    }
                    // An exception written by the remote side is rethrown here, on the caller's
                    // thread.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Declared after its use; static constants resolve regardless of their position in the
         * class.
         */
        static final int TRANSACTION_onEvent = (FIRST_CALL_TRANSACTION + 0);
    }
}
