package com.oplus.navi.utils;

/**
 * A value that prints as several lines in a plugin dump.
 */
public interface IStringList {
    StringList asStringList();
}
