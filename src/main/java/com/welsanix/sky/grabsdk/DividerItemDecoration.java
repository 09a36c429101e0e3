/*
 * Draws the theme's list divider drawable between RecyclerView items and reserves room for it. The
 * constructor reads the android listDivider attribute, and getItemOffsets adds the divider's
 * intrinsic size after each item. onDraw then paints into that space, below each child for a
 * vertical list or to its right for a horizontal one.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * A single attribute looked up in the context's theme, so index 0 of the styled array is this
     * attribute.
     */
    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    public static final int HORIZONTAL_LIST = 0;
    public static final int VERTICAL_LIST = 1;
    public Drawable mDivider;
    public int mOrientation;

    public DividerItemDecoration(Context context, int orientation){

        TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        // The TypedArray must be recycled once the drawable has been read.
        a.recycle();
        setOrientation(orientation);
    }

    public void setOrientation(int orientation){
        // Only the two list constants are accepted; any other value throws.
        if(orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST){
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent){
        if(mOrientation == VERTICAL_LIST) drawVertical(c, parent);
        else drawHorizontal(c, parent);
    }

    public void drawHorizontal(Canvas c, RecyclerView parent){
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for(int i = 0; i < childCount; i++){
            View child = parent.getChildAt(i);
            ViewGroup.MarginLayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent){
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for(int i = 0; i < childCount; i++){
            View child = parent.getChildAt(i);
            ViewGroup.MarginLayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each divider starts just past the child's bottom margin, e.g. a child ending at 100
            // with an 8 pixel margin and a 2 pixel divider gets bounds 108 to 110, across the
            // parent's padded width.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent){
        if(mOrientation == VERTICAL_LIST){
            // This offset is the space onDraw fills; without it the divider would be painted over
            // the next item.
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        }
        else{
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }

}
