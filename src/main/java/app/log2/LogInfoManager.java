/*
 * Builds the catalogue of log types from a bundled JSON asset combined with Android array
 * resources, and answers support-info actions. Each JSON entry names a root array resource and a
 * list of child array names, which are resolved by name. Each child array points to variant detail
 * arrays, and parseLogInfo turns the chosen detail array into a LogInfo. Results fill typeChildren
 * (root to children) and wrappersByType (type string to wrapper). Both maps are guarded by lock
 * and loaded lazily on the first getLogInfoWrapper call or again by reloadLogInfos. If the asset
 * cannot be opened, a fixed resource array tree is used instead.
 */
package app.log2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.JSONObject;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.Log;

import com.oplus.olc.coreservice.R;
import com.oplus.olc.coreservice.data.ConfigBean;
import com.oplus.olc.coreservice.data.LogInfoWrapper;
import com.oplus.olc.dependence.corelog.LogInfo;
import com.oplus.olc.dependence.corelog.LogSupportInfo;

import app.log.LogActionItem;
import app.log.LogSupportInfoConverter;
import app.log3.LogKit;
import app.logkit.util.AppUtils;

import function.ActionConsumer;
import olc.DeviceUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class LogInfoManager implements ActionConsumer<LogActionItem> {

    /**
     * volatile supports the double-checked singleton creation in getInstance.
     */
    private static volatile LogInfoManager instance;
    /**
     * Guards both maps. Java monitors are reentrant, so loadLogInfos can call clearLogInfos and be
     * called from reloadLogInfos while already holding it.
     */
    private final Object lock = new Object();
    /**
     * A LinkedHashMap keeps roots in insertion order. With Feature.OrderedField, that order
     * matches the key order of the JSON asset.
     */
    private LinkedHashMap<LogInfo, ArrayList<LogInfo>> typeChildren = new LinkedHashMap<>();
    private HashMap<String, LogInfoWrapper> wrappersByType = new HashMap<>();
    /**
     * One shared object. Each loadSupportInfo call overwrites its fields and replies with this
     * same instance.
     */
    private LogSupportInfo _SupportInfo = new LogSupportInfo();

    /**
     * Maps a numeric category to a name. 7, 8 and 11 all map to "sensor", and getTypeName returns
     * "" for any number not listed.
     */
    private static HashMap<Integer, String> typeNames = new HashMap<>();
    static {
        typeNames.put(0, "other");
        typeNames.put(1, "network");
        typeNames.put(2, "wifi");
        typeNames.put(3, "bluetooth");
        typeNames.put(4, "gps");
        typeNames.put(5, "power");
        typeNames.put(6, "junk");
        typeNames.put(7, "sensor");
        typeNames.put(8, "sensor");
        typeNames.put(9, "media");
        typeNames.put(10, "camera");
        typeNames.put(11, "sensor");
        typeNames.put(12, "touch");
    }


    public static LogInfoManager getInstance() {
        if (instance == null) {
            synchronized (LogInfoManager.class) {
                if (instance == null) {
                    instance = new LogInfoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the whole stream in 1024-byte chunks, decodes it as UTF-8 and closes both streams. A
     * null stream or a read error returns null.
     */
    private static String readStream(InputStream is) {
        if (is == null) return null;
        ByteArrayOutputStream bo = null;
        try {
            bo = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int i;

            while ((i = is.read(buffer)) != -1) {
                bo.write(buffer, 0, i);
            }
            String result = bo.toString("UTF-8");
            return result;
        } catch (IOException e) {
            Log.e("LogInfoManager", "toString failed:" + e.getMessage());
            return null;

        } finally {
            try {
                bo.flush();
                bo.close();
                is.close();
            } catch (IOException e) {
                Log.e("LogInfoManager", "close failed:" + e.getMessage());
            }
        }
    }


    /**
     * Each element of typesExtra is itself an array: entry 0 is a string key and entry 1 is a
     * resource id, so an element [name, id] becomes name→id. Elements that throw are logged and
     * skipped, and the order of the rest is kept.
     */
    private LinkedHashMap<String, Integer> readExtraMap(TypedArray typesExtra) {
        LinkedHashMap<String, Integer> extraCross = new LinkedHashMap<>();
        for (int k = 0; k < typesExtra.length(); k++) {
            TypedArray dataExtra = null;
            try {
                dataExtra = AppUtils.getAppContext().getResources().obtainTypedArray(typesExtra.getResourceId(k, 0));
                extraCross.put(dataExtra.getString(0), dataExtra.getResourceId(1, 0));
            } catch (Exception e) {
                LogKit.print("loadLogInfo3 failed:" + e.getMessage());
            }
            finally {
                if (dataExtra != null) dataExtra.recycle();
            }
        }
        return extraCross;
    }

    private void clearLogInfos() {
        synchronized (lock) {
            LogKit.debug("LogInfoManager", "clear LogInfos");
            typeChildren.clear();
            wrappersByType.clear();
        }
    }

    public String getTypeName(int type) {
        return typeNames.getOrDefault(type, "");
    }

    /**
     * Resolves an array resource by name in this package. An unknown name gives 0, and
     * obtainTypedArray(0) then throws Resources.NotFoundException, which the loaders catch per
     * entry.
     */
    public int getArrayResId(String identifier) {
        return AppUtils.getAppContext().getResources().getIdentifier(identifier, "array", AppUtils.getAppContext().getPackageName());
    }

    /**
     * Tablets read a separate asset. The parsed JSON and the list from LogWorkManager are stored
     * in _SupportInfo and sent back through action.respondWith with code 1; the method returns 0
     * whenever it completes.
     */
    public int loadSupportInfo(LogActionItem action) {
        Resources res = AppUtils.getAppContext().getResources();
        InputStream inputStream = null;
        try {
            if (DeviceUtils.isPad()) {
                inputStream = AppUtils.getAppContext().getAssets().open("config_for_pad.json");
            } else {
                inputStream = AppUtils.getAppContext().getAssets().open("config.json");
            }
        } catch (IOException e) {
            LogKit.error("LogInfoManager", "loadLogInfoFromConfigFile failed:" + e.getMessage());
            e.printStackTrace();
        }

        String dataString = readStream(inputStream);
        action.setConverter(new LogSupportInfoConverter());

        JSONObject logInfoConfigJson = JSON.parseObject(dataString, Feature.OrderedField);

        _SupportInfo.setLogInfo(logInfoConfigJson);

        ArrayList<String> laoTypes = LogWorkManager.getInstance().getSupportLaoList();
        _SupportInfo.setLaoType(laoTypes);
        LogKit.debug("LogInfoManager", laoTypes.toString());

        action.respondWith(1,_SupportInfo);

        return 0;
    }

    /**
     * Every action is answered the same way, whatever its kind, by reloading and sending the
     * support info.
     */
    @Override
    public void accept(LogActionItem action) {
        LogKit.debug("LogInfoManager", "accept action:" + action.getAction().toString());
        loadSupportInfo(action);
    }

    public LogInfoWrapper getLogInfoWrapper(String type) {
        synchronized (lock) {
            // Loads lazily. Because only an empty map triggers loading, a config that yields no
            // wrappers is loaded again on every call.
            if (wrappersByType.isEmpty()) loadLogInfos();
            return wrappersByType.get(type);
        }
    }

    /**
     * Fills the two given maps. For each top-level JSON key, lv1 names the root array and lv2
     * lists child array names. An exception in one entry is logged and skips only that entry.
     */
    private void loadLogInfosFromConfig(LinkedHashMap<LogInfo, ArrayList<LogInfo>> typeChildren, HashMap<String, LogInfoWrapper> wrappersByType) {
        Resources res = AppUtils.getAppContext().getResources();
        InputStream inputStream = null;
        try {
            if (DeviceUtils.isPad()) {
                inputStream = AppUtils.getAppContext().getAssets().open("config_for_pad.json");
            } else {
                inputStream = AppUtils.getAppContext().getAssets().open("config.json");
            }
        } catch (IOException e) {
            LogKit.error("LogInfoManager", "loadLogInfoFromConfigFile failed:" + e.getMessage());
            e.printStackTrace();
            // If the asset cannot be opened, falls back to the resource tree and skips JSON
            // parsing entirely.
            loadLogInfosFromResource(typeChildren, wrappersByType);
            return;
        }

        String dataString = readStream(inputStream);

        JSONObject logInfoConfigJson = JSON.parseObject(dataString, Feature.OrderedField);

        for (String key : logInfoConfigJson.keySet()) {
            ConfigBean logInfoConfig = logInfoConfigJson.getObject(key, ConfigBean.class);
            String rootTypeName = logInfoConfig.getLv1();
            List<String> childrenTypeNames = logInfoConfig.getLv2();
            TypedArray dataTop = null;
            try {
                dataTop = res.obtainTypedArray(getArrayResId(rootTypeName));
                if (dataTop != null) {
                    LogInfo rootInfo = parseLogInfo(dataTop);
                    ArrayList<LogInfo> children = new ArrayList<>();
                    ArrayList<Integer> childrenTypeIds = new ArrayList<>();
                    for (String name : childrenTypeNames) {
                        // "call_lv2" is left out on devices that AppUtils reports as Wi-Fi only.
                        if ("call_lv2".equals(name) && AppUtils.isWifiOnly()) {
                            continue;
                        }
                        childrenTypeIds.add(getArrayResId(name));
                    }
                    ArrayList<LogInfoWrapper> childWrappers = loadChildWrappers(res, childrenTypeIds);
                    for (LogInfoWrapper wrapper : childWrappers) {
                        children.add(wrapper.getInfo());
                    }
                    // Roots whose children all failed to load are omitted here, while the resource
                    // fallback adds them even with an empty list.
                    if (children.size() > 0) {
                        typeChildren.put(rootInfo, children);
                    }
                    for (LogInfoWrapper wrapper : childWrappers) {
                        // Keyed by type string, so a type that appears under several roots keeps
                        // the wrapper added last.
                        wrappersByType.put(wrapper.getInfo().getType(), wrapper);
                    }
                }
            } catch (Exception e) {
                LogKit.error("LogInfoManager", "loadLogInfoFromConfigFile failed: " + e.getMessage());
            }
            finally {
                if (dataTop != null) dataTop.recycle();
            }
        }
    }

    /**
     * Expected layout: logInfos_top lists arrays. In each one, entry 0 is the root's detail array
     * and entries 1 onward are child arrays. A failing group is skipped and the next group is
     * still read.
     */
    private void loadLogInfosFromResource(LinkedHashMap<LogInfo, ArrayList<LogInfo>> typeChildren,HashMap<String, LogInfoWrapper> wrappersByType) {
        Resources res = AppUtils.getAppContext().getResources();
        TypedArray typesTop = null;
        try {
            typesTop = res.obtainTypedArray(R.array.logInfos_top);
            int typesTopCount = typesTop.length();
            LogKit.debug("LogInfoManager", "typesTop.count: " + typesTopCount);
            for (int i = 0; i < typesTopCount; i++) {
                TypedArray typesLvAll = null;
                TypedArray dataLv1 = null;
                try {
                    typesLvAll = res.obtainTypedArray(typesTop.getResourceId(i, 0));
                    dataLv1 = res.obtainTypedArray(typesLvAll.getResourceId(0, 0));
                    LogKit.debug("LogInfoManager", i + ".typesLvAll.count: " + typesLvAll.length());
                    LogInfo rootInfo = parseLogInfo(dataLv1);
                    ArrayList<LogInfo> children = new ArrayList<>();

                    ArrayList<Integer> childrenTypeIds = new ArrayList<>();
                    // Starts at 1 because entry 0 is the root's own detail array, already parsed
                    // above.
                    for (int k = 1; k < typesLvAll.length(); k++) {
                        int typeId = typesLvAll.getResourceId(k, 0);
                        childrenTypeIds.add(typeId);
                    }
                    ArrayList<LogInfoWrapper> childWrappers = loadChildWrappers(res, childrenTypeIds);
                    for (LogInfoWrapper wrapper : childWrappers) {
                        children.add(wrapper.getInfo());
                    }
                    typeChildren.put(rootInfo, children);
                    for (LogInfoWrapper wrapper : childWrappers) {
                        wrappersByType.put(wrapper.getInfo().getType(), wrapper);
                    }
                } catch (Exception e) {
                    LogKit.error("LogInfoManager", "loadLogInfoFromResource ListLv2 failed: " + e.getMessage());
                } finally {
                    if (typesLvAll != null) typesLvAll.recycle();
                    if (dataLv1 != null) dataLv1.recycle();
                }
            }
        } catch (Exception e) {
            LogKit.error("LogInfoManager", "loadLogInfoFromResource failed:" + e.getMessage());
        } finally {
            if (typesTop != null) typesTop.recycle();
        }
    }

    /**
     * Turns each child array id into a wrapper. Children that throw are logged and left out, so
     * the result can be shorter than the input.
     */
    private ArrayList<LogInfoWrapper> loadChildWrappers(Resources res, ArrayList<Integer> childrenTypeIds) {
        ArrayList<LogInfoWrapper> childrenWrappers = new ArrayList<>();
        boolean isQcomLao = ModemLogUtil.getInstance().isQcomLao();
        for (int dataLv2Id : childrenTypeIds) {
            TypedArray dataLv2 = null;
            TypedArray dataLv3 = null;
            try {
                dataLv2 = res.obtainTypedArray(dataLv2Id);
                if (dataLv2 != null) {
                    // The first entry is used for QCOM LAO, the second one otherwise
                    dataLv3 = res.obtainTypedArray(isQcomLao ? dataLv2.getResourceId(0, 0) : dataLv2.getResourceId(1, 0));
                    LogInfo info = parseLogInfo(dataLv3);
                    // The wrapper gets the parsed info, the constant 1 and the string at index 3
                    // of the detail array.
                    LogInfoWrapper wrapper = new LogInfoWrapper(info, 1, dataLv3.getString(3));
                    childrenWrappers.add(wrapper);
                }
            } catch (Exception e) {
                LogKit.error("LogInfoManager", "get childTypesLv2 failed:" + e.getMessage());
            } finally {
                if (dataLv3 != null) dataLv3.recycle();
                if (dataLv2 != null) dataLv2.recycle();
            }
        }
        return childrenWrappers;
    }

    /**
     * Clears both maps and then refills them under one lock hold, so readers never see a
     * half-cleared state.
     */
    private void loadLogInfos() {
        synchronized (lock) {
            LogKit.debug("LogInfoManager", "load logInfos");
            clearLogInfos();
            loadLogInfosFromConfig(typeChildren, wrappersByType);
        }
    }

    /**
     * Detail array layout: index 0 is the type string, 1 the screen-recording flag, and 4 an
     * optional extras array. The LAO flag comes from LogWorkManager for that type. A null array
     * gives null.
     */
    private LogInfo parseLogInfo(TypedArray dataLv3) {
        if (dataLv3 != null) {
            LogInfo info = new LogInfo();
            info.setType(dataLv3.getString(0));
            info.setIsScreenRecording(dataLv3.getBoolean(1, false));
            info.setSupportLao(LogWorkManager.getInstance().isSupportAlwaysOn(info.getType()));
            LinkedHashMap<String, Integer> map = new LinkedHashMap<>();
            // Index 4 exists only when the length is at least 5. For example, a length-4 array
            // gets no extras, and setExtraCross is not called.
            if (dataLv3.length() > 4) {
                TypedArray typesExtra = null;
                try {
                    typesExtra = AppUtils.getAppContext().getResources().obtainTypedArray(dataLv3.getResourceId(4, 0));
                    if (typesExtra != null) {
                        // If an extras element fails, readExtraMap skips it, so the map may hold
                        // fewer entries than the array.
                        map = readExtraMap(typesExtra);
                        info.setExtraCross(map);
                    }
                } catch (Exception e) {
                    LogKit.print("loadLogInfo3 failed:" + e.getMessage());
                } finally {
                    if (typesExtra != null) typesExtra.recycle();
                }
            }
            return info;
        }
        return null;
    }

    /**
     * Forces a clear and full reload even when the maps are already populated, unlike the lazy
     * path in getLogInfoWrapper.
     */
    public void reloadLogInfos() {
        synchronized (lock) {
            loadLogInfos();
        }
    }
}
