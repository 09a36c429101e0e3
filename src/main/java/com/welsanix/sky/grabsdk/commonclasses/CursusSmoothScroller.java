/*
 * Replaces LinearLayoutManager's smooth scroll with a LinearSmoothScroller whose snap preference
 * is the start on both axes. A requested row therefore ends aligned with the list's leading edge,
 * not merely scrolled into view at whichever edge is nearest.
 */
package com.welsanix.sky.grabsdk.commonclasses;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager whose smooth scroll brings the target row to the start of the list.
 */
public class CursusSmoothScroller extends LinearLayoutManager {

    public CursusSmoothScroller(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }

            @Override
            protected int getHorizontalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        // A new scroller is made for each call. startSmoothScroll stops any smooth scroll already
        // running before it starts this one.
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
