/*
 * Turns touches on a RecyclerView into item click and long-click callbacks carrying the touched
 * child and its adapter position. onInterceptTouchEvent feeds events to a gesture detector and
 * reports a click when the detector confirms a single tap up. Long presses come from the
 * detector's own callback. Interception always returns false, so the list keeps scrolling and
 * children still receive their touches.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {



    public static interface OnItemClickListener {
        public void onItemClick(View view, int position);
        public void onItemLongClick(View view, int position);
    }

    public OnItemClickListener mListener;
    public GestureDetector mGestureDetector;

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {
        mListener = listener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            // Returning true makes the detector report the up event that completes a tap, which is
            // the signal onInterceptTouchEvent waits for.
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // taps are reported from onInterceptTouchEvent
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Hit-tests at the press position, so the long-clicked item is the one under the
                // finger.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && mListener != null) {
                    mListener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        // The child found here can still report RecyclerView.NO_POSITION (-1) while its adapter
        // position is pending.
        View childView = view.findChildViewUnder(e.getX(), e.getY());

        // Short-circuit order means the detector only sees events over a child while a listener is
        // set, so a gesture that starts over empty space is not tracked.
        if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
            mListener.onItemClick(childView, view.getChildAdapterPosition(childView));
        }

        return false;
    }

    /**
     * Never called, since onInterceptTouchEvent never claims the gesture.
     */
    @Override public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) { }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
