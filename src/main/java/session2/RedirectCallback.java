/*
 * Reduces an HTTP response to one string for a StringListener. For a success or redirect it
 * prefers the Location header, otherwise the body. For other statuses it passes the body. A failed
 * call, or a response with neither value, yields an empty string.
 */
package session2;

import java.io.IOException;

import callbacks.StringListener;

import okhttp3.Call;

import net.jalvovia.HttpBody;
import net.jalvovia.HttpCallback;
import okhttp3.Response;

import kotlin.jvm.internal.Intrinsics;

public final class RedirectCallback implements HttpCallback {

  public final StringListener listener;

  public RedirectCallback(StringEmitter listener) {
    this.listener = listener;
  }

  @Override
  public void onResponse(Call call, Response response) {
    Intrinsics.checkNotNullParameter(call, "call");

    if (response.isSuccessful() || response.isRedirect()) {
      HttpBody body = response.body;
      String content = body == null ? null : body.readString();
      // The header is looked up in two casings; the second lookup runs only when the first returns
      // null.
      String location = response.header("Location");
      if (location == null)
        location = response.header("location");

      // Example: a 302 with a Location and a body yields the Location; a 200 with a body but no
      // Location yields the body.
      if (location != null || content != null)
        this.listener.onResult(String.valueOf(location == null ? content : location));
      else
        this.listener.onResult("");
    } else {
      String content = null;
      HttpBody body = response.body;
      if (body != null)
        content = body.readString();

      Intrinsics.stringPlus("error body ", content);

      if (content != null)
        this.listener.onResult(content);
      else
        this.listener.onResult("");
    }
  }

  @Override
  public void onFailure(Call call, IOException e) {
    Intrinsics.checkNotNullParameter(call, "call");
    this.listener.onResult("");
  }

}
