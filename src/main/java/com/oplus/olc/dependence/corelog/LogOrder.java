/*
 * Packs corelog data into JSON strings and back through small command objects, each implementing
 * Order and returning its result from execute. A caller obtains an instance, either directly or
 * through obtainOrder, feeds it with setters or adders, then calls execute. Most classes come in a
 * serializing and deserializing pair that share one shape, such as the LogConfig envelope with its
 * "logModels" and "logSetting" keys.
 */
package com.oplus.olc.dependence.corelog;

import android.text.TextUtils;
import android.util.ArraySet;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.log3.LogKit;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

/**
 * 用户使用平台函数类
 */
public class LogOrder {

    private static final String TAG = "LogOrder";

    /**
     * 执行并返回结果
     */
    public interface Order<T> {
        /**
         * Runs the conversion on whatever state has been set; the deserializing orders parse
         * nothing until this call.
         */
        T execute();
    }

    /**
     * 通过函数类型获取函数实例
     * 统一指定构造函数
     *
     * @param clz Order类型
     * @param <T> Order类型
     * @return 函数实例
     */
    public static <T extends Order> T obtainOrder(Class<T> clz) {
        if (clz == null) {
            return null;
        }
        T order = null;
        try {
            // Reflection needs a public no-arg constructor, and every nested class here has one.
            // On IllegalAccessException or InstantiationException, the error is logged and null is
            // returned, so callers must check the result.
            order = clz.newInstance();
        } catch (IllegalAccessException | InstantiationException e) {
            LogKit.errorWithTag(TAG,"obtainOrder error: " + e.getMessage());
        }
        return order;
    }

    //==============================================================================================
    // Implement the class of Order for all types in corelog system
    //==============================================================================================

    /** 获取OLC日志支持的所有日志类型(序列化) */
    public static class LogInfosSerializedOrder implements Order<String> {
        /**
         * Starts empty, so execute with no items gives the JSON array [].
         */
        private ArrayList<LogInfo> mLogInfos = new ArrayList<>();

        public void addLogInfo(LogInfo logInfo) {
            if (logInfo == null) {
                return;
            }
            mLogInfos.add(logInfo);
        }

        public void setLogInfos(ArrayList<LogInfo> logInfos) {
            // Copies the list, so later changes by the caller do not reach this order. A null list
            // throws NullPointerException here instead of being skipped as addLogInfo skips null.
            mLogInfos = new ArrayList<>(logInfos);
        }

        @Override
        public String execute() {
            return JSON.toJSONString(mLogInfos);
        }
    }

    /** 发送OLC日志支持的所有日志类型(反序列化) */
    public static class LogInfosDeserializedOrder implements Order<ArrayList<LogInfo>> {
        private String mLogInfosContent;

        public LogInfosDeserializedOrder() {
        }

        public LogInfosDeserializedOrder(String content) {
            mLogInfosContent = content;
        }

        public void setLogInfoContent(String logInfosContent) {
            mLogInfosContent = logInfosContent;
        }

        @Override
        public ArrayList<LogInfo> execute() {
            // Unlike most deserializers here, this one has no empty-text check before parsing.
            return JSON.parseObject(mLogInfosContent, new TypeReference<ArrayList<LogInfo>>() {
            });
        }
    }

    /** 获取日志支持的交叉任务(序列化) */
    public static class LogInfoMapSerializedOrder implements Order<String> {
        /**
         * LogInfo does not override equals or hashCode, so keys compare by identity, and two
         * LogInfo objects with equal fields are separate keys.
         */
        private LinkedHashMap<LogInfo, ArrayList<LogInfo>> mLogInfoMap = new LinkedHashMap<>();

        public void setLogInfoMap(LinkedHashMap<LogInfo, ArrayList<LogInfo>> logInfoMap) {
            mLogInfoMap = new LinkedHashMap<>(logInfoMap);
        }

        @Override
        public String execute() {
            return JSON.toJSONString(mLogInfoMap);
        }
    }

