/*
 * Wraps a single URL string and rejects null at construction.
 */
package endpoint;

import kotlin.jvm.internal.Intrinsics;

public final class ApiUrl {
    public final String url;

    public ApiUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        this.url = url;
    }
}
