/*
 * Maps a camera settings model onto four groups of system properties, all queued in a
 * PropertyContainer and written together by commitSession. The debug group holds integer levels
 * and the extra group holds string masks; each remembers the last value and compares it with a
 * default. The origin-image group holds boolean toggles that each set one or more keys to preset
 * values. The other group holds boolean toggles written as "true" or "false". Each group keeps an
 * int bitmask where entry i uses bit length-i-1. startCapture writes current values for the
 * flagged entries and stopCapture writes defaults for them. onConfigChange, startCapture and
 * stopCapture each begin with ensureSession and end with commitSession.
 */
package app.diaglog;

import com.oplus.olc.dependence.logmodel.CameraModel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import app.diagnostics.CameraMonkeyConfig;
import app.diagnostics.PropertyContainer;
import app.log3.LogKit;
import app.logkit.util.PropertyUtil;

public class CameraLogConfig extends ConfigFeature<CameraModel> {
    private static final String TAG = "QCOMCameraLogExecutor";

    /**
     * The getter, setter, property-key and default arrays of one group are parallel by index. The
     * model's methods are looked up by these names through reflection, so renaming a model method
     * or reordering one array breaks the index mapping.
     */
    private final static String[] debugFlagGetters = new String[]{
            "getDumpYuv",
            "getAecLog",
            "getAwbLog",
            "getAfLog",
            "getHalLog",
            "getMciLog",
            "getJepgLog",
            "getIFaceLog",
            "getCppLog",
            "getMultiFrameLog"};
    private final static String[] extraFlagGetters = new String[]{
            "getChiLog",
            "getCamxLogv",
            "getCamxLogi",
            "getCamxLogw",
            "getApsLogw",
            "getApsLogi",
            "getApsLogv",
            "getApsMaskPreview",
            "getApsMaskSnapshot",
            "getDumpSnapshot"
    };
    private final static String[] originImageGetters = new String[]{"getSensor",
            "getAfterCpp",
            "getBeauty",
            "getBlurless",
            "getBokeh",
            "getFaceBlur",
            "getFilter",
            "getHdr",
            "getPicbest",
            "getOCMHaf"
    };
    private final static String[] qcomFlagGetters = new String[]{
            "getQCOMAE",
            "getQCOMAWB",
            "getQCOMAF",
            "getQCOMOfflineLog",
            "getDebugexif",
            "getDump"
    };
    /**
     * Called with an int argument on the model or on config. They must stay in the same order as
     * debugFlagGetters and debugPropertyKeys.
     */
    private final static String[] debugFlagSetters = new String[]{
            "setDumpYuv",
            "setAecLog",
            "setAwbLog",
            "setAfLog",
            "setHalLog",
            "setMciLog",
            "setJepgLog",
            "setIFaceLog",
            "setCppLog",
            "setMultiFrameLog"
    };
    private final static String[] extraFlagSetters = new String[]{
            "setChiLog",
            "setCamxLogv",
            "setCamxLogi",
            "setCamxLogw",
            "setApsLogw",
            "setApsLogi",
            "setApsLogv",
            "setApsMaskPreview",
            "setApsMaskSnapshot",
            "setDumpSnapshot"
    };
    private final static String[] originImageSetters = new String[]{"setSensor",
            "setAfterCpp",
            "setBeauty",
            "setBlurless",
            "setBokeh",
            "setFaceBlur",
            "setFilter",
            "setHdr",
            "setPicbest",
            "setOCMHaf"
    };
    private final static String[] otherFlagSetters = new String[]{
            "setQCOMAE",
            "setQCOMAWB",
            "setQCOMAF",
            "setQCOMOfflineLog",
            "setDebugexif",
            "setDump"
    };
    /**
     * Default level for each debug key. These values are queued by applyDebugKeys and written back
     * for flagged entries by stopCapture.
     */
    private final static int[] defaultIntValues = new int[]{0, 1, 1, 1, 3, 3, 3, 1, 0, 0};

    /**
     * Default string for each extra key, by index. They are compared with String.equals, so a
     * change of case or formatting counts as a difference.
     */
    private final static String[] defaultStringValues = new String[]{"31",
            "0x0",
            "0x1C080",
            "0x0",
            "0xffffffffffffffff",
            "0xffffffffffffffff",
            "0x0",
            "0x0",
            "0x0",
            "0x0"

    };

