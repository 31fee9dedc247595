/*
 * A callback for reporting that a route failed, together with the response that came back.
 */
package net.jalvovia;

import app.ui.style.StyleUtils;

import okhttp3.Response;
import org.jetbrains.annotations.NotNull;

public interface RouteListener {
    public static final StyleUtils DEFAULT = new StyleUtils();

    void onRouteFailed(@NotNull Route route, @NotNull Response response);
}
