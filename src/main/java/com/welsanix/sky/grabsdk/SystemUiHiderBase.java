/*
 * Holds the activity, anchor view, flags and listener shared by subclasses, which implement setup,
 * isVisible, hide and show for their level. toggle calls one of the last two, chosen by isVisible.
 */
package com.welsanix.sky.grabsdk;

import android.app.Activity;
import android.view.View;

/**
 * Shows and hides the system UI of an activity around an anchor view; flags pick what is hidden
 * (2 = fullscreen, 4 = hide navigation). Subclasses do the work for their platform level.
 */
public abstract class SystemUiHiderBase {

    /** Told when the system UI is shown or hidden. */
    public interface OnVisibilityChangeListener {
        void onVisibilityChange(boolean visible);
    }

    /**
     * This no-op default lets subclasses call mOnVisibilityChangeListener without a null check.
     */
    public static final OnVisibilityChangeListener sDummyListener = visible -> { };

    public final Activity mActivity;
    public final View mAnchorView;
    public final int mFlags;
    public OnVisibilityChangeListener mOnVisibilityChangeListener = sDummyListener;

    protected SystemUiHiderBase(Activity activity, View anchorView, int flags) {
        mActivity = activity;
        mAnchorView = anchorView;
        mFlags = flags;
    }

    public abstract void setup();

    public abstract boolean isVisible();

    public abstract void hide();

    public abstract void show();

    public void toggle() {
        if (isVisible()) {
            hide();
        } else {
            show();
        }
    }

    public void setOnVisibilityChangeListener(OnVisibilityChangeListener listener) {
        // Passing null restores the no-op listener instead of storing null.
        mOnVisibilityChangeListener = listener == null ? sDummyListener : listener;
    }
}
