/*
 * Set of screen states: Idle and Loading carry nothing, Failure wraps an exception, and Message
 * and Success each carry a string. The base class has no members, so callers branch on the
 * concrete subclass.
 */
package app.recommend;

public abstract class UiState {

    public static final class Failure extends UiState {
        public final Throwable error;

        public Failure(Exception cause) {
            super();
            this.error = cause;
        }
    }

    public static final class Idle extends UiState {
    }

    public static final class Loading extends UiState {
    }

    public static final class Message extends UiState {
        public final String message;

        public Message(String message) {
            super();
            this.message = message;
        }
    }

    public static final class Success extends UiState {
        public final String message;

        /**
         * The argument is stored in the message field, the same field name Message uses.
         */
        public Success(String fragment) {
            super();
            this.message = fragment;
        }
    }
}
