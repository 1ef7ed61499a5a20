/*
 * Carries one exception event across Binder as a size-prefixed parcelable. writeToParcel writes a
 * placeholder int first, then the fields, then back-patches that int with the total byte count.
 * readFromParcel, which CREATOR calls, reads that count and uses it both to stop reading early and
 * to seek past the whole block.
 */
package app.logcore;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

public class AidlExceptionInfo implements Parcelable {
   public long time = 0L;
   public int exceptionId = 0;
   public int exceptionType = 0;
   public int level = 0;
   public long atomicLogs = 0L;
   public String logParams;
   public static final Parcelable.Creator<AidlExceptionInfo> CREATOR = new Parcelable.Creator<AidlExceptionInfo>() {
      @Override
      public AidlExceptionInfo createFromParcel(final Parcel parcel) {
         final AidlExceptionInfo aidlExceptionInfo = new AidlExceptionInfo();
         aidlExceptionInfo.readFromParcel(parcel);
         return aidlExceptionInfo;
      }

      @Override
      public AidlExceptionInfo[] newArray(final int n) {
         return new AidlExceptionInfo[n];
      }
   };

   /**
    * Each field is read only while fewer than size bytes have been consumed, so a shorter block
    * leaves later fields at their defaults. Example: size 20 reads time, exceptionId and
    * exceptionType (the offset reaches 20) and then stops.
    */
   public final void readFromParcel(Parcel parcel) {
      int start = parcel.dataPosition();
      int size = parcel.readInt();

      try {
         if (size >= 4) {
            if (parcel.dataPosition() - start < size) {
               this.time = parcel.readLong();
               if (parcel.dataPosition() - start < size) {
                  this.exceptionId = parcel.readInt();
                  if (parcel.dataPosition() - start < size) {
                     this.exceptionType = parcel.readInt();
                     if (parcel.dataPosition() - start < size) {
                        this.level = parcel.readInt();
                        if (parcel.dataPosition() - start < size) {
                           this.atomicLogs = parcel.readLong();
                           if (parcel.dataPosition() - start < size) {
                              this.logParams = parcel.readString();
                           }
                        }
                     }
                  }
               }
            }
            return;
         } else {
            throw new BadParcelableException("Parcelable too small");
         }
      } finally {
         // This runs even when the too-small exception is thrown. Seeking to start plus size skips
         // any trailing bytes this reader does not know, and the check refuses a seek that would
         // overflow an int.
         if (start <= Integer.MAX_VALUE - size) {
            parcel.setDataPosition(start + size);
         } else {
            throw new BadParcelableException("Overflow in the size of parcelable");
         }
      }
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int start = parcel.dataPosition();
      parcel.writeInt(0);
      parcel.writeLong(this.time);
      parcel.writeInt(this.exceptionId);
      parcel.writeInt(this.exceptionType);
      parcel.writeInt(this.level);
      parcel.writeLong(this.atomicLogs);
      parcel.writeString(this.logParams);
      // The count includes the four-byte header itself, and the fixed fields bring it to 32 bytes
      // before the string.
      int end = parcel.dataPosition();
      parcel.setDataPosition(start);
      parcel.writeInt(end - start);
      parcel.setDataPosition(end);
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public final int getStability() {
      return 1;
   }
}
