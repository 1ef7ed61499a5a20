/*
 * Defines the Binder contract through which clients drive the log service: one action entry point,
 * plus registration of state listeners, event observers and per-task progress callbacks. The proxy
 * writes each call's arguments in a fixed order, and the stub's onTransact reads them back in that
 * order before calling the implementation, which is LogCoreService's binder. executeAction is a
 * plain two-way call with a default-implementation fallback; the other calls share one helper.
 */
package com.oplus.olc.coreservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * olc service远程接口
 */
public interface LogCoreServiceRemote extends IInterface {
    /**
     * 整个CoreService出来指令的入口
     *
     * @param action  : 指令
     * @param args    : 参数
     * @param command : 指令码
     * @param local   : 请求的回调
     */
    void executeAction(String action, String args, int command, LogCallBack local) throws RemoteException;

    /**
     * @param local : 状态监听者
     */
    void registerStateListener(ILogServiceStateListener local);

    void registerCallback(String id, AddProcessTaskCallback collectProgressCallback);

    void unregisterCallback(String id, AddProcessTaskCallback collectProgressCallback);

    void registerEventObserver(EventObserver handler);

    void registerCallbackForActions(List<String> keys, AddProcessTaskCallback collectProgressCallback);

    void unregisterEventObserver(EventObserver handler);

    void addCallback(String id, AddProcessTaskCallback collectProgressCallback);

    void removeCallback(String id, AddProcessTaskCallback collectProgressCallback);

    /**
     * 桩对象进行实现远程桩
     */
    abstract class LogCoreServiceRemoteStub extends Binder implements LogCoreServiceRemote {
        private static final String DESCRIPTOR = "com.oplus.olc.coreservice.ILogCoreService";
        /**
         * Client and server must use the same numbers. The codes do not follow the method order in
         * the interface: executeAction is FIRST_CALL_TRANSACTION + 1 although it is declared
         * first.
         */
        static final int TRANSACTION_registerStateListener = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_executeAction = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_removeCallback = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_addCallback = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_unregisterCallback = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_registerCallbackForActions = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_registerCallback = (IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_registerEventObserver = (IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_unregisterEventObserver = (IBinder.FIRST_CALL_TRANSACTION + 8);

        /**
         * 构造函数
         */
        public LogCoreServiceRemoteStub() {
            // Attaching under DESCRIPTOR lets asInterface hand back this object to callers in the
            // same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * 将接口装换为桩对象
         *
         * @param obj : 远程服务绑定
         */
        public static LogCoreServiceRemote asInterface(IBinder obj) {
            // A null binder in gives a null interface out.
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof LogCoreServiceRemote))) {
                return ((LogCoreServiceRemote) iin);
            }
            // For a remote service, each call becomes a Parcel transaction through the proxy.
            return new LogCoreServiceRemoteProxy(obj);
        }

        /**
         * 获取默认远程服务接口
         */
        public static LogCoreServiceRemote getDefaultImpl() {
            return LogCoreServiceRemoteProxy.sDefaultImpl;
        }

