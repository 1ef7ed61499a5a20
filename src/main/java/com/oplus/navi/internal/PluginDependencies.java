/*
 * Holds a list of PluginDependency values and moves it through a Parcel: writeToParcel writes a
 * typed list and CREATOR reads it back with PluginDependency.CREATOR, so the two must stay in
 * step. The constructor and get() each copy the list, so callers never share it with this object,
 * and a null list becomes an empty one.
 */
package com.oplus.navi.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.oplus.navi.utils.IStringList;
import com.oplus.navi.utils.StringList;

import java.util.ArrayList;
import java.util.List;

/**
 * The dependency list of a plugin as it travels in a PluginInfo bundle.
 */
public class PluginDependencies implements Parcelable, IStringList {
    private final List<PluginDependency> mDependencies;

    public static final Creator<PluginDependencies> CREATOR = new Creator<PluginDependencies>() {
        @Override
        public PluginDependencies createFromParcel(Parcel in) {
            return new PluginDependencies(in.createTypedArrayList(PluginDependency.CREATOR));
        }

        @Override
        public PluginDependencies[] newArray(int size) {
            return new PluginDependencies[size];
        }
    };

    public PluginDependencies(List<PluginDependency> dependencies) {
        mDependencies = dependencies != null ? new ArrayList<>(dependencies) : new ArrayList<>();
    }

    public List<PluginDependency> get() {
        return new ArrayList<>(mDependencies);
    }

    @Override
    public StringList asStringList() {
        StringList list = new StringList();
        for (PluginDependency dependency : mDependencies) {
            // String.valueOf turns a null element into the text null instead of throwing.
            list.add(String.valueOf(dependency));
        }
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mDependencies);
    }
}
