/*
 * Null-safe emptiness test: a null array and a zero-length array both count as empty.
 */
package com.oplus.navi.utils;

public class ArrayUtils {
    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }
}
