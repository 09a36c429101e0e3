/*
 * Cuts a trace longer than limit down to exactly limit frames, taking the first frames and the
 * last frames. Shorter traces are returned as is.
 */
package app.trace;

public class HeadTailTraceTrimmer implements StackTraceTrimmer {
    private final int limit;

    public HeadTailTraceTrimmer(int limit) {
        this.limit = limit;
    }

    @Override
    public StackTraceElement[] trim(StackTraceElement[] trace) {
        if (trace.length <= this.limit) {
            return trace;
        }
        int limit = this.limit;
        // With limit 5, tailSize is 2 and headSize is 3, so the result holds frames 0 to 2 plus
        // the last two. An odd limit gives the extra slot to the head.
        int tailSize = limit / 2;
        int headSize = limit - tailSize;
        StackTraceElement[] trimmed = new StackTraceElement[limit];
        System.arraycopy(trace, 0, trimmed, 0, headSize);
        System.arraycopy(trace, trace.length - tailSize, trimmed, headSize, tailSize);
        return trimmed;
    }
}
