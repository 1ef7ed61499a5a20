package com.oplus.olc.dependence.corelog;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

import app.log3.LogKit;


/**
 * 导入/导出模块化的日志配置使用的类
 * 无限制用于存储所有模块的配置项，通过以配置项的类名为Key存储配置项内容
 * 以{@link #getOrCreateModel(Class)}的方式获取对应类的配置项内容：
 */
public class LogModels extends HashMap<String, Object> {

    private static final String TAG = "LogModels";

    //==============================================================================================
    // Method
    //==============================================================================================

    /**
     * 添加一个配置项实例
     *
     * @param model 要添加的配置项实例
     */
    public void addModel(Object model) {
        if (model == null) {
            return;
        }
        // The key is the simple class name only. A second instance of the same class replaces the
        // first, and classes with the same simple name in different packages overwrite each other.
        put(model.getClass().getSimpleName(), model);
    }

    /**
     * 通过Class获取对应的配置对象
     *
     * @param clz 需要获取配置对象的类
     * @param <T> 动态类型，返回对应类的配置对象
     * @return 当找到对应的配置对象则返回该对象，否则返回null
     */
    public <T> T getModel(Class<T> clz) {
        if (clz == null) {
            return null;
        }
        Object clzModel = get(clz.getSimpleName());
        // A stored JSONObject entry is turned into a clz result through toJavaObject. Any other value that is not an
        // instance of clz gives null.
        if (JSONObject.class.isInstance(clzModel)) {
            return ((JSONObject) clzModel).toJavaObject(clz);
        } else if (clz.isInstance(clzModel)) {
            return (T) clzModel;
        }
        return null;
    }

    /**
     * 通过Class获取对应的配置对象
     * 若没有找到对应的配置对象，则创建一个并返回
     *
     * @param clz 需要获取配置对象的类
     * @param <T> 动态类型，返回对应类的配置对象
     * @return 找到或新建的配置对象，创建失败时返回null
     */
    public <T> T getOrCreateModel(Class<?> clz) {
        if (clz == null) {
            return null;
        }
        // A result converted from an JSONObject entry is returned without being stored back into the map.
        Object model = getModel(clz);
        try {
            if (clz.isInstance(model)) {
                return (T) model;
            }
            // Needs a public no-argument constructor. Otherwise the error is logged and null is
            // returned.
            model = clz.newInstance();
            addModel(model);
        } catch (IllegalAccessException | InstantiationException e) {
            LogKit.errorWithTag(TAG,"getOrCreateModel error: " + e.getMessage());
            model = null;
        }
        return (T) model;
    }

}
