package auth;

/**
 * A failed or refused step of the operator sign-in: the app's own code and message, the HTTP
 * status and SDK error code where there was a response, and the cause.
 */
public final class AuthError {
    public final int type;
    public int code;
    public String message;
    public String detail;
    public int errorCode;
    public int statusCode;
    public String url;
    public String location;
    public Object payload;
    public Exception exception;

    public AuthError(int type) {
        this.type = type;
    }

    /** The message, else that of the cause. */
    public String getErrorMessage() {
        if (message != null) {
            return message;
        }
        return exception != null ? exception.getMessage() : null;
    }

    /** For example "errorCode=804, statusCode=500, url=..., message=...". */
    public String getDescription() {
        return "errorCode=" + errorCode + ", statusCode=" + statusCode + ", url=" + url + ", message=" + getErrorMessage();
    }
}
