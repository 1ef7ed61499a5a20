/*
 * Binder interface with a single call, collectLog. The Stub answers the interface query with its
 * descriptor. For transaction code 1 it checks the caller's descriptor, reads the arguments, calls
 * collectLog and replies with a no-exception header and the int result. Other codes go to the
 * default Binder handling.
 */
package app.olc.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOplusLogCore2 extends IInterface {
    int collectLog(long id, int type, int processid, int atomicLogs, long timestamp, String exceptionMsg);

    abstract class Stub extends Binder implements IOplusLogCore2 {
        public Stub() {
            attachInterface(this, "com.oplus.olc.IOplusLogCore");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString("com.oplus.olc.IOplusLogCore");
                return true;
            }
            if (code == 1) {
                data.enforceInterface("com.oplus.olc.IOplusLogCore");
                // Arguments are read in declaration order: a long, three ints, a long, then a
                // string; callers must write them in that order.
                int result = collectLog(data.readLong(), data.readInt(), data.readInt(), data.readInt(), data.readLong(), data.readString());
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