    /**
     * Index i pairs with debugFlagGetters[i]. persist.camera.spdebug is also listed under origin
     * entry 3, so both groups can write it.
     */
    private final static String[] debugPropertyKeys = new String[]{
            "persist.camera.dumpimg",
            "persist.camera.stats.aec.debug",
            "persist.camera.stats.awb.debug",
            "persist.camera.stats.af.debug",
            "persist.camera.hal.debug",
            "persist.camera.mci.debug",
            "persist.camera.mmstill.logs",
            "persist.camera.iface.logs",
            "persist.camera.spdebug",
            "persist.camera.cpp.debug.mask"};
    private final static String[] extraPropertyKeys = new String[]{
            "persist.camera.OverrideLogLevels",
            "persist.camera.logVerboseMask",
            "persist.camera.logInfoMask",
            "persist.camera.logWarningMask",
            "persist.camera.aps.warningMask",
            "persist.camera.aps.infoMask",
            "persist.camera.aps.debugMask",
            "persist.camera.aps.previewalgo.dumpmask",
            "persist.camera.aps.snapshotalgo.dumpmask",
            "persist.camera.snapshot.dumpmask"
    };
    private final static String[] otherPropertyKeys = new String[]{
            "persist.sys.log.ae",
            "persist.sys.log.awb",
            "persist.sys.log.af",
            "persist.sys.log.offline",
            "persist.sys.log.debugexif",
            "persist.sys.dump.aps"
    };

    /**
     * One list of keys per origin-image entry, with a preset value at the same position in
     * originImageValues. An entry may have more than one key, e.g. entry 4 has three.
     */
    private static ArrayList<ArrayList<String>> originImageKeys = new ArrayList<>();
    private static ArrayList<ArrayList<String>> originImageValues = new ArrayList<>();

    static {
        for (int i = 0; i < originImageGetters.length; i++) {
            originImageKeys.add(new ArrayList<>());
            originImageValues.add(new ArrayList<>());
        }

        // persist.camera.fbdump belongs to entries 2 and 4. Turning either entry off writes "0" to
        // it, which changes what the other entry reads back in setDefaultOriginImage.
        originImageKeys.get(0).add("persist.camera.sensor.debug");
        originImageKeys.get(1).add("persist.camera.acpp.debug");
        originImageKeys.get(2).add("persist.camera.fbdump");
        originImageKeys.get(3).add("persist.camera.blurless.log");
        originImageKeys.get(3).add("persist.camera.spdebug");
        originImageKeys.get(4).add("persist.camera.fbdump");
        originImageKeys.get(4).add("persist.camera.bokeh.debugcap");
        originImageKeys.get(4).add("persist.camera.upscale.dump");
        originImageKeys.get(5).add("persist.camera.face.blur");
        originImageKeys.get(6).add("persist.camera.ocam.dump");
        originImageKeys.get(7).add("persist.camera.ashdr.debug");
        originImageKeys.get(7).add("persist.camera.asllhdr.debug");
        originImageKeys.get(8).add("persist.camera.picbest.debug");
        originImageKeys.get(9).add("persist.camera.stats.haf.debug");

        // Preset values in the same order as the keys above. Entry 3 needs "1" and "9"; entry 4
        // needs "1", "8" and "1".
        originImageValues.get(0).add("3");
        originImageValues.get(1).add("1");
        originImageValues.get(2).add("1");
        originImageValues.get(3).add("1");
        originImageValues.get(3).add("9");
        originImageValues.get(4).add("1");
        originImageValues.get(4).add("8");
        originImageValues.get(4).add("1");
        originImageValues.get(5).add("1");
        originImageValues.get(6).add("1");
        originImageValues.get(7).add("1");
        originImageValues.get(7).add("1");
        originImageValues.get(8).add("1");
        originImageValues.get(9).add("3");
    }

    /**
     * Last known model value per debug entry. It starts equal to defaultIntValues and is updated
     * in place by getDiffDebugFlags.
     */
    private int[] lastDebugValues = {0, 1, 1, 1, 3, 3, 3, 1, 0, 0};

    /**
     * Last known model string per extra entry. It starts equal to defaultStringValues and is
     * updated by getDiffExtraFlags.
     */
    private String[] lastExtraValues = {"31",
            "0x0",
            "0x1C080",
            "0x0",
            "0xffffffffffffffff",
            "0xffffffffffffffff",
            "0x0",
            "0x0",
            "0x0",
            "0x0"

    };

