/*
 * Mutable holder for a session's context and token, with an initialised flag that starts false.
 */
package session;

import android.content.Context;

public final class SessionState {
    public boolean initialized;
    public String token;

    public Context context;

    public SessionState(Context context, String token) {
        this.token = token;
        this.context = context;
        this.initialized = false;
    }
}
