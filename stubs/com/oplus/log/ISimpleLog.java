/*
 * Stand-in for the OEM logger SDK's ISimpleLog (outside code): the five level methods that LogKit calls.
 */
package com.oplus.log;

public interface ISimpleLog {
    void v(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);
}
