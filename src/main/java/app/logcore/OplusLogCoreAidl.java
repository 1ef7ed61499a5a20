/*
 * Client side of a remote log-core service that enables or disables exception monitoring and
 * registers or unregisters an IOplusLogCoreEventCallback. asInterface turns a service IBinder into
 * an OplusLogCoreAidl. Each Proxy method follows the same sequence: obtain request and reply
 * parcels, write the interface token and argument, and transact with a fixed code. It then
 * rethrows any exception the service reported, reads an int result, and recycles both parcels in
 * finally. The codes used are 1, 4 and 5, which the service side must handle.
 */
package app.logcore;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OplusLogCoreAidl extends IInterface {
   String DESCRIPTOR = "vendor$oplus$hardware$olc2$IOplusLogCore".replace('$', '.');

   int enableExceptionMonitor(boolean enable) throws RemoteException;

   int registerEventCallback(IOplusLogCoreEventCallback callback) throws RemoteException;

   int unregisterEventCallback(IOplusLogCoreEventCallback callback) throws RemoteException;

   public abstract static class Stub extends Binder implements OplusLogCoreAidl {
      public Stub() {
      }

      /**
       * Returns null for a null binder. A local object registered under DESCRIPTOR is returned
       * directly, so its calls skip marshalling; any other binder is wrapped in a Proxy.
       */
      public static OplusLogCoreAidl asInterface(IBinder iBinder) {
         if (iBinder == null) {
            return null;
         } else {
            IInterface localInterface = iBinder.queryLocalInterface(OplusLogCoreAidl.DESCRIPTOR);
            return localInterface != null && localInterface instanceof OplusLogCoreAidl ? (OplusLogCoreAidl) localInterface : new OplusLogCoreAidl.Stub.Proxy(iBinder);
         }
      }

      public static class Proxy implements OplusLogCoreAidl {
         public IBinder remote;

         public Proxy(IBinder remote) {
            this.remote = remote;
         }

         @Override
         public IBinder asBinder() {
            return this.remote;
         }

         @Override
         public int enableExceptionMonitor(boolean enable) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            int result;
            try {
               data.writeInterfaceToken(OplusLogCoreAidl.DESCRIPTOR);
               data.writeBoolean(enable);
               // transact returns false when the remote side did not handle the code, and that
               // case becomes a RemoteException rather than a read from an empty reply.
               if (!this.remote.transact(1, data, reply, 0)) {
                  throw new RemoteException("Method enableExceptionMonitor is unimplemented.");
               }

               // Rethrows an exception written by the service before the int result is read.
               reply.readException();
               result = reply.readInt();
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         @Override
         public int registerEventCallback(IOplusLogCoreEventCallback callback) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            int result;
            try {
               data.writeInterfaceToken(OplusLogCoreAidl.DESCRIPTOR);
               // The callback is sent as a strong binder reference, which lets the service call
               // its methods across processes.
               data.writeStrongInterface(callback);
               if (!this.remote.transact(4, data, reply, 0)) {
                  throw new RemoteException("Method registerEventCallback is unimplemented.");
               }

               reply.readException();
               result = reply.readInt();
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         @Override
         public int unregisterEventCallback(IOplusLogCoreEventCallback callback) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            int result;
            try {
               data.writeInterfaceToken(OplusLogCoreAidl.DESCRIPTOR);
               data.writeStrongInterface(callback);
               if (!this.remote.transact(5, data, reply, 0)) {
                  throw new RemoteException("Method unregisterEventCallback is unimplemented.");
               }

               reply.readException();
               result = reply.readInt();
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }
      }
   }
}
