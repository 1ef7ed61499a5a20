package errors;

/**
 * Makes the unchecked exceptions the beans throw.
 */
public final class ExceptionFactory {

    private ExceptionFactory() {
    }

    public static RuntimeException create(String message) {
        return new IllegalStateException(message);
    }
}
