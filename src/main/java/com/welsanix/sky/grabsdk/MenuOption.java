/*
 * Image view that shows a checked or gray radio drawable for one size, tinted with the style color
 * when selected.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The radio mark of one size row: filled when its size is the selected one.
 */
public class MenuOption extends AppCompatImageView {

    public MenuOption(Context context) {
        super(context);
    }

    public MenuOption(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOption(InventoryItemSub option) {
        setImageResource(option.isSelected() ? AppResources.drawable.radio_button_checked : AppResources.drawable.radio_button_gray);
        // A style color of 0 counts as unset, so the drawable keeps its own color. In every other
        // case the filter is cleared, so a tint from an earlier selected state does not linger.
        if (option.isSelected() && Grab.getGrabStyles() != null && Grab.getGrabStyles().getMenuOptionSelectionColor() != 0) {
            setColorFilter(Grab.getGrabStyles().getMenuOptionSelectionColor());
        } else {
            clearColorFilter();
        }
    }
}
