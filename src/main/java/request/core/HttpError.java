/*
 * Carried from ApiRequest to onHttpError and on to NetworkErrorStrings, which picks the shown text
 * from the code alone.
 */
package request.core;

/**
 * A request that got no usable HTTP answer: {@link #code} is the HTTP status, or one of the
 * negative codes below when no answer came at all.
 */
public class HttpError {
    /** The host could not be reached. */
    public static final int CODE_UNREACHABLE = -1;
    /** The host did not answer in time. */
    public static final int CODE_TIMEOUT = -2;

    /**
     * Negative only for the two constants, since HTTP statuses are positive.
     */
    private final int code;
    /**
     * okhttp's reason phrase or the exception's message; the shown text does not use it.
     */
    private final String message;

    public HttpError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