        /**
         * 远程调用服务
         *
         * @param data  : 协议的描述信息
         * @param reply : 回复状态
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply,
                int flags) throws RemoteException {
            // Each case checks the token, reads the arguments in the exact order the proxy wrote
            // them, calls the implementation and writes a no-exception marker.
            switch (code) {
                case TRANSACTION_executeAction:
                    data.enforceInterface(DESCRIPTOR);
                    String action = data.readString();
                    String param = data.readString();
                    int requestCode = data.readInt();
                    // A null binder from a caller without a callback becomes a null LogCallBack,
                    // which LogCoreService queues as it is.
                    LogCallBack logCallBack = LogCallBack.LogCallBackStub.asInterface(data.readStrongBinder());
                    executeAction(action, param, requestCode, logCallBack);
                    reply.writeNoException();
                    // The service only queues the action, so this reply goes back before the
                    // action runs; results come later through the LogCallBack.
                    return true;
                case TRANSACTION_registerStateListener:
                    data.enforceInterface(DESCRIPTOR);
                    // Only a binder follows the token here, because the proxy writes no id for
                    // this code.
                    ILogServiceStateListener logState = ILogServiceStateListener.Stub.asInterface(data.readStrongBinder());
                    registerStateListener(logState);
                    reply.writeNoException();
                    return true;
                // Descriptor queries carry no token, so none is enforced.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_registerCallback:
                    data.enforceInterface(DESCRIPTOR);
                    // For calls that carry an id, the id string comes first and the callback
                    // binder second, matching call().
                    String taskSnCr = data.readString();
                    AddProcessTaskCallback collectProgressCallbackCr =
                            AddProcessTaskCallback.AddProcessTaskCallbackStub.asInterface(data.readStrongBinder());
                    registerCallback(taskSnCr, collectProgressCallbackCr);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unregisterCallback:
                    data.enforceInterface(DESCRIPTOR);
                    String taskSnUurCr = data.readString();
                    AddProcessTaskCallback collectProgressCallbackUurCr =
                            AddProcessTaskCallback.AddProcessTaskCallbackStub.asInterface(data.readStrongBinder());
                    unregisterCallback(taskSnUurCr, collectProgressCallbackUurCr);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_registerEventObserver:
                    data.enforceInterface(DESCRIPTOR);
                    // Event observer calls carry only the observer binder after the token.
                    EventObserver eventObserver = EventObserver.EventObserverStub
                            .asInterface(data
                                    .readStrongBinder());
                    registerEventObserver(eventObserver);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_registerCallbackForActions:
                    data.enforceInterface(DESCRIPTOR);
                    // createStringArrayList turns a list written as ["a","b"] into a new ArrayList
                    // with both keys, and a null list written by writeStringList arrives as null.
                    List<String> keys = data.createStringArrayList();
                    AddProcessTaskCallback collectProgressCallbackRcfa =
                            AddProcessTaskCallback.AddProcessTaskCallbackStub.asInterface(data.readStrongBinder());
                    registerCallbackForActions(keys, collectProgressCallbackRcfa);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unregisterEventObserver:
                    data.enforceInterface(DESCRIPTOR);
                    EventObserver eventObserverUee = EventObserver.EventObserverStub
                            .asInterface(data
                                    .readStrongBinder());
                    unregisterEventObserver(eventObserverUee);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_addCallback:
                    data.enforceInterface(DESCRIPTOR);
                    // Worked example: proxy addCallback("t1", cb) sends code
                    // FIRST_CALL_TRANSACTION + 3 with the token, "t1" and cb's binder, and this
                    // case reads them back in that order.
                    String taskSnAc = data.readString();
                    AddProcessTaskCallback collectProgressCallbackAc =
                            AddProcessTaskCallback.AddProcessTaskCallbackStub.asInterface(data.readStrongBinder());
                    addCallback(taskSnAc, collectProgressCallbackAc);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_removeCallback:
                    data.enforceInterface(DESCRIPTOR);
                    String taskSnRc = data.readString();
                    AddProcessTaskCallback collectProgressCallbackRc =
                            AddProcessTaskCallback.AddProcessTaskCallbackStub.asInterface(data.readStrongBinder());
                    removeCallback(taskSnRc, collectProgressCallbackRc);
                    reply.writeNoException();
                    return true;
            }

            // Codes not listed above get Binder's default handling; for an unknown code, that
            // makes the caller's transact return false.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class LogCoreServiceRemoteProxy implements LogCoreServiceRemote {

            private IBinder mRemote;

            /**
             * Public and static so that it can be assigned from outside; only executeAction's
             * fallback reads it, through getDefaultImpl.
             */
            public static LogCoreServiceRemote sDefaultImpl;

