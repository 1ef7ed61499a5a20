/*
 * Adapts fastjson's ObjectSerializer callback: the default write wraps the incoming JSONSerializer
 * in a new SerializationContext and forwards the other arguments unchanged to write2, which
 * implementers supply.
 */
package serializer;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;

import java.lang.reflect.Type;

/**
 * A fastjson ObjectSerializer whose write is write2.
 */
public interface ValueSerializer extends ObjectSerializer {
    void write2(SerializationContext context, Object object, Object fieldName, Type fieldType, int features);

    @Override
    default void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) {
        write2(new SerializationContext(serializer), object, fieldName, fieldType, features);
    }
}
