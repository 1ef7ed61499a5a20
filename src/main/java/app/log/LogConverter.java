/*
 * Turns a T into a String and a String into an E.
 */
package app.log;

/**
 * Log Converter
 */
public interface LogConverter<T, E> {

    String serialize(T object);

    E deserialize(String data);
}