    /**
     * Created lazily and reused. Every batch starts with ensureSession, which clears the entries
     * still pending.
     */
    private PropertyContainer propertySession;


    /**
     * Maps a detailFault name to the value written to persist.sys.camera.log.scene in
     * startCapture. An unknown name yields null from get.
     */
    private final static HashMap<String, String> sceneNames = new HashMap<String, String>() {
        {
            put("cameraaf", "0xA004");
            put("cameraisp", "0xA005");
            put("cameraafd", "0xA006");
            put("cameraawb", "0xA007");
            put("cameraaec", "0xA009");
            put("cameraother", "0xA000");
        }
    };

    /**
     * A bitmask per group. debugFlags and extraFlags mark entries whose value differs from the
     * default. originFlags and otherFlags mark entries that are switched on.
     */
    private int debugFlags = 0;
    private int extraFlags = 0;
    private int originFlags = 0;
    private int otherFlags = 0;

    /**
     * Fills config and the four bitmasks from the container's view of every key. Nothing is
     * committed here.
     */
    public CameraLogConfig() {
        setDefaultValues(config);
    }

    /**
     * Compares each debug getter with lastDebugValues and returns a bit for each change, recording
     * the new value as it goes. A second call with the same model returns 0. If reflection fails,
     * the loop stops and only the bits found so far are returned.
     */
    private int getDiffDebugFlags(CameraModel model) {
        int flags = 0;
        int length = debugFlagGetters.length;
        try {
            for (int i = 0; i < length; i++) {
                Method method = model.getClass().getDeclaredMethod(debugFlagGetters[i]);
                int value = (Integer) method.invoke(model);
                if (value != lastDebugValues[i]) {
                    // With 10 entries, index 0 maps to bit 9 (512) and index 9 to bit 0 (1).
                    int mask = 1 << (length - i - 1);
                    lastDebugValues[i] = value;
                    flags |= mask;
                }
            }
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            LogKit.errorWithTag(TAG, "getDiffCameraDebugFlags error: " + e.getMessage());
        }
        return flags;
    }

    /**
     * Same scheme as getDiffDebugFlags for the string extra entries.
     */
    private int getDiffExtraFlags(CameraModel model) {
        int flags = 0;
        int length = extraFlagGetters.length;
        try {
            for (int i = 0; i < length; i++) {
                Method method = model.getClass().getDeclaredMethod(extraFlagGetters[i]);
                LogKit.debugWithTag(TAG, "get extra diff " + extraFlagGetters[i]);
                String value = (String) method.invoke(model);
                // A null getter result is not counted as a change, so the last value is kept.
                if (value != null && !value.equals(lastExtraValues[i])) {
                    int mask = 1 << (length - i - 1);
                    lastExtraValues[i] = value;
                    flags |= mask;
                }
            }
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            LogKit.errorWithTag(TAG, "getDiffExtraCameraDebugFlags error: " + e.getMessage());
        }
        return flags;
    }

    /**
     * Returns the absolute on/off state of boolean getters as a bitmask, not a difference. Callers
     * XOR it with the stored mask to find changes.
     */
    private int getRegularFlags(CameraModel model, String[] getters) {
        int flags = 0;
        int length = getters.length;
        try {
            for (int i = 0; i < length; i++) {
                Method method = model.getClass().getDeclaredMethod(getters[i]);
                boolean value = (boolean) method.invoke(model);
                if (value) {
                    int mask = 1 << (length - i - 1);
                    flags |= mask;
                }
            }
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            LogKit.errorWithTag(TAG, "getRegularFlags error: " + e.getMessage());
        }
        return flags;
    }

    @Override
    public CameraModel createDefaultConfig() {
        return new CameraModel();
    }

