/*
 * Passes the request down the chain and, when the reply's status is 300 to 399 and its "location"
 * value starts with host, replaces the reply with a locally built 200. That reply keeps the
 * original request, uses HTTP/1.1 and the message "success", carries the location text as its
 * body, and copies each name/value pair whose name and value are both non-empty.
 */
package net.dorveza;

import kotlin.text.StringsKt;

import okhttp3.Protocol;

import net.jalvovia.a0_2;
import net.jalvovia.b0_2;
import net.jalvovia.q_2;
import net.jalvovia.s_2;
import net.jalvovia.v_2;
import net.jalvovia.z_2;

import xz.f_2;

import kotlin.jvm.internal.Intrinsics;

public final class RedirectInterceptor implements q_2 {
    public String host;

    public RedirectInterceptor(String host) {
        this.host = host;
    }

    @Override
    public final z_2 intercept(q_2.a_2 chain) {
        f_2 realChain = (f_2) chain;
        v_2 originalRequest = realChain.f;
        Intrinsics.stringPlus("url: ", originalRequest.b);
        z_2 response = realChain.a(originalRequest);
        Intrinsics.stringPlus("response - status code: ", response.e);
        Intrinsics.stringPlus("location ", response.g.m("location"));
        int code = response.e;
        if (300 <= code && code <= 399) {
            boolean mergeLocation = false;
            // The lowercase key is checked first and "Location" only when the first is absent or
            // does not match.
            if (response.g.g("location") != null && StringsKt.startsWith(response.g.g("location"), this.host, false)) {
                mergeLocation = true;
            } else if (response.g.g("Location") != null && StringsKt.startsWith(response.g.g("Location"), this.host, false)) {
                mergeLocation = true;
            }
            // A redirect towards the host is answered locally with a 200 whose body is the target location
            if (mergeLocation) {
                z_2.a_2 builder = new z_2.a_2();
                builder.a = originalRequest;
                builder.b = Protocol.HTTP_1_1;
                a0_2 responseBody = response.h;
                // Keeps the original body's media type, falling back to text/plain when there is
                // no body or it has no type.
                s_2 mediaType = responseBody == null ? null : responseBody.c();
                if (mediaType == null) {
                    mediaType = s_2.a_2.b("text/plain");
                }
                String location = response.g.g("location");
                // Prefers "location", then "Location", then an empty string.
                if (location == null && (location = response.g.g("Location")) == null) {
                    location = "";
                }
                b0_2 body = a0_2.b_2.a(location, mediaType);
                String[] namesAndValues = response.g.a;
                // The array alternates names and values, so half its length is the pair count; 6
                // entries give 3 pairs.
                if (namesAndValues.length / 2 > 0) {
                    int size = namesAndValues.length / 2;
                    for (int index = 0; index < size; index += 1) {
                        String key = response.g.i(index);
                        boolean len = key == null ? false : key.length() > 0;
                        if (!len) continue;
                        key = response.g.k(index);
                        len = key == null ? false : key.length() > 0;
                        if (!len) continue;
                        String keyName = response.g.i(index);
                        key = response.g.k(index);
                        builder.a(keyName, key);
                    }
                }
                builder.c = 200;
                builder.d = "success";
                builder.g = body;
                // The original body is closed once its media type is read, since the new reply no
                // longer uses it.
                if (responseBody != null) {
                    responseBody.close();
                }
                response = builder.b();
            }
        }
        return response;
    }
}
