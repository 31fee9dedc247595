package stacktrace;

/**
 * Tries each trimmer in order until the trace has at most 1024 frames, then falls back to keeping
 * head and tail frames.
 */
public final class CompositeStackTraceTrimmer implements StackTraceTrimmer {
    public final StackTraceTrimmer[] trimmers;
    public StackTraceTrimmer fallbackTrimmer;

    public CompositeStackTraceTrimmer(final StackTraceTrimmer[] trimmers) {
        this.trimmers = trimmers;
        this.fallbackTrimmer = new HeadTailStackTraceTrimmer();
    }

    @Override
    public StackTraceElement[] trim(StackTraceElement[] stackTrace) {
        final int maxDepth = 1024;

        if (stackTrace.length <= maxDepth) {
            // The stack trace does not need to be trimmed
            return stackTrace;
        }

        StackTraceElement[] trimmedStackTrace = stackTrace;

        for (StackTraceTrimmer trimmer : trimmers) {
            if (trimmedStackTrace.length <= maxDepth) {
                // The trimmed stack trace is short enough
                break;
            }

            // Try to shorten the stack trace
            trimmedStackTrace = trimmer.trim(stackTrace);
        }

        // The head-and-tail fallback always returns at most 1024 frames, so this bound holds on
        // return.
        if (trimmedStackTrace.length > maxDepth) {
            // Fallback to a simple trimmer
            trimmedStackTrace = fallbackTrimmer.trim(trimmedStackTrace);
        }

        return trimmedStackTrace;
    }
}