    /**
     * The groups are handled in a fixed order, all into one cleared batch. The diff methods must
     * run before the exec methods because the exec methods read the values they record.
     */
    @Override
    public void onConfigChange(CameraModel model) {
        ensureSession();
        int diffDebugFlags = getDiffDebugFlags(model);
        execDiffDebug(diffDebugFlags);
        int diffExtraFlags = getDiffExtraFlags(model);
        execDiffExtra(diffExtraFlags);
        int currentOriginFlags = getRegularFlags(model, originImageGetters);
        // Example: originFlags=512 (entry 0 on), and the model has entries 0 and 7 on, giving
        // current=512|4=516. The diff is 4, so only entry 7's keys are queued.
        int originDiffFlags = originFlags ^ currentOriginFlags;
        execDiffOrigin(originDiffFlags, currentOriginFlags);
        int currentOtherFlags = getRegularFlags(model, qcomFlagGetters);
        int otherDiffFlags = otherFlags ^ currentOtherFlags;
        execDiffOther(otherDiffFlags, currentOtherFlags);
        // ctl.start=cameraloginit is queued only when the monkey test turns on. Turning it off
        // still updates config and CameraMonkeyConfig.
        if (config.getQCOMCameraMonkeyTest() != model.getQCOMCameraMonkeyTest()) {
            if (model.getQCOMCameraMonkeyTest()) {
                propertySession.add("ctl.start", "cameraloginit");
            }
            config.setQCOMCameraMonkeyTest(model.getQCOMCameraMonkeyTest());
            CameraMonkeyConfig.setCameraMonkeyTest(model.getQCOMCameraMonkeyTest());
        }
        // Copied on every change. startCapture later uses it to pick the scene value.
        config.setDetailFault(model.getDetailFault());
        LogKit.debugWithTag(TAG, "onConfigChange: end mOtherFlags = " + otherFlags);
        commitSession();
    }

    /**
     * Queues every debug key with its default, then reads back the value getAll gives for each
     * key. The parsed value goes into the model, and a bit is set where it differs from the
     * default. A missing or non-numeric value throws, which ends the loop with earlier entries
     * kept.
     */
    private int setDefaultDebug(CameraModel model) {
        int flags = 0;
        ensureSession();
        // ensureSession has just cleared the batch, so getAll only holds this group's keys.
        applyDebugKeys();
        LinkedHashMap<String, String> allMap = getPropertyMap();
        int length = debugPropertyKeys.length;
        try {
            for (int i = 0; i < length; i++) {
                String value = allMap.get(debugPropertyKeys[i]);
                Method method = model.getClass().getDeclaredMethod(debugFlagSetters[i], Integer.TYPE);
                method.invoke(model, Integer.parseInt(value));
                // The default is turned into a string with + "", so "01" and "1" count as
                // different.
                if (!value.equals(defaultIntValues[i] + "")) {
                    int mask = 1 << (length - i - 1);
                    flags |= mask;
                }
            }
        } catch (Exception e) {
            LogKit.errorWithTag(TAG, "setDefaultCameraDebug error: " + e.getMessage());
        }
        return flags;
    }

    /**
     * Same flow as setDefaultDebug for the string extra keys. A null value makes equals throw,
     * which ends the loop.
     */
    private int setDefaultExtraDebug(CameraModel model) {
        int flags = 0;
        ensureSession();
        applyExtraKeys();
        LinkedHashMap<String, String> allMap = getPropertyMap();
        int length = extraPropertyKeys.length;
        try {
            for (int i = 0; i < length; i++) {
                String value = allMap.get(extraPropertyKeys[i]);
                Method method = model.getClass()
                        .getDeclaredMethod(extraFlagSetters[i], String.class);
                method.invoke(model, value);
                if (!value.equals(defaultStringValues[i])) {
                    int mask = 1 << (length - i - 1);
                    flags |= mask;
                }
            }
        } catch (Exception e) {
            LogKit.errorWithTag(TAG, "setDefaultExtraCameraDebug error: " + e.getMessage());
        }
        return flags;
    }

    /**
     * Queues every origin key with "0", then marks an entry as on only if each of its keys reads
     * back as its preset value. The model's boolean setter gets the result either way.
     */
    private int setDefaultOriginImage(CameraModel model) {
        int flags = 0;
        ensureSession();
        applyOriginImageKeys();
        LinkedHashMap<String, String> allMap = getPropertyMap();
        int length = originImageGetters.length;
        try {
            for (int i = 0; i < length; i++) {
                ArrayList<String> keys = originImageKeys.get(i);
                // 所有属性值都与预设值一致时才视为开启
                boolean allMatched = true;
                for (int j = 0; j < keys.size(); j++) {
                    String value = allMap.get(keys.get(j));
                    // One mismatch is enough to turn the whole entry off. For example, entry 4
                    // needs all three of its keys to match.
                    if (!value.equals(originImageValues.get(i).get(j))) {
                        allMatched = false;
                        break;
                    }
                }
                if (allMatched) {
                    Method method =
                            model.getClass().getDeclaredMethod(originImageSetters[i], Boolean.TYPE);
                    method.invoke(model, true);
                    int mask = 1 << (length - i - 1);
                    flags |= mask;
                } else {
                    Method method =
                            model.getClass().getDeclaredMethod(originImageSetters[i], Boolean.TYPE);
                    method.invoke(model, false);
                }
            }
        } catch (Exception e) {
            LogKit.errorWithTag(TAG, "setDefaultOriginImage error: " + e.getMessage());
        }
        return flags;
    }

