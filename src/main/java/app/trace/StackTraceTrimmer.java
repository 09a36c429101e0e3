/*
 * Contract for turning a stack trace into a possibly shorter one.
 */
package app.trace;

public interface StackTraceTrimmer {
    StackTraceElement[] trim(StackTraceElement[] trace);
}
