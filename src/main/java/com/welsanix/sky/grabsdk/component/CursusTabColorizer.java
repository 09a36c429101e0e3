/*
 * Colors sliding tabs and restyles the label of the selected tab. A tab's background comes from
 * the style's non-highlighted background when that value is nonzero, and otherwise from a
 * per-title color taken in turn from a resource array and cached in categoryColors.
 * tabSelectionChanged puts the previously selected label back to its non-highlighted color,
 * original typeface and background, then colors and bolds the new one. lastSelectedTextView and
 * originalTypeface carry that state from one selection to the next.
 */
package com.welsanix.sky.grabsdk.component;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.welsanix.sky.grabsdk.Grab;
import com.welsanix.sky.grabsdk.AppResources;
import com.welsanix.sky.grabsdk.SlidingTabLayout;

import java.util.HashMap;

public class CursusTabColorizer implements SlidingTabLayout.TabColorizer {
    public Context context;
    public Typeface originalTypeface;
    public TextView lastSelectedTextView;
    /**
     * Tab title ids indexed by tab position; getTabColor reads the entry at each position it is
     * asked about.
     */
    public String[] titleIds;
    /**
     * Cache of the color given to each title id, so a title keeps the same color on every call.
     */
    public HashMap<String,Integer> categoryColors = new HashMap<>();

    public CursusTabColorizer(Context context, String[] titleIds){
        this.titleIds = titleIds;
        this.context = context;
    }

    /**
     * Colors are handed out in the order titles are first requested: the index is the number of
     * titles already cached modulo the array length. With a 4-color array, the fifth distinct
     * title gets 4 % 4 = 0 and reuses the first color. An empty array makes the modulo throw
     * ArithmeticException.
     */
    public int getColorForCategory(String titleId){
        if (categoryColors.containsKey(titleId)) {
            return categoryColors.get(titleId);
        }else{
            int[] categoryColorArray = context.getResources().getIntArray(AppResources.array.item_category_colors);
            int index = categoryColors.size() % categoryColorArray.length;
            int color = categoryColorArray[index];
            categoryColors.put(titleId, color);
            return color;
        }
    }

    @Override
    public int getIndicatorColor(int position) {
        return context.getResources().getColor(AppResources.color.cursus_white);
    }

    @Override
    public int getTabColor(int position) {
        // A zero style value counts as unset and falls through to the per-title color. A nonzero
        // value wins for every position.
        if (Grab.getGrabStyles().getStoreMenuCategoryButtonBackgroundColorNonHighlighted() != 0) {
            return Grab.getGrabStyles().getStoreMenuCategoryButtonBackgroundColorNonHighlighted();
        }
        else {
            return getColorForCategory(titleIds[position]);
        }
    }

    @Override
    public void tabSelectionChanged(View changingView) {

        //Change color of the text
        TextView textView = (TextView) changingView.findViewById(AppResources.id.tab_name);
        // When a label was selected before, it is restored with the non-highlighted text color
        // (white when the style gives 0) and the typeface saved on the first selection.
        if (lastSelectedTextView != null) {
            int nonSelectedTextColor = Grab.getGrabStyles().getStoreMenuCategoryButtonTextColorNonHighlighted();
            if (nonSelectedTextColor == 0) {
                nonSelectedTextColor = context.getResources().getColor(AppResources.color.cursus_white);
            }
            lastSelectedTextView.setTextColor(nonSelectedTextColor);
            lastSelectedTextView.setTypeface(originalTypeface);
            // Without a style background the previous label keeps whatever background it already
            // had.
            if (Grab.getGrabStyles().getStoreMenuCategoryButtonBackgroundColorNonHighlighted() != 0) {
                lastSelectedTextView.setBackgroundColor(Grab.getGrabStyles().getStoreMenuCategoryButtonBackgroundColorNonHighlighted());
            }
        }else{
            // On the very first selection, the label's current typeface is saved so later
            // deselected labels can be restored to it.
            if (textView != null) {
            	originalTypeface = textView.getTypeface();
        	}
        }

        if (textView != null) {
            int selectedTextColor = Grab.getGrabStyles().getStoreMenuCategoryButtonTextColor();
            if (selectedTextColor == 0) {
                selectedTextColor = context.getResources().getColor(AppResources.color.cursus_white);
            }
            textView.setTextColor(selectedTextColor);
            // Bold is applied on top of the label's current typeface rather than replacing it.
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
            if (Grab.getGrabStyles().getStoreMenuCategoryButtonBackgroundColor() != 0) {
                textView.setBackgroundColor(Grab.getGrabStyles().getStoreMenuCategoryButtonBackgroundColor());
            }
            // The selection is only tracked when the view has a tab_name label; otherwise the
            // previous label stays highlighted.
            lastSelectedTextView = textView;
        }
    }
}
