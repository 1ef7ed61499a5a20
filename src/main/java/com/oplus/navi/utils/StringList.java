package com.oplus.navi.utils;

import java.util.ArrayList;

/**
 * Lines of a dump value; a singleton list prints inline after its key.
 */
public class StringList extends ArrayList<String> {
    private boolean mSingleton;

    public static StringList singletonList(String value) {
        StringList list = new StringList();
        list.add(value);
        list.mSingleton = true;
        return list;
    }

    public boolean isSingletonList() {
        return mSingleton;
    }
}
