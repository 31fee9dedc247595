/*
 * OkHttp interceptor that stamps every outgoing request with JSON and session headers. It adds the
 * request token from the stored login response when one is present, and reports session activity
 * and expiry on the default EventBus. The restored event is posted before the call proceeds and
 * the expired event after the response arrives, so subscribers see both, in that order, for an
 * expiring response.
 */
package app.session;

import com.seldedex.holos.data.model.response.LoginResponse;

import events.SessionExpiredEvent;
import events.SessionRestoredEvent;

import org.greenrobot.eventbus.EventBus;

import session.SessionHolder;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

public final class SessionInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // Request.Builder.header replaces any value already set under the same name instead of
        // adding a second one.
        builder.header("Content-Type", "application/json; charset=UTF-8");
        builder.header("X-Requested-With", "XMLHttpRequest");
        builder.header("X-Holos-Session", "1");
        LoginResponse loginResponse = SessionHolder.loginResponse;
        // The token header is added only when a login response is stored and its request token is
        // non-null. Otherwise the request goes out without it.
        if ((loginResponse != null ? loginResponse.getRequestToken() : null) != null) {
            LoginResponse loginResponse2 = SessionHolder.loginResponse;
            String requestToken = loginResponse2.getRequestToken();
            builder.header("X-Holos-RequestToken", requestToken);
        }
        String url = request.url().toString();
        Timber.d(url, new Object[0]);
        // Each request made with the session keeps it alive: the session timer starts over.
        EventBus.getDefault().post(new SessionRestoredEvent());
        // If proceed throws IOException, the restored event has already been posted and no expiry
        // check runs.
        Response proceed = chain.proceed(builder.build());
        // A non-empty "holos-session-expired" header marks the session as expired.
        String sessionExpired = proceed.header("holos-session-expired");
        if (sessionExpired != null && sessionExpired.length() != 0) {
            EventBus.getDefault().post(new SessionExpiredEvent());
        }
        return proceed;
    }
}
