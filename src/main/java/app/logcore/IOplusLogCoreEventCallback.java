/*
 * Declares the callback through which exception events and reports of dropped exceptions arrive,
 * and provides the receiving-side Binder stub. The Stub attaches itself under DESCRIPTOR in its
 * constructor, so a local query with that token finds it. Its onTransact unpacks each incoming
 * call and forwards it to the abstract methods an implementation supplies.
 */
package app.logcore;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 日志事件回调接口（AIDL）
 */
public interface IOplusLogCoreEventCallback extends IInterface {
   String DESCRIPTOR = "vendor$oplus$hardware$olc2$IOplusLogCoreEventCallback".replace('$', '.');

   void onDroppedExceptions(DroppedExceptionRecord[] records);

   void onException(AidlExceptionInfo info);

   String getInterfaceHash();

   int getInterfaceVersion();

   public abstract static class Stub extends Binder implements IOplusLogCoreEventCallback {

      public Stub() {
         this.markVintfStability();
         this.attachInterface(this, IOplusLogCoreEventCallback.DESCRIPTOR);
      }

      @Override
      public IBinder asBinder() {
         return this;
      }

      @Override
      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         String descriptor = IOplusLogCoreEventCallback.DESCRIPTOR;
         // Codes 1 through 16777215 must begin with the matching interface token. Code 1598968902
         // is answered with the descriptor without that check.
         if (code >= 1 && code <= 16777215) {
            data.enforceInterface(descriptor);
         }

         if (code == 16777215) {
            reply.writeNoException();
            reply.writeInt(this.getInterfaceVersion());
            return true;
         } else if (code == 16777214) {
            reply.writeNoException();
            reply.writeString(this.getInterfaceHash());
            return true;
         } else if (code == 1598968902) {
            reply.writeString(descriptor);
            return true;
         } else {
            if (code != 1) {
               if (code != 2) {
                  return super.onTransact(code, data, reply, flags);
               }

               AidlExceptionInfo info = data.readTypedObject(AidlExceptionInfo.CREATOR);
               // This throws if bytes remain after the argument, so a sender writing extra data
               // fails instead of having it ignored.
               data.enforceNoDataAvail();
               this.onException(info);
            } else {
               DroppedExceptionRecord[] records = data.createTypedArray(DroppedExceptionRecord.CREATOR);
               data.enforceNoDataAvail();
               this.onDroppedExceptions(records);
               reply.writeNoException();
            }

            return true;
         }
      }
   }
}
