/*
 * Declares one suspending fetch that delivers a raw OkHttp response body.
 */
package app.network;

import okhttp3.ResponseBody;

public interface RemoteSource {
  Object fetchData(kotlin.coroutines.Continuation<? super ResponseBody> $completion);
}
