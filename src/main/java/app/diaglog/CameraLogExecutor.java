/*
 * Keeps eleven camera debug system properties in step with the integer fields of CameraModel.
 * PROPERTY_KEYS, GETTER_NAMES, SETTER_NAMES and cachedValues are parallel, so index i refers to
 * the same item in each, and the model is read and written by reflection through those names.
 * Index i maps to bit (11 - i - 1) of a mask, so index 0 is bit 1024 and index 10 is bit 1. Writes
 * are batched in logHelper. ensureHelper empties the batch, add queues entries, and commitLogs
 * writes them. Each of startCapture, stopCapture and onConfigChange follows that order.
 * cachedValues holds the last seen value of each field, and flagState marks which of them are
 * non-zero.
 */
package app.diaglog;

import com.oplus.olc.dependence.logmodel.CameraModel;

import app.diagnostics.PropertyContainer;
import app.log3.LogKit;
import app.logkit.util.PropertyUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 相机模块执行器
 * 负责管理相机相关的各项日志开关配置，包括AE、AF、AWB等模块的日志控制
 * 以及相机故障场景的日志捕获设置
 */
public class CameraLogExecutor extends ConfigFeature<CameraModel> {

    /**
     * Last value seen for each index, aligned with PROPERTY_KEYS. Replaced by a clone of
     * ZERO_FLAGS in setDefaultValues.
     */
    public int[] cachedValues = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Bit (10 - i) is set while cachedValues[i] is non-zero. startCapture and stopCapture use it
     * to choose which properties to write.
     */
    public int flagState = 0;
    /**
     * Created on first use in ensureHelper and reused afterwards.
     */
    public PropertyContainer logHelper;

    // 相机日志相关配置属性键名
    private static final String PRO_CAMERA_LOG = "debug.camera.log"; //static
    private static final String PRO_CAMERA_LOG_USERBUILD = "persist.sys.camera.userbuildlog"; //debug
    private static final String PRO_CAMERA_H3A_LOG = "debug.hal3av3.log"; //3a

    private static final String PRO_AE_EN = "debug.ae_mgr.enable";
    private static final String PRO_AE_ALGO_EN = "debug.ae.enable";

    private static final String PRO_AF_EN = "debug.af_mgr.enable";
    private static final String PRO_AF_ALGO_EN = "debug.af.enable";

    private static final String PRO_AWB_EN = "debug.awb_mgr.enable";
    private static final String PRO_AWB_ALGO_EN = "debug.awb.enable";

    private static final String PRO_CAMERA_LOG_DUMP_DEBUG_INFO = "vendor.debug.camera.dbginfo";
    private static final String PRO_CAMERA_LOG_DUMP_3A_P2_RESULT = "vendor.debug.hal3av3.p2result";

    // 相机日志相关系统属性键名
    public static final String[] PROPERTY_KEYS = new String[]{PRO_CAMERA_LOG_USERBUILD, PRO_CAMERA_LOG,
            PRO_CAMERA_H3A_LOG, PRO_AE_EN, PRO_AE_ALGO_EN, PRO_AF_EN, PRO_AF_ALGO_EN, PRO_AWB_EN, PRO_AWB_ALGO_EN,
            PRO_CAMERA_LOG_DUMP_DEBUG_INFO, PRO_CAMERA_LOG_DUMP_3A_P2_RESULT};

    // 默认全部关闭的配置值
    public static final int[] ZERO_FLAGS = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    // 配置项getter和setter方法名称数组
    public static final String[] GETTER_NAMES = new String[]{
            "getMtkCamHAL", "getMTKCamBaseLog", "getMtkCamHal3av3",
            "getMTKAEMgr", "getMTKAEAlgo",
            "getMTKAFMgr", "getMTKAFAlgo",
            "getMTKAWBMgr", "getMTKAWBAlgo",
            "getMTKDbInfo", "getMTKHal3av3P2Result",
    };
    /**
     * Must stay in the same order as PROPERTY_KEYS and GETTER_NAMES. A mismatch would write one
     * field's value into another property.
     */
    public static final String[] SETTER_NAMES = new String[]{
            "setMtkCamHAL", "setMTKCamBaseLog", "setMtkCamHal3av3",
            "setMTKAEMgr", "setMTKAEAlgo",
            "setMTKAFMgr", "setMTKAFAlgo",
            "setMTKAWBMgr", "setMTKAWBAlgo",
            "setMTKDbInfo", "setMTKHal3av3P2Result"
    };

