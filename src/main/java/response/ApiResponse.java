package response;

/** A plain API reply of the operator sign-in service (the coverage check): its status and body. */
public class ApiResponse extends AuthResult {
    public final String value;

    public ApiResponse(int statusCode, String body) {
        super(statusCode, body);
        this.value = body;
    }

    public final boolean isSuccess() {
        return statusCode >= 200 && statusCode < 300;
    }

    /** Whether the reply carried a value at all. */
    public final boolean isAvailable() {
        return value != null && !value.isEmpty();
    }
}
