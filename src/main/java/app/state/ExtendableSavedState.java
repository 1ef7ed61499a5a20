/*
 * Parcelable saved state that carries a table of named Bundles on top of its superclass's state.
 * writeToParcel writes the superclass data, then the entry count, a string array of keys and a
 * typed array of Bundles. The Parcel constructor reads them back in the same order and refills
 * states pair by pair. CREATOR sends both createFromParcel forms to that constructor, with a null
 * class loader when none is given.
 */
package app.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import b0.a_2;
import collection.g_2;

public class ExtendableSavedState extends a_2 {
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator<ExtendableSavedState>() { // from class: app.state.ExtendableSavedState.1
        @Override // android.os.Parcelable.ClassLoaderCreator
        public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
            return new ExtendableSavedState(in, loader);
        }

        @Override // android.os.Parcelable.Creator
        public ExtendableSavedState createFromParcel(Parcel in) {
            return new ExtendableSavedState(in, null);
        }

        @Override // android.os.Parcelable.Creator
        public ExtendableSavedState[] newArray(int size) {
            return new ExtendableSavedState[size];
        }
    };
    public final g_2<String, Bundle> states;

    public String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + this.states + "}";
    }

    @Override // b0.a_2, android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        int size = this.states.size();
        out.writeInt(size);
        // Both arrays are filled at the same index through i and m, so the reader can pair keys
        // and values back up by position.
        String[] keys = new String[size];
        Bundle[] values = new Bundle[size];
        for (int index = 0; index < size; index++) {
            keys[index] = this.states.i(index);
            values[index] = this.states.m(index);
        }
        out.writeStringArray(keys);
        out.writeTypedArray(values, 0);
    }

    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        this.states = new g_2<>();
    }

    public ExtendableSavedState(Parcel source, ClassLoader classLoader) {
        super(source, classLoader);
        // The count read first sizes both arrays, so the reads below depend on it matching the
        // count writeToParcel stored.
        int size = source.readInt();
        String[] keys = new String[size];
        source.readStringArray(keys);
        Bundle[] values = new Bundle[size];
        source.readTypedArray(values, Bundle.CREATOR);
        this.states = new g_2<>(size);
        for (int index = 0; index < size; index++) {
            this.states.put(keys[index], values[index]);
        }
    }
}