    // 故障场景到场景码的映射表
    public static final HashMap<String, String> SCENE_MAP = new HashMap<String, String>() {
        {
            // Keys are the fault names expected from getDetailFault(). startCapture writes the
            // mapped code to the scene property.
            put("cameraaf", "0xA004");
            put("cameraisp", "0xA005");
            put("cameraafd", "0xA006");
            put("cameraawb", "0xA007");
            put("cameraaec", "0xA009");
            put("cameraother", "0xA000");
        }
    };

    public CameraLogExecutor() {
        // Seeds config, cachedValues and flagState from the current property values when the
        // executor is built.
        setDefaultValues(config);
    }

    @Override
    public Class<?> getConfigClass() {
        return CameraModel.class;
    }

    @Override
    public void resetData() {
        setDefaultValues(config);
    }

    @Override
    public void startCapture() {
        // 根据开关状态更新属性值
        ensureHelper();
        // Queues the cached value of every index whose flagState bit is set, so only fields that
        // are currently non-zero are written.
        applyFlagsToProps(flagState, cachedValues);

        // 指定当前故障之下的采集
        String scene = config.getDetailFault();
        LogKit.debugWithTag(TAG, "the camera detail default is:" + scene);
        // A null scene falls back to "0xA000". A non-null name that is not in SCENE_MAP gives null
        // from get().
        String value = scene != null ? SCENE_MAP.get(scene) : "0xA000";
        PropertyUtil.setProperty("persist.sys.camera.log.scene", value);

        // 打开MTK相机日志
        if (config.getMTKCameralogd()) {
            setCameraLogEnable(true);
        }

        // 保存更新
        commitLogs();
    }

    @Override
    public void stopCapture() {
        ensureHelper();
        // Queues 0 only for indices that are currently flagged. flagState and cachedValues stay as
        // they are, so the next startCapture restores the same values.
        applyFlagsToProps(flagState, ZERO_FLAGS);
        setCameraLogEnable(false);
        // The scene property is set to null when capture stops.
        PropertyUtil.setProperty("persist.sys.camera.log.scene", null);
        commitLogs();
    }

    /**
     * 确保日志助手已初始化并清空之前的属性值
     */
    public final void ensureHelper() {
        if (logHelper == null) {
            logHelper = PropertyContainer.create();
        }
        // Clearing here makes each commit contain only the properties queued since this call.
        logHelper.clear(); // 清除之前添加的属性，准备重新设置
    }

    /**
     * 获取当前所有相机日志相关属性
     *
     * @return 包含所有日志属性的LinkedHashMap
     */
    public final LinkedHashMap<String, String> getLogProps() {
        return logHelper.getAll();
    }

    /**
     * 提交所有日志属性更改
     */
    public final void commitLogs() {
        logHelper.setAll();
    }

    // ==================== Helper Methods ====================

    /**
     * 将配置标志位应用到对应的系统属性中
     *
     * @param flags         标志位掩码，表示哪些配置项需要更新
     * @param valueProvider 提供属性值的数组
     */
    public final void applyFlagsToProps(int flags, int[] valueProvider) {
        int arrayLen = PROPERTY_KEYS.length;
        for (int idx = 0; idx < arrayLen; ++idx) {
            // 检查对应位的标志位是否设置
            if ((flags & (1 << (arrayLen - idx - 1))) != 0) {
                final int value = valueProvider[idx];
                logHelper.add(PROPERTY_KEYS[idx], "" + value);
            }
        }
    }

