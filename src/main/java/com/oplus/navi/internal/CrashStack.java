/*
 * Holds a copy of a stack trace in a form that can cross a Parcel: each StackTraceElement goes
 * into a Bundle under a key made of a fixed prefix plus its index, and the count is kept beside
 * it. Parcelling writes the count and then the Bundle, and the Parcel constructor reads them back
 * in that same order.
 */
package com.oplus.navi.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class CrashStack implements Parcelable {
    private final Bundle mStackTrace = new Bundle();
    private static final String STACK_ELEMENT = "stack_element";
    private final int mStackSize;

    public CrashStack(StackTraceElement[] stackTraceElements) {
        // A null array gives a size of 0 and an empty Bundle, so such a trace prints as an empty
        // string.
        mStackSize = stackTraceElements != null ? stackTraceElements.length : 0;
        for (int i = 0; i < mStackSize; i++) {
            mStackTrace.putSerializable(STACK_ELEMENT + i, stackTraceElements[i]);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CrashStack)) {
            return false;
        }
        CrashStack other = (CrashStack) obj;
        if (other.mStackSize != mStackSize) {
            return false;
        }
        // Compares entries pair by pair at each index, which is valid only because both sides were
        // just shown to hold the same count; any exception while reading an entry is treated as
        // unequal rather than thrown.
        for (int i = 0; i < mStackSize; i++) {
            try {
                if (!Objects.equals(mStackTrace.get(STACK_ELEMENT + i), other.mStackTrace.get(STACK_ELEMENT + i))) {
                    return false;
                }
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < mStackSize; i++) {
            // Each element is followed by a newline, so a two-frame trace yields two lines plus a
            // trailing newline.
            stringBuilder.append(mStackTrace.get(STACK_ELEMENT + i)).append("\n");
        }
        return stringBuilder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mStackSize);
        dest.writeBundle(mStackTrace);
    }

    public static final Creator<CrashStack> CREATOR = new Creator<CrashStack>() {
        @Override
        public CrashStack createFromParcel(Parcel source) {
            return new CrashStack(source);
        }

        @Override
        public CrashStack[] newArray(int size) {
            return new CrashStack[size];
        }
    };

    public CrashStack(Parcel in) {
        // Must read in the order writeToParcel wrote, the int count first and then the Bundle; the
        // class loader is passed so the Bundle can restore its serialized elements.
        mStackSize = in.readInt();
        mStackTrace.putAll(in.readBundle(CrashStack.class.getClassLoader()));
    }
}
