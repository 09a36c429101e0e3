/*
 * Text view that applies a custom typeface through CustomFontHelper: the two attribute
 * constructors read it from the XML attributes, and the constructor taking a font string passes
 * that string straight to the helper for views built in code. The context-only constructor applies
 * no custom font at all.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class StyledTextView extends AppCompatTextView {

    public StyledTextView(Context context) {
        super(context);
    }

    public StyledTextView(Context context, String font) {
        super(context);

        CustomFontHelper.setCustomFont(this, font);
    }

    public StyledTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        CustomFontHelper.setCustomFont(this, context, attrs);
    }

    public StyledTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        CustomFontHelper.setCustomFont(this, context, attrs);
    }
}