    /**
     * Each other key is queued as "false" and read back. Only a value that Boolean.parseBoolean
     * accepts as true (case-insensitive "true") turns the entry on; null and anything else count
     * as off.
     */
    private int setDefaultOthers(CameraModel model) {
        int flags = 0;
        ensureSession();
        applyOtherKeys();
        LinkedHashMap<String, String> allMap = getPropertyMap();
        int length = otherPropertyKeys.length;
        try {
            for (int i = 0; i < length; i++) {
                String value = allMap.get(otherPropertyKeys[i]);
                boolean isChecked = Boolean.parseBoolean(value);
                if (isChecked) {
                    Method method =
                            model.getClass().getDeclaredMethod(otherFlagSetters[i], Boolean.TYPE);
                    method.invoke(model, true);
                    int mask = 1 << (length - i - 1);
                    flags |= mask;
                } else {
                    Method method =
                            model.getClass().getDeclaredMethod(otherFlagSetters[i], Boolean.TYPE);
                    method.invoke(model, false);
                }
            }
        } catch (Exception e) {
            LogKit.errorWithTag(TAG, "setDefaultOthers error: " + e.getMessage());
        }
        return flags;
    }

    /**
     * Each step calls ensureSession, which clears the batch. Each group therefore reads back only
     * its own keys, and the result replaces the group's bitmask entirely.
     */
    private void setDefaultValues(CameraModel model) {
        LogKit.debugWithTag(TAG, "setDefaultValues!");
        debugFlags = setDefaultDebug(model);
        extraFlags = setDefaultExtraDebug(model);
        originFlags = setDefaultOriginImage(model);
        otherFlags = setDefaultOthers(model);
    }

    /**
     * Reloads config and the bitmasks the same way the constructor does, without committing any
     * properties.
     */
    @Override
    public void resetData() {
        setDefaultValues(config);
    }

    @Override
    public Class<?> getConfigClass() {
        return CameraModel.class;
    }

    /**
     * Writes the current value for each flagged entry only. Entries at their default or switched
     * off are not touched.
     */
    @Override
    public void startCapture() {
        ensureSession();
        applyDebugFlags(debugFlags, lastDebugValues);
        applyExtraFlags(extraFlags, lastExtraValues);
        // true selects each entry's preset values rather than "0".
        applyOriginFlags(originFlags, true);
        applyOtherFlags(otherFlags, true);
        // A null detailFault writes "0xA000". Any other name is looked up in sceneNames. This
        // property is written at once, outside the batch.
        String picResultName = config.getDetailFault();
        PropertyUtil.setProperty("persist.sys.camera.log.scene",
                picResultName != null ? sceneNames.get(picResultName) : "0xA000");

        // The init service is started again on every capture start while the stored monkey flag is
        // on.
        if (config.getQCOMCameraMonkeyTest()) {
            propertySession.add("ctl.start", "cameraloginit");
            CameraMonkeyConfig.setCameraMonkeyTest(true);
        }
        commitSession();
    }

    /**
     * Restores defaults only for flagged entries. The bitmasks are kept, so the next startCapture
     * reapplies the same entries.
     */
    @Override
    public void stopCapture() {
        ensureSession();
        // Passing the default arrays instead of the last values turns the same masks into restore
        // operations.
        applyDebugFlags(debugFlags, defaultIntValues);
        applyExtraFlags(extraFlags, defaultStringValues);
        applyOriginFlags(originFlags, false);
        applyOtherFlags(otherFlags, false);
        if (config.getQCOMCameraMonkeyTest()) {
            CameraMonkeyConfig.setCameraMonkeyTest(false);
        }
        // Written at once with null, outside the batch.
        PropertyUtil.setProperty("persist.sys.camera.log.scene", null);
        commitSession();
    }

