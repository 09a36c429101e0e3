/*
 * Collapses runs of a repeated frame sequence in a stack trace, such as deep recursion, keeping
 * each run at most limit times. trim delegates to trimRepeats and keeps the result only if it is
 * strictly shorter than the input.
 */
package app.trace;

import java.util.HashMap;

public class RepeatedSequenceTraceTrimmer implements StackTraceTrimmer {
    private final int limit;

    public RepeatedSequenceTraceTrimmer(int limit) {
        this.limit = limit;
    }

    // True if the frames from previousIndex up to currentIndex repeat right after currentIndex
    private static boolean sequenceMatches(StackTraceElement[] trace, int previousIndex, int currentIndex) {
        // A sequence starting at previousIndex of length n matches only if the next n frames from
        // currentIndex equal it. It fails if they would run past the end.
        int sequenceLength = currentIndex - previousIndex;
        int sequenceEnd = currentIndex + sequenceLength;
        if (sequenceEnd > trace.length) {
            return false;
        }
        for (int offset = 0; offset < sequenceLength; offset++) {
            if (!trace[previousIndex + offset].equals(trace[currentIndex + offset])) {
                return false;
            }
        }
        return true;
    }

    private static StackTraceElement[] trimRepeats(StackTraceElement[] trace, int maxRepeats) {
        HashMap<StackTraceElement, Integer> lastIndices = new HashMap<>();
        StackTraceElement[] buffer = new StackTraceElement[trace.length];
        // repeatCount counts copies of the current repeating sequence already written. It resets
        // to 1 whenever a frame is kept as new.
        int repeatCount = 1;
        int size = 0;
        int lastIndex;
        // Here is an example with maxRepeats 2 and trace A B A B A B C. Index 2 matches A B and is
        // copied, so repeatCount becomes 2. Index 4 matches again but is skipped, jumping to 6. C
        // is kept, giving A B A B C.
        for (int index = 0; index < trace.length; index = lastIndex + 1) {
            StackTraceElement element = trace[index];
            Integer previousIndex = lastIndices.get(element);
            if (previousIndex == null || !sequenceMatches(trace, previousIndex.intValue(), index)) {
                buffer[size] = trace[index];
                size++;
                repeatCount = 1;
                lastIndex = index;
            } else {
                int sequenceLength = index - previousIndex.intValue();
                if (repeatCount < maxRepeats) {
                    // The whole matched sequence is copied in one step, and the jump below moves
                    // past it.
                    System.arraycopy(trace, index, buffer, size, sequenceLength);
                    size += sequenceLength;
                    repeatCount++;
                }
                // Skip the rest of the repeated sequence
                lastIndex = index + sequenceLength - 1;
            }
            // Only the first frame of a matched sequence is recorded, so later frames inside a
            // skipped span keep their older indices.
            lastIndices.put(element, Integer.valueOf(index));
        }
        StackTraceElement[] trimmed = new StackTraceElement[size];
        System.arraycopy(buffer, 0, trimmed, 0, size);
        return trimmed;
    }

    @Override
    public StackTraceElement[] trim(StackTraceElement[] trace) {
        StackTraceElement[] trimRepeats = trimRepeats(trace, this.limit);
        // Returning the original array when nothing was removed lets callers such as
        // CompositeTraceTrimmer compare lengths without a copy.
        return trimRepeats.length < trace.length ? trimRepeats : trace;
    }
}
