package app.compat;

/**
 * Thrown when system properties can't be read on this platform. Unchecked, because
 * SystemPropertiesHelper.getString throws it without declaring it and its callers catch it.
 */
public class PropertyException extends RuntimeException {
    public PropertyException(String message) {
        super(message);
    }
}
