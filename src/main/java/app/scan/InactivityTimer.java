/*
 * Runs a finish callback after five minutes without a restartTimer call, but only while the device
 * runs on battery. start() registers a receiver for battery-changed broadcasts and arms the timer;
 * each broadcast posts the new power state to the handler, which rearms or cancels the countdown.
 * stop() cancels the countdown and unregisters the receiver. All timer work goes through one
 * Handler bound to the constructing thread, so the callback runs there.
 */
package app.scan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Handler;

public final class InactivityTimer {

    /**
     * 5 * 60 * 1000 = 300000 milliseconds.
     */
    private static final int TIMEOUT = 5 * 60 * 1000;

    private final Context context;
    private Handler handler;
    private Runnable callback;
    private final BroadcastReceiver receiver;
    private boolean batteryPowered;
    private boolean registered = false;

    public InactivityTimer(Context context, Runnable finishCallback) {
        this.context = context;
        this.callback = finishCallback;
        this.receiver = new BatteryReceiver();
        // Bound to the constructing thread's looper, which must exist; both the countdown and the
        // power-state updates run on it.
        this.handler = new Handler();
    }

    private final class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                // Not plugged in means the device runs on battery
                boolean powered = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) <= 0;
                // Posting keeps batteryPowered changes on the handler thread, the same one that
                // arms and cancels the timer.
                handler.post(() -> applyPowerState(powered));
            }
        }

        private void applyPowerState(boolean powered) {
            InactivityTimer.this.setBatteryPowered(powered);
        }
    }

    private void setBatteryPowered(boolean battery) {
        this.batteryPowered = battery;
        // Battery-changed is a sticky broadcast, so registering delivers the current state right
        // away and the timer is rearmed with the real power state shortly after start().
        if (registered) {
            restartTimer();
        }
    }

    private void cancelTimer() {
        // A null token removes every pending callback and message on this handler, including any
        // posted power-state update.
        handler.removeCallbacksAndMessages(null);
    }

    private void registerReceiver() {
        if (!registered) {
            context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            // The flag makes repeated start() and stop() calls safe; unregistering a receiver that
            // is not registered would throw.
            registered = true;
        }
    }

    private void unregisterReceiver() {
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }

    /**
     * Callers reset the countdown on user activity; while plugged in the timer stays cancelled and
     * the callback never fires.
     */
    public void restartTimer() {
        cancelTimer();
        if (batteryPowered) {
            handler.postDelayed(callback, TIMEOUT);
        }
    }

    public void stop() {
        cancelTimer();
        unregisterReceiver();
    }

    public void start() {
        registerReceiver();
        // batteryPowered starts false, so the countdown is not armed until the first broadcast
        // reports battery power.
        restartTimer();
    }

}
