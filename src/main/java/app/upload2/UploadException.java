/*
 * Runtime exception carrying a numeric error code. The factory methods chain down to the
 * constructor, and fromMessage defaults the code to 400 with no cause.
 */
package app.upload2;

/**
 * 上传异常，带错误码。
 */
public final class UploadException extends RuntimeException {

    public final int code;

    public UploadException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public static UploadException fromMessage(String message) {
        return withCode(message, 400);
    }

    public static UploadException withCode(String message, int code) {
        return create(message, code, null);
    }

    public static UploadException create(String message, int code, Throwable cause) {
        return new UploadException(code, message, cause);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        // Prefers this exception's message, then the cause's message, then the cause's class name,
        // and always ends with the code. For example, message "timeout" with code 400 gives
        // "UploadException: timeout code=400".
        String detail = getLocalizedMessage();
        final Throwable cause = getCause();
        if (detail == null && cause != null) {
            detail = cause.getLocalizedMessage();
        }
        builder.append("UploadException");
        if (detail != null) {
            builder.append(": ").append(detail);
        } else if (cause != null) {
            builder.append(": ").append(cause.getClass().getName());
        }
        builder.append(" code=").append(code);
        return builder.toString();
    }
}
