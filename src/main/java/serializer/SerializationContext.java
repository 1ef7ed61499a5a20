/*
 * Wraps the fastjson JSONSerializer passed to ValueSerializer.write, so write2 implementations can
 * reach both the serializer and its output writer.
 */
package serializer;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;

/**
 * The fastjson JSONSerializer a value is written through.
 */
public class SerializationContext {
    public final JSONSerializer serializer;

    public SerializationContext(JSONSerializer serializer) {
        this.serializer = serializer;
    }

    public SerializeWriter getWriter() {
        return serializer.getWriter();
    }
}
