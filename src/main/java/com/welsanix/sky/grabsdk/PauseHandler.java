/*
 * Subclasses supply storeMessage and processMessage. handleMessage sends each delivered message to
 * one of them, depending on the paused flag.
 */
package com.welsanix.sky.grabsdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * A main-thread Handler that holds back the messages it receives while paused and delivers them,
 * in order, on resume. storeMessage decides which messages are kept while paused; the others are
 * dropped.
 */
public abstract class PauseHandler extends Handler {

    public final List<Message> messageQueueBuffer = new ArrayList<>();
    public boolean paused;

    public PauseHandler() {
        // Bound to the main looper, so messages are handled on the UI thread whichever thread
        // creates the handler.
        super(Looper.getMainLooper());
    }

    public final void resume() {
        paused = false;
        while (!messageQueueBuffer.isEmpty()) {
            // Re-sent copies pass through handleMessage again. If pause is called before they are
            // delivered, they are buffered once more.
            Message message = messageQueueBuffer.remove(0);
            sendMessage(message);
        }
    }

    public final void pause() {
        paused = true;
    }

    /** Whether a message arriving while paused is kept for resume. */
    public abstract boolean storeMessage(Message message);

    /** Handles a message while not paused. */
    public abstract void processMessage(Message message);

    @Override
    public final void handleMessage(Message msg) {
        if (paused) {
            if (storeMessage(msg)) {
                Message copy = new Message();
                // Copied because the looper recycles msg once handleMessage returns, which would
                // clear a stored reference.
                copy.copyFrom(msg);
                messageQueueBuffer.add(copy);
            }
        } else {
            processMessage(msg);
        }
    }
}
