/*
 * Declares an ARouter provider for always-on logging: the supported type list, a per-type support
 * check, and start, stop and dump hooks.
 */
package com.oplus.olc.commonapi.stub;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.ArrayList;

public interface ILogAlwaysOnService extends IProvider {

    ArrayList<String> getSupportLaoList();

    boolean isSupportAlwaysOn(String logType);

    void onStart();

    void onStop();

    void onDump();
}
