/*
 * Turns the result of a session-status HTTP call into a ResultEmitter post. Successful responses
 * and 404s are parsed as JSON, and their session_status string is posted as an AuthError with the
 * HTTP code. If parsing fails, a successful response posts a RedirectResult holding the body
 * instead, while a 404 posts the raw body as the AuthError message. Other statuses post the raw
 * body directly, and transport failures post the IOException.
 */
package session2;

import java.io.IOException;

import auth.AuthError;

import callbacks.SessionListener;

import okhttp3.Call;

import net.jalvovia.HttpBody;
import net.jalvovia.HttpCallback;
import okhttp3.Response;

import org.json.JSONObject;

import redirect.RedirectResult;

import kotlin.jvm.internal.Intrinsics;

public final class SessionCallback implements HttpCallback {

  public final SessionListener listener;

  /**
   * The callbacks cast listener to ResultEmitter, so the constructor takes that type.
   */
  public SessionCallback(ResultEmitter listener) {
    this.listener = listener;
  }

  @Override
  public void onResponse(Call call, Response response) {
    Intrinsics.checkNotNullParameter(call, "call");
    if (response.isSuccessful()) {
      HttpBody requestB = response.body;
      String body = requestB == null ? null : requestB.readString();
      try {
        // checkNotNull throws when the body is null, and a missing session_status key makes
        // getString throw; either way the catch posts a RedirectResult.
        Intrinsics.checkNotNull(body);
        JSONObject json = new JSONObject(body);
        AuthError error = new AuthError(2);
        error.message = json.getString("session_status");
        error.code = response.code;
        ((ResultEmitter) this.listener).postStatus(error);
      } catch (Exception e) {
        ((ResultEmitter) this.listener).postError(
            new RedirectResult(response.code, body == null ? "" : body, null));
      }
    } else {
      // A 404 is handled like a success when its body holds a session_status field.
      if (response.code == 404) {
        HttpBody requestB = response.body;
        String body = requestB == null ? null : requestB.readString();
        try {
          Intrinsics.checkNotNull(body);
          JSONObject json = new JSONObject(body);
          AuthError error = new AuthError(2);
          error.message = json.getString("session_status");
          error.code = response.code;
          ((ResultEmitter) this.listener).postStatus(error);
        } catch (Exception e) {
          e.printStackTrace();
          String str = body;

          Intrinsics.stringPlus("error body ", str);
          AuthError error = new AuthError(2);
          error.message = str;
          error.code = response.code;
          ((ResultEmitter) this.listener).postStatus(error);
        }
      } else {
        // Any other status posts the raw body, which may be null, as the message.
        String str = null;
        HttpBody requestBody = response.body;
        if (requestBody != null)
          str = requestBody.readString();

        Intrinsics.stringPlus("error body ", str);
        AuthError error = new AuthError(2);
        error.message = str;
        error.code = response.code;
        ((ResultEmitter) this.listener).postStatus(error);
      }
    }
  }

  @Override
  public void onFailure(Call call, IOException e) {
    Intrinsics.checkNotNullParameter(call, "call");
    AuthError error = new AuthError(2);
    error.exception = e;
    // Transport failures carry the IOException and the fixed code "3000" in place of an HTTP
    // status.
    error.code = "3000";
    ((ResultEmitter) this.listener).postStatus(error);
  }
}
