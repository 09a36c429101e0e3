/*
 * Edit text that applies a custom typeface from its XML attributes through CustomFontHelper in
 * both attribute constructors; the context-only constructor skips it, so fields created in code
 * without attributes keep the default typeface.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class StyledEditText extends AppCompatEditText {
    public StyledEditText(Context context) {
        super(context);
    }

    public StyledEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        CustomFontHelper.setCustomFont(this, context, attrs);
    }

    public StyledEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        CustomFontHelper.setCustomFont(this, context, attrs);
    }
}
