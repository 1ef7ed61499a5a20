/*
 * Stand-in for the OEM framework's android.secrecy.ISecrecyService, the "secrecy" system service that
 * says whether a kind of log must be encrypted: getSecrecyState over one binder transaction.
 */
package android.secrecy;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISecrecyService extends IInterface {
    String DESCRIPTOR = "android.secrecy.ISecrecyService";

    boolean getSecrecyState(int type) throws RemoteException;

    abstract class Stub extends Binder implements ISecrecyService {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISecrecyService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ISecrecyService) {
                return (ISecrecyService) local;
            }
            return new ISecrecyService() {
                public IBinder asBinder() {
                    return binder;
                }

                public boolean getSecrecyState(int type) throws RemoteException {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(DESCRIPTOR);
                        data.writeInt(type);
                        binder.transact(FIRST_CALL_TRANSACTION, data, reply, 0);
                        reply.readException();
                        return reply.readInt() != 0;
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                }
            };
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == FIRST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
                boolean state = getSecrecyState(data.readInt());
                reply.writeNoException();
                reply.writeInt(state ? 1 : 0);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }
}
