package endpoint;

import yw.e_2;

/**
 * Keeps the URL string exactly as given.
 */
public final class ApiUrl {
    public final String url;

    public ApiUrl(String url) {
        e_2.d(url, "url");
        this.url = url;
    }
}
