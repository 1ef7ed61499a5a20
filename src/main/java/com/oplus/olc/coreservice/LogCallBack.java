/*
 * Returns the outcome of an executed action (request code, result code and message) from the
 * service to its caller over Binder. LogCallBackStub receives transactions and calls the
 * subclass's onResult. asInterface gives the same-process object or a LogCallBackProxy that writes
 * the three values in the order onTransact reads them. LogCoreService also implements this
 * interface directly for its dump path, with asBinder returning null.
 */
package com.oplus.olc.coreservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 上下层请求回调结果
 */
public interface LogCallBack extends IInterface {

    /**
     * 上层执行结果回调
     *
     * @param requestCode : 请求执行指令
     * @param resultCode  : 执行状态
     * @param msg         : 执行状态对应消息
     */
    void onResult(int requestCode, int resultCode, java.lang.String msg) throws RemoteException;

    /**
     * 日志回调桩对象
     */
    abstract class LogCallBackStub extends Binder implements LogCallBack {
        /**
         * Token checked by enforceInterface and returned for INTERFACE_TRANSACTION; client and
         * server must use the same string.
         */
        private static final String DESCRIPTOR = "com.oplus.olc.coreservice.ILogCallBack";
        /**
         * onResult is the only method, so it takes the first user transaction code.
         */
        static final int TRANSACTION_onResult = IBinder.FIRST_CALL_TRANSACTION + 0;

        /**
         * 构造函数
         */
        public LogCallBackStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * 将接口转变为桩对象
         *
         * @param obj : 远程绑定
         */
        public static LogCallBack asInterface(IBinder obj) {
            // A null binder, as sent by a caller that passed no callback, maps to a null callback.
            if ((obj == null)) {
                return null;
            }
            // Non-null only when the binder is a local object attached under DESCRIPTOR.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof LogCallBack))) {
                return ((LogCallBack) iin);
            }
            return new LogCallBackProxy(obj);
        }

        /**
         * 获取默认回调
         */
        public static LogCallBack getDefaultImpl() {
            return LogCallBackProxy.sDefaultImpl;
        }

        /**
         * 桩对象回调
         *
         * @param data  : 协议的描述信息
         * @param reply : 回复状态
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply,
                int flags) throws RemoteException {
            // Only onResult and the descriptor query are handled here; every other code goes to
            // Binder.
            switch (code) {
                case TRANSACTION_onResult:
                    data.enforceInterface(DESCRIPTOR);
                    // The order matters: requestCode, resultCode, then message, exactly as the
                    // proxy writes them.
                    int requestCode = data.readInt();
                    int state = data.readInt();
                    String result = data.readString();
                    onResult(requestCode, state, result);
                    reply.writeNoException();
                    return true;
                // Answers a descriptor query without checking a token, since the query carries
                // none.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * 获取远程接口
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class LogCallBackProxy implements LogCallBack {

            private IBinder mRemote;

            public static LogCallBack sDefaultImpl;

            /**
             * 获取远程接口
             *
             * @param remote : 远程接口对象
             */
            LogCallBackProxy(IBinder remote) {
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
             * 远程回调结果接口
             *
             * @param requestCode : 请求的指令码
             * @param resultCode  : 回复状态
             * @param result      : 回复结果
             */
            @Override
            public void onResult(int requestCode, int resultCode,
                    String result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(requestCode);
                    _data.writeInt(resultCode);
                    _data.writeString(result);
                    // A synchronous call: it returns after the remote onResult has finished or
                    // thrown.
                    boolean _status = mRemote.transact(TRANSACTION_onResult, _data, _reply, 0);
                    // If the remote side leaves the code unhandled and sDefaultImpl is assigned,
                    // the result goes to that local object instead.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onResult(requestCode, resultCode, result);
                        return;
                    }
                    _reply.readException();
                } finally {
                    // Both parcels go back to the pool on every path, including when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