    /**
     * Queues the debug keys with their defaults, which is what lets getAll return an entry for
     * each of them.
     */
    private void applyDebugKeys() {
        int length = debugPropertyKeys.length;
        for (int i = 0; i < length; i++) {
            propertySession.add(debugPropertyKeys[i], "" + defaultIntValues[i]);
        }
    }

    private void applyExtraKeys() {
        int length = extraPropertyKeys.length;
        for (int i = 0; i < length; i++) {
            propertySession.add(extraPropertyKeys[i], defaultStringValues[i]);
        }
    }

    /**
     * Keys shared by several entries, such as fbdump, are queued more than once with "0".
     */
    private void applyOriginImageKeys() {
        int length = originImageGetters.length;
        for (int i = 0; i < length; i++) {
            ArrayList<String> keys = originImageKeys.get(i);
            for (int j = 0; j < keys.size(); j++) {
                propertySession.add(keys.get(j), "0");
            }
        }
    }

    private void applyOtherKeys() {
        for (String key : otherPropertyKeys) {
            propertySession.add(key, "false");
        }
    }

    /**
     * The container is created once. clear drops any entries still pending from an earlier batch
     * that was never committed.
     */
    private void ensureSession() {
        if (propertySession == null) {
            propertySession = PropertyContainer.create();
        }
        propertySession.clear();
    }

    /**
     * Returns whatever the container gives for the keys queued since the last clear.
     */
    private LinkedHashMap<String, String> getPropertyMap() {
        return propertySession.getAll();
    }

    /**
     * Ends a batch. Values queued since ensureSession are written here.
     */
    private void commitSession() {
        propertySession.setAll();
    }

    /**
     * Queues values[i] for each debug entry whose bit is set. Both the last values and the
     * defaults are passed in through values.
     */
    private void applyDebugFlags(int flags, int[] values) {
        int length = debugPropertyKeys.length;
        for (int i = 0; i < length; i++) {
            int mask = 1 << (length - i - 1);
            if ((flags & mask) != 0) {
                propertySession.add(debugPropertyKeys[i], values[i] + "");
            }
        }
    }

    /**
     * For each changed entry, queues the new value, copies it into config and recomputes whether
     * it now differs from the default.
     */
    private void execDiffDebug(int updateFlags) {
        int length = debugFlagSetters.length;
        // Changed bits are cleared first and set again below only if the new value differs from
        // the default. Unchanged bits keep their state.
        int newFlags = debugFlags & ~updateFlags;
        try {
            for (int i = 0; i < length; i++) {
                int mask = 1 << (length - i - 1);
                if ((updateFlags & mask) != 0) {
                    propertySession.add(debugPropertyKeys[i], lastDebugValues[i] + "");
                    Method setMethod =
                            config.getClass().getDeclaredMethod(debugFlagSetters[i], Integer.TYPE);
                    setMethod.invoke(config, lastDebugValues[i]);
                    // Example: AecLog at index 1 (bit 256) goes from 1 to 0. "0" is queued and bit
                    // 256 is set because 0 differs from the default 1. Going back to 1 clears the
                    // bit.
                    if (lastDebugValues[i] != defaultIntValues[i]) {
                        newFlags |= mask;
                    }
                }
            }
            // Only stored if every reflective call succeeds. After a failure, values already
            // queued stay in the batch but debugFlags is not changed.
            debugFlags = newFlags;
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            LogKit.errorWithTag(TAG, "execDiffCameraDebug error: " + e.getMessage());
        }
    }


    /**
     * Same scheme as execDiffDebug for the extra string entries.
     */
    private void execDiffExtra(int updateFlags) {
        int length = extraFlagSetters.length;
        int newFlags = extraFlags & ~updateFlags;
        try {
            for (int i = 0; i < length; i++) {
                int mask = 1 << (length - i - 1);
                if ((updateFlags & mask) != 0) {
                    propertySession.add(extraPropertyKeys[i], lastExtraValues[i]);
                    Method setMethod =
                            config.getClass().getDeclaredMethod(extraFlagSetters[i], String.class);
                    setMethod.invoke(config, lastExtraValues[i]);
                    // lastExtraValues[i] is not null here, because getDiffExtraFlags only records
                    // non-null values.
                    if (!lastExtraValues[i].equals(defaultStringValues[i])) {
                        newFlags |= mask;
                    }
                }
            }
            extraFlags = newFlags;
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            LogKit.errorWithTag(TAG, "execDiffExtraCameraDebug error: " + e.getMessage());
        }
    }

