/*
 * Serializes a springfox Json object by writing its held string value straight to the context's
 * writer.
 */
package app.json;

import serializer.SerializationContext;
import serializer.ValueSerializer;

import java.lang.reflect.Type;

import springfox.documentation.spring.web.json.Json;

public class JsonValueSerializer implements ValueSerializer {
    public static final JsonValueSerializer INSTANCE = new JsonValueSerializer();

    @Override
    public void write2(SerializationContext jsonGenerator, Object object, Object propertyName, Type fieldType, int features) {
        // The object must be a Json; anything else throws ClassCastException here.
        jsonGenerator.getWriter().write(((Json) object).value());
    }
}
