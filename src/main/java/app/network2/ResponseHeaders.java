/*
 * Pairs a URL string with its response headers, each name mapped to all its values. The map is
 * kept as passed, without a copy.
 */
package app.network2;

import java.util.List;
import java.util.Map;

public final class ResponseHeaders {

    public final String url;

    public final Map<String, List<String>> headers;

    public ResponseHeaders(String url, Map<String, List<String>> map) {
        this.url = url;
        this.headers = map;
    }
}
