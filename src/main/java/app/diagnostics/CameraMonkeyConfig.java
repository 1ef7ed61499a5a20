/*
 * Stores and reads a single boolean flag under the key "camera_monkey_test" in SettingsStore; the
 * flag reads false until it has been set.
 */
package app.diagnostics;

import settings.SettingsStore;

public class CameraMonkeyConfig {
    public static void setCameraMonkeyTest(boolean cameraMonkey) {
        SettingsStore.getInstance().putBoolean("camera_monkey_test", cameraMonkey);
    }

    public static boolean isCameraMonkeyTest() {
        return SettingsStore.getInstance().getBoolean("camera_monkey_test", false);
    }
}
