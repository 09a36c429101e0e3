/*
 * Provides tracing hooks whose bodies do nothing, so a call costs only the call itself and the
 * evaluation of its arguments.
 */
package util.pool;

/** No-op tracing hooks. */
public final class Trace {
    public static void beginSection(String sectionName) {}

    /**
     * Always returns -1, whatever section name is passed.
     */
    public static int beginAsyncSection(String sectionName) {
        return -1;
    }

    public static void logEvent(String event, Object cpu, Object used) {}

    public static void logEventDetails(
            String event, Object pss, Object onCreate, Object onLoaderInit) {}

    public static void flush() {}

    public static void setCounter(String counterName, int counterValue) {}
}
