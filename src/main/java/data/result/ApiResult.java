/*
 * Represents the outcome of a remote call as a Success holding its payload or an Error holding a
 * return code with an optional message and remaining attempt count. Both subclasses are immutable
 * and define equals, hashCode and toString over all their fields, so results can be compared, used
 * as map keys and logged by content.
 */
package data.result;

import app.barcode.ViewInflater;

import kotlin.jvm.internal.Intrinsics;

public abstract class ApiResult<T> {

    /**
     * The request/response was successful.
     *
     * @param data Response data
     */
    public static final class Success<T> extends ApiResult<T> {
        public final T data;

        public Success(T data) {
            // A null payload throws NullPointerException here, which is what lets hashCode call
            // data.hashCode() without a null check.
            Intrinsics.checkNotNullParameter(data, "data");
            this.data = data;
        }

        @Override
        public final String toString() {
            StringBuilder sb = ViewInflater.newBuilder("Success(data=");
            sb.append(this.data);
            sb.append(')');
            return sb.toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // An Error, or any other ApiResult subclass, is never equal to a Success.
            if (!(obj instanceof Success)) {
                return false;
            }
            Success success = (Success) obj;
            return Intrinsics.areEqual(this.data, success.data);
        }

        @Override
        public final int hashCode() {
            return this.data.hashCode();
        }
    }

    /**
     * The request/response wasn't successful.
     *
     * @param returnCode   Error code
     * @param message      (Optional) Message about error
     * @param attemptsLeft (Optional) Number of attempts left
     */
    public static final class Error extends ApiResult {
        public final int returnCode;
        public final String message;
        public final Integer attemptsLeft;

        /**
         * Nothing is checked here: message and attemptsLeft may be null, and equals and hashCode
         * treat a null in either as an ordinary value.
         */
        public Error(int returnCode, String message, Integer attemptsLeft) {
            this.returnCode = returnCode;
            this.message = message;
            this.attemptsLeft = attemptsLeft;
        }

        @Override
        public final String toString() {
            StringBuilder sb = ViewInflater.newBuilder("Error(returnCode=");
            sb.append(this.returnCode);
            sb.append(", message=");
            sb.append(this.message);
            sb.append(", attemptLeft=");
            sb.append(this.attemptsLeft);
            sb.append(')');
            return sb.toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Error)) {
                return false;
            }
            Error error = (Error) obj;
            // All three fields must match; areEqual counts two nulls as equal, so Error(5, null,
            // null) equals another Error(5, null, null).
            return this.returnCode == error.returnCode && Intrinsics.areEqual(this.message, error.message) && Intrinsics.areEqual(this.attemptsLeft,
                            error.attemptsLeft);
        }

        @Override
        public final int hashCode() {
            // Folds the fields as (returnCode*31 + messageHash)*31 + attemptsHash, using 0 for a
            // null message or count; returnCode 2 with both null gives (62 + 0)*31 + 0 = 1922.
            int hashCode = this.returnCode * 31;
            String str = this.message;
            int attemptsHash = 0;
            int result = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
            Integer num = this.attemptsLeft;
            if (num != null) {
                attemptsHash = num.hashCode();
            }
            return result + attemptsHash;
        }
    }
}
