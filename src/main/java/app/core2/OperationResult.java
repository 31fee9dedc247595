/*
 * Models an operation's outcome as one of three cases: Error wrapping a non-null NetworkError,
 * Success carrying an optional value, and a shared Loading marker. Callers tell them apart by type
 * checks.
 */
package app.core2;

import app.network.NetworkError;

import kotlin.jvm.internal.Intrinsics;

public abstract class OperationResult<T> {

    public static final class Error extends OperationResult {
        public final NetworkError error;

        public Error(NetworkError error) {
            Intrinsics.checkNotNullParameter(error, "error");
            this.error = error;
        }
    }

    public static final class Success<T> extends OperationResult<T> {
        public final T value;

        /**
         * A Success with no payload holds null; two such instances are equal and both hash to 0.
         */
        public Success() {
            this(null);
        }

        public Success(T value) {
            this.value = value;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Success)) {
                return false;
            }
            Success success = (Success) other;
            // Equality is by value only, so Success("a") equals another Success("a").
            return !Intrinsics.areEqual(this.value, success.value) ? false : true;
        }

        @Override
        public final int hashCode() {
            T t = this.value;
            return t != null ? t.hashCode() : 0;
        }

        @Override
        public final String toString() {
            return "Success(value=" + this.value + ")";
        }
    }

    public static final class Loading extends OperationResult {
        /**
         * Loading keeps identity equality, so code comparing against it must use this one
         * instance.
         */
        public static final Loading instance = new Loading();
    }
}
