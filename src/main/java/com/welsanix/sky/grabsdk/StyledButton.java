/*
 * Button that applies a custom typeface from its XML attributes through CustomFontHelper in both
 * attribute constructors; the context-only constructor applies no custom font, so buttons created
 * in code keep the default typeface.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class StyledButton extends AppCompatButton {
    public StyledButton(Context context) {
        super(context);
    }

    public StyledButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        CustomFontHelper.setCustomFont(this, context, attrs);
    }

    public StyledButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        CustomFontHelper.setCustomFont(this, context, attrs);
    }
}
