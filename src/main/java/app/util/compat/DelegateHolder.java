/*
 * Hands out a shared Delegate that starts as a NoOpDelegate; the field is volatile so every thread
 * sees the latest reference.
 */
package app.util.compat;

public final class DelegateHolder {
    private static final Delegate defaultInstance = new NoOpDelegate(null);
    private static volatile Delegate instance = defaultInstance;

    public static Delegate getInstance() {
        return instance;
    }

}
