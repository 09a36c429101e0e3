/*
 * Handler subclass whose constructors pass the looper, and an optional callback, straight to
 * Handler, so messages run on the looper given; it also keeps a reference to the main looper.
 */
package app.util.compat;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHandler extends Handler {
    private final Looper mainLooper = Looper.getMainLooper();

    public MainThreadHandler(Looper looper) {
        super(looper);
    }

    public MainThreadHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }
}
