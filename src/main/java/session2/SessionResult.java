/*
 * Immutable session-check outcome: a success flag plus the RedirectResult or AuthError that
 * ResultEmitter set.
 */
package session2;

import auth.AuthError;

import redirect.RedirectResult;

public final class SessionResult {
  public final boolean success;
  public final RedirectResult error;
  public final AuthError response;

  public SessionResult(boolean success, RedirectResult error, AuthError response) {
    this.success = success;
    this.error = error;
    this.response = response;
  }
}
