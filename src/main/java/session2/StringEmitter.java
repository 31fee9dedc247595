/*
 * Forwards each string result to a SingleEventLiveData; checkNotNullParameter throws on a null
 * argument before anything is published.
 */
package session2;

import callbacks.StringListener;

import app.livedata.SingleEventLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class StringEmitter implements StringListener {
  public final SingleEventLiveData<String> sink;
  public StringEmitter(SingleEventLiveData<String> sink) {
    this.sink = sink;
  }

  @Override
  public final void onResult(String res) {
    Intrinsics.checkNotNullParameter(res, "res");
    sink.publish(res);
  }
}
