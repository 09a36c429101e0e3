/*
 * RecyclerView decoration that reserves space between rows and paints full-width dividers under
 * rows according to their view type: type 2 rows get mDivider, type 1 rows get mHeaderDivider.
 * getItemOffsets sizes each gap from a divider's intrinsic height, and onDraw paints that divider
 * starting at the child's bottom edge, between the parent's left and right padding.
 */
package com.welsanix.sky.grabsdk;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CursusDividerItemDecoration extends RecyclerView.ItemDecoration {

    public Drawable mDivider, mHeaderDivider;

    /**
     * @param d  divider drawn below rows of view type 2
     * @param d2 divider drawn below rows of view type 1
     */
    public CursusDividerItemDecoration(Drawable d, Drawable d2) {

        mDivider = d;
        mHeaderDivider = d2;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Horizontal bounds shared by every divider, inset by the parent's padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.ViewHolder vh = parent.getChildViewHolder(child);
            if (vh.getItemViewType() == 2) {

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                        child.getLayoutParams();

                // Each divider begins at the child's bottom edge and is as tall as its drawable's
                // intrinsic height.
                int top = child.getBottom();
                int bottom = top + mDivider.getIntrinsicHeight();

                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            } else if (vh.getItemViewType() == 1) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                        child.getLayoutParams();

                int top = child.getBottom();
                int bottom = top + mHeaderDivider.getIntrinsicHeight();

                mHeaderDivider.setBounds(left, top, right, bottom);
                mHeaderDivider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Position 0 gets no offset, and neither does a view with no adapter position (-1).
        int position = parent.getChildAdapterPosition(view);

        if (position > 0) {

            RecyclerView.ViewHolder vh = parent.getChildViewHolder(view);

            // The row above is found by index among the currently attached children; for the first
            // attached child the index is -1, getChildAt returns null and no offset is set.
            int siblingViewPosition = parent.indexOfChild(view) - 1;

            if (parent.getChildAt(siblingViewPosition) != null) {
                RecyclerView.ViewHolder above = parent.getChildViewHolder(parent.getChildAt(siblingViewPosition));

                // A type 2 row right below a header gets the header divider's height as its top
                // gap, e.g. a 4 px header divider leaves 4 px above the first row; other type 2
                // rows use mDivider's height.
                if (above.getItemViewType() == 1 && vh.getItemViewType() == 2) {
                    outRect.top = mHeaderDivider.getIntrinsicHeight();
                } else if (vh.getItemViewType() == 2) {
                    outRect.top = mDivider.getIntrinsicHeight();

                    // The adapter position is compared with the attached child count: with 6
                    // children attached, only position 5 also gets a bottom gap.
                    if (position == parent.getChildCount() - 1) {
                        outRect.bottom = mDivider.getIntrinsicHeight();
                    }
                }
            }
        }
    }
}
