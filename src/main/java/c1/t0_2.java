/*
 * Adapts fastjson's ObjectSerializer to one abstract method. Each write builds a fresh i0_2, whose
 * j writes to the serializer's output, and hands it to b with the object, field name, field type
 * and features unchanged.
 */
package c1;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;

import java.lang.reflect.Type;

/**
 * A fastjson ObjectSerializer whose write is b.
 */
public interface t0_2 extends ObjectSerializer {
    void b(i0_2 serializer, Object object, Object fieldName, Type fieldType, int features);

    @Override
    default void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) {
        b(new i0_2(serializer), object, fieldName, fieldType, features);
    }
}
