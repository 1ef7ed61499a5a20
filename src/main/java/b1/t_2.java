/*
 * Adapts fastjson's ObjectDeserializer to two abstract methods. deserialze builds a new a_2 from
 * each DefaultJSONParser and passes it, with the type and field name unchanged, to d.
 * getFastMatchToken returns e.
 */
package b1;

import a1.a_2;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;

import java.lang.reflect.Type;

/**
 * A fastjson ObjectDeserializer: d deserializes, e is the fast-match token.
 */
public interface t_2 extends ObjectDeserializer {
    <T> T d(a_2 parser, Type type, Object fieldName);

    int e();

    @Override
    default <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
        return d(new a_2(parser), type, fieldName);
    }

    @Override
    default int getFastMatchToken() {
        return e();
    }
}
