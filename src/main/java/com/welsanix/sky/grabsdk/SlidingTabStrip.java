/*
 * Stores the pager position and fraction passed to onViewPagerPageChanged. On each draw it paints
 * a bar along the bottom edge under the selected child, slid toward the next child by that
 * fraction. The bar colour comes from the custom colorizer when one is set, otherwise from the
 * built-in SimpleTabColorizer. Setting indicator colours drops the custom colorizer, and every
 * setter invalidates so the bar redraws at once.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The row of tab views inside a SlidingTabLayout; draws the selected tab's indicator line under
 * it, following the pager's scroll offset.
 */
public class SlidingTabStrip extends LinearLayout {

    private static final int SELECTED_INDICATOR_THICKNESS_DIPS = 3;
    private static final int DEFAULT_SELECTED_INDICATOR_COLOR = 0xFF33B5E5;

    public final Paint mSelectedIndicatorPaint = new Paint();
    public final int mSelectedIndicatorThickness;
    public int mSelectedPosition;
    public float mSelectionOffset;
    public SlidingTabLayout.TabColorizer mCustomTabColorizer;
    public final SimpleTabColorizer mDefaultTabColorizer = new SimpleTabColorizer();

    /** Indicator colours cycled over the tabs; tab colours are transparent. */
    public static class SimpleTabColorizer implements SlidingTabLayout.TabColorizer {
        public int[] mIndicatorColors = {DEFAULT_SELECTED_INDICATOR_COLOR};

        @Override
        public int getIndicatorColor(int position) {
            // The modulo cycles the colours over the tabs: with three colours, tab 4 gets colour
            // 1.
            return mIndicatorColors[position % mIndicatorColors.length];
        }

        @Override
        public int getTabColor(int position) {
            return Color.TRANSPARENT;
        }

        @Override
        public void tabSelectionChanged(View v) {
        }

        void setIndicatorColors(int... colors) {
            mIndicatorColors = colors;
        }
    }

    public SlidingTabStrip(Context context) {
        super(context);
        // LinearLayout skips onDraw by default; without this call the indicator is never painted.
        setWillNotDraw(false);
        // Converts 3 dp to pixels once; at density 2.0 the bar is 6 px high, and fractions are
        // truncated.
        mSelectedIndicatorThickness = (int) (SELECTED_INDICATOR_THICKNESS_DIPS * getResources().getDisplayMetrics().density);
    }

    public void setCustomTabColorizer(SlidingTabLayout.TabColorizer customTabColorizer) {
        mCustomTabColorizer = customTabColorizer;
        invalidate();
    }

    public SlidingTabLayout.TabColorizer getCustomTabColorizer() {
        return mCustomTabColorizer;
    }

    public SlidingTabLayout.TabColorizer getDefaultTabColorizer() {
        return mDefaultTabColorizer;
    }

    public void setSelectedIndicatorColors(int... colors) {
        // Clearing the custom colorizer makes onDraw fall back to the default one, which now holds
        // these colours.
        mCustomTabColorizer = null;
        mDefaultTabColorizer.setIndicatorColors(colors);
        invalidate();
    }

    public void onViewPagerPageChanged(int position, float positionOffset) {
        // position is the page at the left edge, and positionOffset is how far it has scrolled
        // toward the next page, from 0 to 1.
        mSelectedPosition = position;
        mSelectionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight();
        int childCount = getChildCount();
        SlidingTabLayout.TabColorizer colorizer = mCustomTabColorizer != null ? mCustomTabColorizer : mDefaultTabColorizer;
        // Draws nothing when there are no tabs or the position is past the last child.
        if (childCount > 0 && mSelectedPosition < childCount) {
            View selectedTitle = getChildAt(mSelectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = colorizer.getIndicatorColor(mSelectedPosition);
            // The last tab has no next child, so no blending is done there.
            if (mSelectionOffset > 0f && mSelectedPosition < childCount - 1) {
                View nextTitle = getChildAt(mSelectedPosition + 1);
                // Linear interpolation between the two tabs: with offset 0.25, this left at 0 and
                // the next left at 100, the bar starts at 25.
                left = (int) (mSelectionOffset * nextTitle.getLeft() + (1.0f - mSelectionOffset) * left);
                right = (int) (mSelectionOffset * nextTitle.getRight() + (1.0f - mSelectionOffset) * right);
            }
            mSelectedIndicatorPaint.setColor(color);
            // The bar spans the bottom mSelectedIndicatorThickness pixels of the strip.
            canvas.drawRect(left, height - mSelectedIndicatorThickness, right, height, mSelectedIndicatorPaint);
        }
    }
}
