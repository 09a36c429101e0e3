/*
 * Captures a Throwable and its cause chain as plain data: class name, localized message and a
 * trimmed stack trace per level. Each level links to its cause through cause.
 */
package app.trace;

import java.util.Stack;

public class ThrowableInfo {
    public final ThrowableInfo cause;
    public final String className;
    public final String message;
    public final StackTraceElement[] stackTrace;

    private ThrowableInfo(String message, String className, StackTraceElement[] stackTrace, ThrowableInfo cause) {
        this.message = message;
        this.className = className;
        this.stackTrace = stackTrace;
        this.cause = cause;
    }

    public static ThrowableInfo from(Throwable throwable, StackTraceTrimmer stackTraceTrimmer) {
        // The chain is pushed outermost first, so pops come innermost first.
        Stack<Throwable> stack = new Stack<>();
        while (throwable != null) {
            stack.push(throwable);
            throwable = throwable.getCause();
        }
        // Build from the innermost cause outwards so each entry links to its cause
        ThrowableInfo throwableInfo = null;
        while (!stack.isEmpty()) {
            Throwable current = stack.pop();
            // Each stack trace goes through the trimmer separately, and the result of the previous
            // pop becomes this entry's cause. The last pop, the original throwable, is returned.
            throwableInfo = new ThrowableInfo(current.getLocalizedMessage(), current.getClass().getName(), stackTraceTrimmer.trim(current.getStackTrace()), throwableInfo);
        }
        return throwableInfo;
    }
}
