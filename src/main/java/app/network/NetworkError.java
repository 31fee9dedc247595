/*
 * Holds an optional error code, message and cause for a failed network call, with value-style
 * equals, hashCode and toString over all three fields.
 */
package app.network;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkError {
  public Integer code;

  public String message;

  public Throwable throwable;

  /**
   * Init with default params
   */
  public NetworkError(int mask, String message, Throwable throwable) {
    // Each mask bit swaps an argument for a default: bit 1 drops the throwable, bit 2 replaces the
    // message with an empty one, and bit 4 sets code to 0. With bit 4 clear, code stays null,
    // since there is no code argument. Mask 7, which the no-argument constructor passes, gives
    // code 0, an empty message and no throwable.
    Integer code = (mask & 4) != 0 ? Integer.valueOf(0) : null;
    Throwable throwableValue = (mask & 1) != 0 ? null : throwable;
    String messageValue = (mask & 2) != 0 ? "" : message;
    this.throwable = throwableValue;
    this.message = messageValue;
    this.code = code;
  }

  public NetworkError() {
    this(7, null, null);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof NetworkError)) {
      return false;
    }
    NetworkError networkError = (NetworkError) o;
    return Intrinsics.areEqual(this.throwable, networkError.throwable)
        && Intrinsics.areEqual(this.message, networkError.message)
        && Intrinsics.areEqual(this.code, networkError.code);
  }

  @Override
  public int hashCode() {
    Throwable throwable = this.throwable;
    int i = 0;
    // Folds the field hashes as ((throwable*31)+message)*31+code, using 0 for null fields, so it
    // agrees with equals.
    int hashCode = (throwable != null ? throwable.hashCode() : 0) * 31;
    String message = this.message;
    int combined = (hashCode + (message != null ? message.hashCode() : 0)) * 31;
    Integer code = this.code;
    if (code != null) {
      i = code.hashCode();
    }
    return combined + i;
  }

  @Override
  public String toString() {
    return "NetworkError(throwableError=" + this.throwable + ", message=" + this.message + ", code=" + this.code + ")";
  }
}