    /**
     * 处理配置项差异，更新属性值和配置
     *
     * @param diffFlags 差异标志位，表示哪些配置项发生了变化
     */
    public final void applyDiffFlags(int diffFlags) {
        int arrayLen = PROPERTY_KEYS.length;
        for (int idx = 0; idx < arrayLen; ++idx) {
            // 检查对应位的标志位是否设置
            if ((diffFlags & (1 << (arrayLen - idx - 1))) != 0) {
                // The property is queued before the reflective setter runs, so the property is
                // still queued even if the setter then fails.
                try {
                    // 更新系统属性，保持属性与模型数据一致
                    logHelper.add(PROPERTY_KEYS[idx], "" + cachedValues[idx]);
                    // 通过反射设置模型数据
                    Method setMethod = config.getClass().getDeclaredMethod(SETTER_NAMES[idx], int.class);
                    setMethod.invoke(config, cachedValues[idx]);
                } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                    LogKit.errorWithTag(TAG, "execDiff error: " + e.getMessage());
                    // The first reflection failure ends the loop, and every later index is
                    // skipped.
                    break;
                }
            }
        }
    }

    /**
     * 计算当前数据与缓存数据之间的差异
     *
     * @param currentData 当前数据
     * @return 差异标志位，1表示有差异，0表示无差异
     */
    public final int computeDiffFlags(final CameraModel currentData) {
        int arrayLen = GETTER_NAMES.length, diffFlags = 0;
        for (int idx = 0; idx < arrayLen; ++idx) {
            try {
                Method getMethod = currentData.getClass().getDeclaredMethod(GETTER_NAMES[idx]);
                // The getter's boxed result is unboxed to int.
                final int currentValue = (int) getMethod.invoke(currentData);
                // Example: cached 0 and a new value of 2 at idx 3 set diff bit 128 and flagState
                // bit 128. A later value of 0 sets diff bit 128 again and clears flagState bit
                // 128.
                if (currentValue != cachedValues[idx]) {
                    diffFlags |= (1 << (arrayLen - idx - 1));  // update diffFlag
                    cachedValues[idx] = currentValue;          // update lastValue
                    if (currentValue != 0) {
                        flagState |= (1 << (arrayLen - idx - 1));
                    } else {
                        flagState &= ~(1 << (arrayLen - idx - 1));
                    }
                }
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                LogKit.errorWithTag(TAG, "getDiffFlags error: " + e.getMessage());
                // Stops at the first failure. diffFlags then holds only the indices checked before
                // it.
                break;
            }
        }
        // A bit is set while its field holds a non-zero value, and cleared when it returns to 0.
        return diffFlags;
    }

    @Override
    public CameraModel createDefaultConfig() {
        return new CameraModel();
    }

    @Override
    public void onConfigChange(CameraModel newData) {
        ensureHelper();
        // computeDiffFlags updates cachedValues before applyDiffFlags reads them, so the two calls
        // must run in this order.
        int diffFlags = computeDiffFlags(newData);
        applyDiffFlags(diffFlags);
        // The fault scene is copied unconditionally and read only at the next startCapture.
        config.setDetailFault(newData.getDetailFault());
        commitLogs();
    }

    /**
     * 设置默认值，从系统属性中读取当前配置并更新到数据模型中
     *
     * @param data 需要设置默认值的数据对象
     */
    public final void setDefaultValues(CameraModel data) {
        // Cloning keeps the shared ZERO_FLAGS array unchanged. Without the clone, later writes to
        // cachedValues would change the zeros that stopCapture writes.
        cachedValues = ZERO_FLAGS.clone();
        flagState = 0;
        ensureHelper();

        int arrayLen = PROPERTY_KEYS.length;
        // 初始化属性值为0
        for (String provKey : PROPERTY_KEYS) {
            // Every key is first queued as "0", and the same container's map is then read in the
            // loop below.
            logHelper.add(provKey, 0 + "");
        }

        // 从系统属性中读取现有值
        final LinkedHashMap<String, String> data_map = getLogProps();
        int value;
        for (int idx = 0; idx < arrayLen; ++idx) {
            try {
                // parseInt throws on a null or non-numeric entry. The catch below logs it and
                // stops the loop.
                value = Integer.parseInt(data_map.get(PROPERTY_KEYS[idx]));
                // Only non-zero values are copied into the model and flagged. A zero leaves the
                // model field untouched.
                if (value != 0) {
                    // 通过反射设置模型数据
                    Method setMethod = data.getClass().getDeclaredMethod(SETTER_NAMES[idx], int.class);
                    setMethod.invoke(data, value);

                    cachedValues[idx] = value;
                    flagState |= (1 << (arrayLen - idx - 1));
                }
            } catch (Exception e) {
                LogKit.errorWithTag(TAG, "setDefaultValues error: " + e.getMessage());
                break;
            }
        }
    }

    /**
     * 设置相机日志开关状态
     *
     * @param enable true表示开启，false表示关闭
     */
    public final void setCameraLogEnable(boolean enable) {
        // A single master switch, separate from the eleven batched properties, written directly as
        // "1" or "0".
        PropertyUtil.setProperty("vendor.debug.cameralog.enable", enable ? "1" : "0");
    }
}
