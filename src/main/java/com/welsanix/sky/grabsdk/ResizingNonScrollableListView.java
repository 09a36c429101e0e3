/*
 * ListView that measures to the full height of all its rows.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView as tall as all its rows, for use inside a scrolling parent.
 */
public class ResizingNonScrollableListView extends ListView {

    public ResizingNonScrollableListView(Context context) {
        super(context);
    }

    public ResizingNonScrollableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge limit lets ListView measure every row and take their total height.
        // The shift keeps the value within a MeasureSpec's size bits, whose top two bits hold the
        // mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
