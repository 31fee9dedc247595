package redirect;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

import response.AuthResult;

/**
 * A redirect of the operator sign-in service: the location it sends to (or a body carrying its
 * parameters) and the URL it came from. The location's parameters (after '?' or '#') are its
 * payload: an authorization code, or an error with its description.
 */
public class RedirectResult extends AuthResult {
    public final String url;
    public final Map<String, String> payload;

    public RedirectResult(int statusCode, String location, String url) {
        super(statusCode, location);
        this.url = url;
        this.payload = parameters(location);
    }

    private static Map<String, String> parameters(String location) {
        if (location == null) return null;
        int start = location.indexOf('?');
        if (start < 0) start = location.indexOf('#');
        String query = start >= 0 ? location.substring(start + 1) : location;
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : query.split("[&#]")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            try {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                map.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return map.isEmpty() ? null : map;
    }

    public final Map<String, String> getPayload() {
        return payload;
    }

    public final String getLocation() {
        return body;
    }

    public final String getRedirectUrl() {
        return url;
    }

    public final String getCode() {
        return payload == null ? null : payload.get("code");
    }

    public final String getError() {
        return payload == null ? null : payload.get("error");
    }

    public final String getErrorDescription() {
        return payload == null ? null : payload.get("error_description");
    }

    /** A redirect that hands over an authorization code. */
    public final boolean isValid() {
        return getCode() != null;
    }

    public final String getMessage() {
        String error = getError();
        if (error == null) return body;
        String description = getErrorDescription();
        return description == null ? error : error + " - " + description;
    }
}
