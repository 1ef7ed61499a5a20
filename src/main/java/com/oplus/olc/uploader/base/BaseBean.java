/*
 * Abstract base for parcelable beans whose equals and hashCode compare and hash every non-static
 * field found by reflection, walking the class chain up to BaseBean. Field lists are built once
 * per concrete class and cached in a shared concurrent map. clone is a shallow Object copy, and
 * toString keeps the identity form rather than printing field values.
 */
package com.oplus.olc.uploader.base;

import android.os.Parcelable;

import app.log3.LogKit;
import utils.LogFileUtil;

import errors.ExceptionFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Class Comment：基类，覆盖重写Object的clone、equals、hashCode和toString方法
 *
 */
public abstract class BaseBean implements Parcelable, Cloneable {

    private static final int NUMBER_31 = 31;

    /**
     * Maps each class to an unmodifiable list of its instance fields, followed by those of its
     * superclasses, already made accessible.
     */
    private static final ConcurrentHashMap<Class<?>, List<Field>> CLASS_FIELD
            = new ConcurrentHashMap<>();

    /**
     * 生成一个副本 如果bean为null，则构造一个对象返回
     *
     * @param bean  来源对象
     * @param clazz 类型
     * @param <T>   类型
     * @return bean的副本
     */
    public static <T extends BaseBean> T copyOf(T bean, Class<T> clazz) {
        if (bean == null) {
            return (T) LogFileUtil.create(clazz).newInstance();
        }

        // The copy shares referenced objects, such as lists, with the source, because clone is
        // shallow.
        return (T) bean.clone();
    }

    /**
     * 获取所有字段
     *
     * @param clazz 类型
     * @return 所有字段
     */
    private static List<Field> getClassFields(Class<?> clazz) {
        if (clazz == BaseBean.class || clazz == Object.class || clazz == null) {
            return Collections.emptyList();
        }

        List<Field> fields = CLASS_FIELD.get(clazz);
        if (fields == null) {
            // Superclass fields are resolved before computeIfAbsent because a ConcurrentHashMap
            // mapping function must not update the same map, and this recursive call can insert
            // entries.
            final List<Field> superFields = getClassFields(clazz.getSuperclass());
            fields = CLASS_FIELD.computeIfAbsent(clazz, cl -> {
                Field[] fields1 = cl.getDeclaredFields();
                List<Field> list = new ArrayList<>(fields1.length);
                for (Field field1 : fields1) {
                    // 过滤静态变量
                    if ((field1.getModifiers() & Modifier.STATIC) == 0) {
                        field1.setAccessible(true);
                        list.add(field1);
                    }
                }
                // Declared fields come first and inherited ones after, which fixes the order in
                // which hashCode folds them.
                list.addAll(superFields);
                return Collections.unmodifiableList(list);
            });
            if (fields == null) {
                fields = Collections.emptyList();
            }
            LogKit.debugWithTag(clazz.getSimpleName(), "getFields: size=" + fields.size()
                    + " super=" + superFields.size());
        }

        return fields;
    }

    @Override
    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw ExceptionFactory.create("clone not supported");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        Class<?> clazz = getClass();

        // The classes must match exactly, so a subclass instance never equals a parent instance
        // even when their shared fields are equal.
        if (clazz != obj.getClass()) {
            return false;
        }

        try {
            for (Field field : getClassFields(clazz)) {
                Object f1 = field.get(this);
                Object f2 = field.get(obj);
                if (!Objects.equals(f1, f2)) {
                    return false;
                }
            }
        } catch (Exception e) {
            LogKit.errorWithThrowable(getClass().getSimpleName(), "equals", e);
        }

        return true;
    }

    @Override
    public final int hashCode() {
        int hc = 0;
        try {

            for (Field field : getClassFields(getClass())) {
                // Example: two fields hashing to 2 and 5 give 31 × (31 × 0 + 2) + 5 = 67; a null
                // field hashes to 0.
                hc = NUMBER_31 * hc + Objects.hashCode(field.get(this));
            }

        } catch (Exception e) {
            LogKit.errorWithThrowable(getClass().getSimpleName(), "hashCode", e);
        }

        return hc;
    }

    @Override
    public final String toString() {
        return getClass().getName() + "@" + Integer.toHexString(super.hashCode());
    }
}
