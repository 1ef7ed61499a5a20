/*
 * Stand-in for the OEM framework's com.oplus.content.OplusFeatureConfigManager: the device's feature
 * list, read here from the comma-separated system property "persist.sys.oplus.features".
 */
package com.oplus.content;

import android.os.SystemProperties;

import java.util.Arrays;

public class OplusFeatureConfigManager {
    private static final OplusFeatureConfigManager INSTANCE = new OplusFeatureConfigManager();

    public static OplusFeatureConfigManager getInstance() {
        return INSTANCE;
    }

    public boolean hasFeature(String name) {
        return Arrays.asList(SystemProperties.get("persist.sys.oplus.features", "").split(",")).contains(name);
    }
}
