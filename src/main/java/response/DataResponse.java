package response;

/** A granted sign-in: the authorization code, the state sent with the request, and the redirect URL. */
public final class DataResponse {
    public final String code;
    public final String state;
    public final String url;

    public DataResponse(String code, String state, String url) {
        this.code = code;
        this.state = state;
        this.url = url;
    }
}
