/*
 * Shortens a stack trace to at most limit frames. It runs the given trimmers in argument order and
 * stops as soon as the result fits. If the result is still too long, a HeadTailTraceTrimmer built
 * with the same limit cuts it down. A trace already within limit is returned unchanged, and so is
 * the same array instance.
 */
package app.trace;

public class CompositeTraceTrimmer implements StackTraceTrimmer {
    private final HeadTailTraceTrimmer headTailTrimmer;
    private final int limit;
    private final StackTraceTrimmer[] trimmers;

    public CompositeTraceTrimmer(int limit, StackTraceTrimmer... trimmers) {
        this.limit = limit;
        this.trimmers = trimmers;
        this.headTailTrimmer = new HeadTailTraceTrimmer(limit);
    }

    @Override
    public StackTraceElement[] trim(StackTraceElement[] trace) {
        if (trace.length <= this.limit) {
            return trace;
        }
        StackTraceElement[] trimmed = trace;
        for (StackTraceTrimmer trimmer : this.trimmers) {
            // This check runs before each trimmer, so later trimmers are skipped once an earlier
            // one brings the trace within limit.
            if (trimmed.length <= this.limit) {
                break;
            }
            trimmed = trimmer.trim(trimmed);
        }
        // Still too long: keep only the head and tail of the trace
        return trimmed.length > this.limit ? this.headTailTrimmer.trim(trimmed) : trimmed;
    }
}
