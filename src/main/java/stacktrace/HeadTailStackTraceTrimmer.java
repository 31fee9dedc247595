/*
 * Shortens a trace longer than maxDepth by keeping its first and last frames and dropping the
 * middle. A trace that is short enough comes back as the same array.
 */
package stacktrace;

public final class HeadTailStackTraceTrimmer implements StackTraceTrimmer {
    public final int maxDepth;

    public HeadTailStackTraceTrimmer() {
        this.maxDepth = 1024;
    }

    @Override
    public StackTraceElement[] trim(final StackTraceElement[] stackTrace) {
        if (stackTrace.length <= maxDepth) {
            return stackTrace;
        }

        // Keep the first and the last frames, dropping the middle
        final int tailDepth = maxDepth / 2;
        // With maxDepth 1024, head and tail are 512 frames each.
        final int headDepth = maxDepth - tailDepth;

        StackTraceElement[] trimmedStackTrace = new StackTraceElement[maxDepth];
        System.arraycopy(stackTrace, 0, trimmedStackTrace, 0, headDepth);
        System.arraycopy(stackTrace, stackTrace.length - tailDepth, trimmedStackTrace, headDepth, tailDepth);

        return trimmedStackTrace;
    }
}