    /** 获取日志支持的交叉任务(反序列化) */
    public static class LogInfoMapDeserializedOrder
            implements Order<LinkedHashMap<LogInfo,ArrayList<LogInfo>>> {
        private String mLogInfoMapContent;

        public LogInfoMapDeserializedOrder() {
        }

        public LogInfoMapDeserializedOrder(String content) {
            mLogInfoMapContent = content;
        }

        public void setLogInfoContent(String content) {
            mLogInfoMapContent = content;
        }

        @Override
        public LinkedHashMap<LogInfo,ArrayList<LogInfo>> execute() {
            return JSON.parseObject(mLogInfoMapContent,
                    new TypeReference<LinkedHashMap<LogInfo, ArrayList<LogInfo>>>(){
                    });
        }
    }

    /** 发送模块配置(序列化)：通过{@link LogModelsSerializedOrder#addModel(Object)}添加配置项 */
    public static class LogModelsSerializedOrder implements Order<String> {
        private LogConfig mLogConfig;

        public LogModelsSerializedOrder() {
            // The models container starts empty and the setting is set to null. With fastjson's
            // default of skipping null fields, the output carries only "logModels", which
            // LogModelsDeserializedOrder reads back.
            mLogConfig = new LogConfig();
            mLogConfig.setLogModels(new LogModels());
            mLogConfig.setLogSetting(null);
        }

        public void addModel(Object configItem) {
            mLogConfig.getLogModels().addModel(configItem);
        }

        /**
         * A model created here is stored in the container, so it appears in the next execute
         * output; a caller can create it and then fill in its fields.
         */
        public <T> T getOrCreateModel(Class<?> clz) {
            if (clz == null) {
                return null;
            }
            return mLogConfig.getLogModels().getOrCreateModel(clz);
        }

        public void setLogModels(LogModels logModels) {
            // A null argument is ignored, so the container never becomes null and addModel and
            // getOrCreateModel cannot fail on it.
            if (logModels == null) {
                return;
            }
            mLogConfig.setLogModels(logModels);
        }

        @Override
        public String execute() {
            if (mLogConfig == null) {
                return null;
            }
            return JSON.toJSONString(mLogConfig);
        }
    }

    /** 获取模块配置(反序列化、所有的类型) */
    public static class LogModelsDeserializedOrder implements Order<LogModels> {
        private String mLogModelsContent;

        public void setModelsContent(String logModelsContent) {
            mLogModelsContent = logModelsContent;
        }

        @Override
        public LogModels execute() {
            // Null or empty content gives null. Otherwise the whole LogConfig is parsed and only
            // its models part is returned, which is null when the text has no "logModels" key.
            if (TextUtils.isEmpty(mLogModelsContent)) {
                return null;
            }
            LogConfig logConfig =
                    JSON.parseObject(mLogModelsContent, LogConfig.class);
            LogModels logModels = null;
            if (logConfig != null) {
                // Parsed model values arrive as JSONObject entries keyed by class simple name,
                // which is why LogModels.getModel converts JSONObject values into the requested
                // class.
                logModels = logConfig.getLogModels();
            }
            return logModels;
        }
    }

    /** 发送模块配置中支持的类型(序列化) */
    public static class LogModelTypesSerializedOrder implements Order<String> {
        /**
         * An ArraySet drops repeats: adding LogSetting.class twice still serializes as
         * ["LogSetting"]. The simple names match the keys LogModels.addModel uses.
         */
        private ArraySet<String> mTypes = new ArraySet<>();

        public void addModelType(Class<?> clazz) {
            if (clazz == null) {
                return;
            }
            mTypes.add(clazz.getSimpleName());
        }

        @Override
        public String execute() {
            return JSON.toJSONString(mTypes);
        }
    }

    /** 获取模块配置支持的类型(反序列化) */
    public static class LogModelTypesDeserializedOrder implements Order<ArraySet<String>> {
        private String mTypesContent;

        public void setTypesContent(String typesContent) {
            mTypesContent = typesContent;
        }

        @Override
        public ArraySet<String> execute() {
            if (TextUtils.isEmpty(mTypesContent)) {
                return null;
            }
            return JSON.parseObject(mTypesContent, new TypeReference<ArraySet<String>>() {
            });
        }
    }