            /**
             * 构造函数
             *
             * @param remote : 远程服务绑定
             */
            LogCoreServiceRemoteProxy(IBinder remote) {
                mRemote = remote;
            }

            /**
             * 获取远程服务
             */
            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * 远程服务执行结果
             *
             * @param action  : 指令
             * @param args    : 参数
             * @param command : 请求码
             * @param local   : 请求的执行结果接口
             */
            @Override
            public void executeAction(String action, String args, int command,
                    LogCallBack local) throws RemoteException {
                // Parcels come from a shared pool and must be recycled, which the finally does.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(action);
                    _data.writeString(args);
                    _data.writeInt(command);
                    // A null callback is sent as a null binder, which the stub turns back into a
                    // null LogCallBack.
                    _data.writeStrongBinder((((local != null)) ? (local.asBinder()) : (null)));
                    boolean _status = mRemote.transact(TRANSACTION_executeAction, _data, _reply, 0);
                    // When transact returns false and sDefaultImpl is assigned, the call reruns
                    // locally; otherwise readException rethrows any exception the service wrote.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().executeAction(action, args, command, local);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * 注册Log服务的监听类
             *
             * @param local : 状态监听类
             */
            @Override
            public void registerStateListener(ILogServiceStateListener local) {
                // No id is passed, and call() writes only the binder for this code.
                call(TRANSACTION_registerStateListener, null, null, local);
            }

            @Override
            public void registerCallback(String id, AddProcessTaskCallback collectProgressCallback) {
                call(TRANSACTION_registerCallback, id, null, collectProgressCallback);
            }

            @Override
            public void unregisterCallback(String id, AddProcessTaskCallback collectProgressCallback) {
                call(TRANSACTION_unregisterCallback, id, null, collectProgressCallback);
            }

            @Override
            public void registerEventObserver(EventObserver handler) {
                call(TRANSACTION_registerEventObserver, null, null, handler);
            }

            @Override
            public void registerCallbackForActions(List<String> keys, AddProcessTaskCallback collectProgressCallback) {
                // The keys go in the list slot; id is null and is not written for this code.
                call(TRANSACTION_registerCallbackForActions, null, keys, collectProgressCallback);
            }

            @Override
            public void unregisterEventObserver(EventObserver handler) {
                call(TRANSACTION_unregisterEventObserver, null, null, handler);
            }

            @Override
            public void addCallback(String id, AddProcessTaskCallback collectProgressCallback) {
                call(TRANSACTION_addCallback, id, null, collectProgressCallback);
            }

            @Override
            public void removeCallback(String id, AddProcessTaskCallback collectProgressCallback) {
                call(TRANSACTION_removeCallback, id, null, collectProgressCallback);
            }

            /**
             * Writes the arguments in the order onTransact reads them: the id or the key list (when
             * the call has one), then the callback binder. These calls declare no RemoteException,
             * so a failed transaction is rethrown unchecked.
             */
            private void call(int code, String id, List<String> keys, IInterface callback) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Argument layout by code: registerCallbackForActions gets the key list, the
                    // listener and observer calls get nothing extra, and every other code gets the
                    // id string.
                    if (code == TRANSACTION_registerCallbackForActions) {
                        _data.writeStringList(keys);
                    } else if (code != TRANSACTION_registerStateListener && code != TRANSACTION_registerEventObserver
                            && code != TRANSACTION_unregisterEventObserver) {
                        _data.writeString(id);
                    }
                    // Every code ends with the callback binder, which is null when no callback is
                    // given.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // The boolean result is ignored, so unlike executeAction there is no
                    // sDefaultImpl fallback here.
                    mRemote.transact(code, _data, _reply, 0);
                    _reply.readException();
                } catch (RemoteException e) {
                    // Callers receive an IllegalStateException whose cause is the RemoteException.
                    throw new IllegalStateException(e);
                } finally {
                    // Both parcels are recycled on every path, including when an exception is
                    // thrown.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
