/*
 * Holds one Class fixed at creation and reflectively builds a new instance of it on each
 * newInstance call, turning reflection failures into an ExceptionFactory exception.
 */
package utils;

import errors.ExceptionFactory;

/**
 * Makes new instances of a class through its no-argument constructor.
 */
public final class LogFileUtil<T> {

    private final Class<T> clazz;

    private LogFileUtil(Class<T> clazz) {
        this.clazz = clazz;
    }

    public static <T> LogFileUtil<T> create(Class<T> clazz) {
        return new LogFileUtil<>(clazz);
    }

    public T newInstance() {
        try {
            // A class lacking a no-argument constructor, or an abstract one, fails here and
            // reaches the catch.
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw ExceptionFactory.create("cannot create " + clazz.getName() + ": " + e);
        }
    }
}