    /** 发送模块配置-模块日志设置(序列化) */
    public static class LogSettingSerializedOrder implements Order<String> {
        private LogConfig mLogConfig;

        {
            // The instance initializer runs before any setter, so the config always exists and
            // setLogSetting cannot hit null.
            mLogConfig = new LogConfig();
        }

        public void setLogSetting(LogSetting logSetting) {
            mLogConfig.setLogSetting(logSetting);
        }

        @Override
        public String execute() {
            // With no setting this returns an empty string, not null; the deserializers here treat
            // both alike through TextUtils.isEmpty.
            if (mLogConfig.getLogSetting() == null) {
                return "";
            }
            return JSON.toJSONString(mLogConfig);
        }
    }

    /** 获取模块配置-模块日志设置(反序列化) */
    public static class LogSettingDeserializedOrder implements Order<LogSetting> {
        private String mLogSettingContent;

        public void setLogSettingContent(String logSettingContent) {
            mLogSettingContent = logSettingContent;
        }

        @Override
        public LogSetting execute() {
            // Parses the full LogConfig envelope and keeps only "logSetting". For example, text
            // written by LogSettingSerializedOrder such as {"logSetting":{"duration":30,...}}
            // gives back a LogSetting with duration 30.
            if (TextUtils.isEmpty(mLogSettingContent)) {
                return null;
            }
            LogConfig logConfig =
                    JSON.parseObject(mLogSettingContent, LogConfig.class);
            LogSetting logSetting = null;
            if (logConfig != null) {
                logSetting = logConfig.getLogSetting();
            }
            return logSetting;
        }
    }

    /** 发送日志配置的Json内容(序列化) */
    public static class LogConfigSerializedOrder implements Order<String> {
        private LogConfig mLogConfig;

        {
            mLogConfig = new LogConfig();
        }

        public void setLogSetting(LogSetting logSetting) {
            mLogConfig.setLogSetting(logSetting);
        }

        public void setLogModels(LogModels logModels) {
            mLogConfig.setLogModels(logModels);
        }

        /**
         * Replaces the whole config with the caller's object instead of copying it. Later
         * setLogSetting or setLogModels calls then write into that caller-owned object, and values
         * set before this call are lost.
         */
        public void setLogConfig(LogConfig logConfig) {
            if (logConfig == null) {
                return;
            }
            mLogConfig = logConfig;
        }

        @Override
        public String execute() {
            return JSON.toJSONString(mLogConfig);
        }
    }

    /** 获取日志配置的Json内容(反序列化) */
    public static class LogConfigDeserializedOrder implements Order<LogConfig> {
        private String mLogConfigContent;

        public void setLogConfigContent(String logConfigContent) {
            mLogConfigContent = logConfigContent;
        }

        @Override
        public LogConfig execute() {
            if (TextUtils.isEmpty(mLogConfigContent)) {
                return null;
            }
            LogConfig logConfig =
                    JSON.parseObject(mLogConfigContent, LogConfig.class);
            return logConfig;
        }
    }

    /** 发送日志支持信息的Json内容(序列化) */
    public static class LogSupportInfoSerializedOrder implements Order<String> {
        private LogSupportInfo mLogSupportInfo;

        {
            mLogSupportInfo = new LogSupportInfo();
        }

        public void setLogSupportInfo(LogSupportInfo logSupportInfo) {
            // A null argument keeps the default empty LogSupportInfo built in the initializer.
            if (logSupportInfo == null) {
                return;
            }
            mLogSupportInfo = logSupportInfo;
        }

        @Override
        public String execute() {
            return JSON.toJSONString(mLogSupportInfo);
        }
    }

    /** 获取抓取日志状态(反序列化) */
    public static class LogStateDeserializedOrder implements Order<LogState> {
        private String mLogStateContent;

        public void setLogStateContent(String logState) {
            mLogStateContent = logState;
        }

        @Override
        public LogState execute() {
            // Null or empty text gives null, not a LogState with default fields.
            if (TextUtils.isEmpty(mLogStateContent)) {
                return null;
            }
            LogState logState = JSON.parseObject(mLogStateContent, LogState.class);
            return logState;
        }
    }
}
