/*
 * Static Parcel helpers: the list methods pass straight through to Parcel's own list methods, and
 * the string pair adds a presence flag ahead of the value.
 */
package com.oplus.navi.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ParcelHelper {

    public static <T extends Parcelable> void writeParcelableList(Parcel dest, List<T> list, int flags) {
        dest.writeParcelableList(list, flags);
    }

    @SuppressWarnings("deprecation")
    public static <T extends Parcelable> void readParcelableList(Parcel source, List<T> list) {
        // Items are unparcelled with ParcelHelper's class loader, so their classes must be
        // reachable from it.
        source.readParcelableList(list, ParcelHelper.class.getClassLoader());
    }

    /**
     * A presence flag precedes the string, so null and "" both come back as written.
     */
    public static void writeStringSafe(Parcel dest, String value) {
        dest.writeInt(value != null ? 1 : 0);
        if (value != null) {
            dest.writeString(value);
        }
    }

    public static String readStringSafe(Parcel source) {
        // Only reads a parcel written by writeStringSafe; a field written with plain writeString
        // would be misread as the flag.
        return source.readInt() != 0 ? source.readString() : null;
    }
}
