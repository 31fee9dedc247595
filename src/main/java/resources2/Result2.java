/*
 * Carries an outcome either as Success with a value or as Error with a code, a non-null message
 * and a cause that may be null. The sealed permits clause limits subclasses to these two, so
 * callers can branch on them exhaustively.
 */
package resources2;

import kotlin.jvm.internal.Intrinsics;

public abstract sealed class Result2<T> permits Result2.Success, Result2.Error {

    public static final class Success<T> extends Result2<T> {
        public final T value;

        public Success(T value) {
            this.value = value;
        }
    }

    public static final class Error<T> extends Result2<T> {
        public int code;
        public String message;
        public Throwable cause;

        public Error(int code, String message, Throwable cause) {
            Intrinsics.checkNotNullParameter(message, "message");
            this.code = code;
            this.message = message;
            this.cause = cause;
        }
    }
}
