/*
 * Wraps session outcomes in SessionResult objects and publishes them to a SingleEventLiveData.
 */
package session2;

import auth.AuthError;

import callbacks.SessionListener;

import app.livedata.SingleEventLiveData;

import redirect.RedirectResult;

public final class ResultEmitter implements SessionListener {

  public final SingleEventLiveData<SessionResult> resultSink;

  public ResultEmitter(SingleEventLiveData<SessionResult> resultSink) {
    this.resultSink = resultSink;
  }

  public final void postStatus(AuthError status) {
    // Status results always carry success false and only the AuthError.
    SessionResult result = new SessionResult(false, (RedirectResult) null, status);
    this.resultSink.publish(result);
  }

  public final void postError(RedirectResult error) {
    SessionResult result;
    // success is true only when the RedirectResult carries a payload; the AuthError slot stays
    // null either way.
    if (error.getPayload() != null) {
      result = new SessionResult(true, error, (AuthError) null);
    } else {
      result = new SessionResult(false, error, (AuthError) null);
    }
    this.resultSink.publish(result);
  }
}
