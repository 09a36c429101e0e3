/*
 * Draws a horizontally centred row of dots for a pager. Each setter stores its value and calls
 * invalidate, so onDraw repaints with the new count, index or colour.
 */
package com.welsanix.sky.grabsdk.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page, with the current page's dot in the selected colour.
 */
public class CursusCirclePageIndicator extends View {

    public int pageCount;
    public int currentPageIndex;
    public int selectedColor = Color.DKGRAY;
    public int unselectedColor = Color.LTGRAY;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CursusCirclePageIndicator(Context context) {
        super(context);
    }

    public CursusCirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        invalidate();
    }

    public void setCurrentPageIndex(int currentPageIndex) {
        this.currentPageIndex = currentPageIndex;
        invalidate();
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Zero or one page draws nothing, as does a negative count.
        if (pageCount <= 1) {
            return;
        }
        // The radius is 3dp and the centres are four radii apart. For example, width 300px at
        // density 2 with 5 pages gives radius 6 and spacing 24. The first centre is (300 - 96) / 2
        // = 102 and the last is 198, so the row is centred.
        float radius = 3 * getResources().getDisplayMetrics().density;
        float spacing = radius * 4;
        float start = (getWidth() - spacing * (pageCount - 1)) / 2f;
        for (int i = 0; i < pageCount; i++) {
            // An index outside 0 to pageCount - 1 leaves every dot in the unselected colour.
            paint.setColor(i == currentPageIndex ? selectedColor : unselectedColor);
            canvas.drawCircle(start + i * spacing, getHeight() / 2f, radius, paint);
        }
    }
}
