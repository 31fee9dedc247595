package response;

/** A response of the operator sign-in service: its HTTP status and body. */
public class AuthResult {
    public final int statusCode;
    public final String body;

    public AuthResult(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }
}