    /**
     * For each entry whose bit differs, queues either its preset values or "0" for all its keys,
     * and sets the matching boolean on config.
     */
    private void execDiffOrigin(int diffFlags, int currentFlags) {
        int length = originImageGetters.length;
        try {
            for (int i = 0; i < length; i++) {
                int mask = 1 << (length - i - 1);
                if ((diffFlags & mask) != 0) {
                    ArrayList<String> keys = originImageKeys.get(i);
                    // currentFlags gives the new state; diffFlags only says which entries to
                    // touch.
                    boolean checked = (mask & currentFlags) != 0;
                    for (int j = 0; j < keys.size(); j++) {
                        if (checked) {
                            propertySession.add(keys.get(j), originImageValues.get(i).get(j));
                        } else {
                            propertySession.add(keys.get(j), "0");
                        }
                    }
                    Method setMethod =
                            config.getClass().getDeclaredMethod(originImageSetters[i], Boolean.TYPE);
                    setMethod.invoke(config, checked);
                }
            }
            // Since diffFlags is originFlags XOR current, this leaves originFlags equal to the
            // current state.
            originFlags = originFlags ^ diffFlags;
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            LogKit.errorWithTag(TAG, "execDiffOriginImage error: " + e.getMessage());
        }
    }

    /**
     * For each changed entry, queues "true" or "false" and copies the state into config. The mask
     * is then brought up to date the same way as in execDiffOrigin.
     */
    private void execDiffOther(int diffFlags, int currentFlags) {
        LogKit.debugWithTag(TAG, "execDiffOther: enter fun diffFlags = " + diffFlags
                + " newFlags = " + currentFlags);
        int length = otherFlagSetters.length;
        try {
            for (int i = 0; i < length; i++) {
                int mask = 1 << (length - i - 1);
                if ((diffFlags & mask) != 0) {
                    boolean checked = ((mask & currentFlags) != 0);
                    propertySession.add(otherPropertyKeys[i], checked + "");
                    Method setMethod =
                            config.getClass().getDeclaredMethod(otherFlagSetters[i], Boolean.TYPE);
                    setMethod.invoke(config, checked);
                }
            }
            // As with originFlags, this leaves otherFlags equal to the current state. It is
            // skipped if reflection fails part-way.
            otherFlags = otherFlags ^ diffFlags;
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            LogKit.errorWithTag(TAG, "execDiffOther error: " + e.getMessage());
        }
    }

    /**
     * Queues values[i] for each flagged extra entry. startCapture passes the last values and
     * stopCapture passes the defaults.
     */
    private void applyExtraFlags(int flags, String[] values) {
        int length = extraPropertyKeys.length;
        for (int i = 0; i < length; i++) {
            int mask = 1 << (length - i - 1);
            if ((flags & mask) != 0) {
                propertySession.add(extraPropertyKeys[i], values[i] + "");
            }
        }
    }

    /**
     * true writes every key of a flagged entry with its preset value; false writes "0" to each.
     */
    private void applyOriginFlags(int flags, boolean value) {
        int length = originImageGetters.length;
        for (int i = 0; i < length; i++) {
            int mask = 1 << (length - i - 1);
            if ((flags & mask) != 0) {
                ArrayList<String> keys = originImageKeys.get(i);
                for (int j = 0; j < keys.size(); j++) {
                    if (value) {
                        propertySession.add(keys.get(j), originImageValues.get(i).get(j));
                    } else {
                        propertySession.add(keys.get(j), "0");
                    }
                }
            }
        }
    }

    /**
     * Uses the qcom getter count, which equals the six entries of otherPropertyKeys. value becomes
     * "true" or "false".
     */
    private void applyOtherFlags(int flags, boolean value) {
        int length = qcomFlagGetters.length;
        for (int i = 0; i < length; i++) {
            int mask = 1 << (length - i - 1);
            if ((flags & mask) != 0) {
                propertySession.add(otherPropertyKeys[i], value + "");
            }
        }
    }
}
