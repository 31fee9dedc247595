package app.session;

import com.seldedex.holos.data.model.response.LoginResponse;

import events.SessionExpiredEvent;
import events.SessionRestoredEvent;

import org.greenrobot.eventbus.EventBus;

import session.SessionHolder;

import net.jalvovia.q_2;
import net.jalvovia.v_2;
import net.jalvovia.z_2;

import xz.f_2;

/**
 * Adds the JSON and session headers to every request. It also adds the request token once a login
 * response holds one.
 */
public final class SessionInterceptor implements q_2 {
    @Override
    public final z_2 intercept(q_2.a_2 chain) {
        f_2 realInterceptorChain = (f_2) chain;
        v_2 request = realInterceptorChain.f;
        v_2.a_2 builder = new v_2.a_2(request);
        builder.d("Content-Type", "application/json; charset=UTF-8");
        builder.d("X-Requested-With", "XMLHttpRequest");
        builder.d("X-Holos-Session", "1");
        LoginResponse loginResponse = SessionHolder.loginResponse;
        if ((loginResponse != null ? loginResponse.getRequestToken() : null) != null) {
            LoginResponse loginResponse2 = SessionHolder.loginResponse;
            String requestToken = loginResponse2.getRequestToken();
            builder.d("X-Holos-RequestToken", requestToken);
        }
        String url = realInterceptorChain.f.b.j;
        q10.a_2.a.a(url, new Object[0]);
        EventBus.getDefault().post(new SessionExpiredEvent());
        z_2 proceed = realInterceptorChain.a(builder.b());
        // A non-empty "holos-session-expired" header marks the session as expired.
        String sessionExpired = z_2.c(proceed, "holos-session-expired");
        // Only a non-null, non-empty header value posts the second event. The response itself is
        // returned unchanged either way.
        if (sessionExpired != null && sessionExpired.length() != 0) {
            EventBus.getDefault().post(new SessionRestoredEvent());
        }
        return proceed;
    }
}
