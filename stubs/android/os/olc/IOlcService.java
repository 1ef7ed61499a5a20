/*
 * Stand-in for the OEM framework's AIDL interface android.os.olc.IOlcService: raiseException as one
 * binder transaction, with the Stub the "olc" service implements and the Proxy its clients use.
 */
package android.os.olc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOlcService extends IInterface {
    String DESCRIPTOR = "android.os.olc.IOlcService";
    int TRANSACTION_raiseException = IBinder.FIRST_CALL_TRANSACTION;

    int raiseException(ExceptionInfo info) throws RemoteException;

    abstract class Stub extends Binder implements IOlcService {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IOlcService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IOlcService ? (IOlcService) local : new Proxy(binder);
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_raiseException) {
                data.enforceInterface(DESCRIPTOR);
                ExceptionInfo info = data.readInt() != 0 ? ExceptionInfo.CREATOR.createFromParcel(data) : null;
                int result = raiseException(info);
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }

    class Proxy implements IOlcService {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        public IBinder asBinder() {
            return remote;
        }

        public int raiseException(ExceptionInfo info) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                if (info != null) {
                    data.writeInt(1);
                    info.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                remote.transact(TRANSACTION_raiseException, data, reply, 0);
                reply.readException();
                return reply.readInt();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}
