/*
 * Carries one dropped exception's id and drop count across a Parcel. The writer puts a byte size
 * in front of the fields and fills it in afterwards, and the reader uses that size to jump to the
 * end of the record. Reader and writer must keep the same field order.
 */
package app.logcore;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An exception the HAL dropped before it reached a callback: its id and how many times it was
 * dropped. Written like AidlExceptionInfo: a size prefix, then the fields.
 */
public class DroppedExceptionRecord implements Parcelable {
   public int exceptionId = 0;
   public int droppedCount = 0;
   public static final Parcelable.Creator<DroppedExceptionRecord> CREATOR = new Parcelable.Creator<DroppedExceptionRecord>() {
      @Override
      public DroppedExceptionRecord createFromParcel(Parcel parcel) {
         DroppedExceptionRecord record = new DroppedExceptionRecord();
         // The size was measured from this position, so it is saved before reading. Seeking to
         // start + size at the end skips any fields that a longer writer appended after the two
         // read here.
         int start = parcel.dataPosition();
         int size = parcel.readInt();
         record.exceptionId = parcel.readInt();
         record.droppedCount = parcel.readInt();
         parcel.setDataPosition(start + size);
         return record;
      }

      @Override
      public DroppedExceptionRecord[] newArray(int n) {
         return new DroppedExceptionRecord[n];
      }
   };

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      int start = parcel.dataPosition();
      // This placeholder is overwritten once the end is known. With two int fields the stored size
      // is 12: three 4-byte ints, counting the size prefix itself.
      parcel.writeInt(0);
      parcel.writeInt(exceptionId);
      parcel.writeInt(droppedCount);
      int end = parcel.dataPosition();
      parcel.setDataPosition(start);
      parcel.writeInt(end - start);
      // The position goes back to the end so that later writes follow the record instead of
      // overwriting its fields.
      parcel.setDataPosition(end);
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public int getStability() {
      return 1;
   }
}
