package com.welsanix.sky.grabsdk;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * An API 11+ version of the system UI hider.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SystemUiHiderHoneycomb extends SystemUiHiderBase {
    /**
     * Flags for {@link View#setSystemUiVisibility(int)} to use when showing the UI.
     */
    public int mShowFlags;

    /**
     * Flags for {@link View#setSystemUiVisibility(int)} to use when hiding the UI.
     */
    public int mHideFlags;

    /**
     * Flags to test against the first parameter in {@link View.OnSystemUiVisibilityChangeListener
     * #onSystemUiVisibilityChange(int)} to determine the current state of the lights out mode.
     */
    public int mTestFlags;

    /**
     * Whether or not the system UI is currently visible. This is cached from
     * {@link View.OnSystemUiVisibilityChangeListener}.
     */
    public boolean mVisible = true;

    /**
     * Low profile is the base hide state; the requested flags add fullscreen and navigation hiding
     * on top.
     */
    public SystemUiHiderHoneycomb(Activity activity, View anchorView, int flags) {
        super(activity, anchorView, flags);

        mShowFlags = View.SYSTEM_UI_FLAG_VISIBLE;
        mHideFlags = View.SYSTEM_UI_FLAG_LOW_PROFILE;
        mTestFlags = View.SYSTEM_UI_FLAG_LOW_PROFILE;

        // Mask 2 selects fullscreen; layout fullscreen is in the show flags too, so content does
        // not jump when the bar comes back.
        if ((mFlags & 2) != 0) {
            // If the client requested fullscreen, add flags relevant to hiding
            // the status bar.
            mShowFlags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            mHideFlags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        // Mask 6 also matches the fullscreen bit 2, so a fullscreen request alone also turns on
        // navigation hiding.
        if ((mFlags & 6) != 0) {
            // If the client requested hiding navigation, add relevant flags.
            mShowFlags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            mHideFlags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            mTestFlags |= View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
    }

    @Override
    public void setup() {
        mAnchorView.setOnSystemUiVisibilityChangeListener(mSystemUiVisibilityChangeListener);
    }

    @Override
    public boolean isVisible() {
        return mVisible;
    }

    @Override
    public void hide() {
        mAnchorView.setSystemUiVisibility(mHideFlags);
    }

    @Override
    public void show() {
        mAnchorView.setSystemUiVisibility(mShowFlags);
    }

    /**
     * Tracks system UI visibility changes and reports them to the visibility listener.
     */
    public View.OnSystemUiVisibilityChangeListener mSystemUiVisibilityChangeListener
            = new View.OnSystemUiVisibilityChangeListener() {
        @Override
        public void onSystemUiVisibilityChange(int vis) {
            // Test against mTestFlags to see if the bar is visible.
            if ((vis & mTestFlags) != 0) {
                mOnVisibilityChangeListener.onVisibilityChange(false);
                mVisible = false;
            } else {
                // Show flags are applied again when the system brings the UI back, so the layout
                // flags stay on after the user reveals the bars.
                mAnchorView.setSystemUiVisibility(mShowFlags);
                mOnVisibilityChangeListener.onVisibilityChange(true);
                mVisible = true;
            }
        }
    };
}
