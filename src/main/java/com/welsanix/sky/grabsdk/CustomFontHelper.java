/*
 * Takes a font name from a view's XML attributes or from a caller, looks it up in FontCache and
 * applies it. When no font is loaded for that name, the view keeps its own typeface.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Gives styled views the partner's font named in their XML attribute app:font ("default", "bold",
 * "light", "medium"); the default font when none is named.
 */
public class CustomFontHelper {

    /**
     * Custom attributes written with the app: prefix resolve under this namespace.
     */
    public static final String APP_NAMESPACE = "http://schemas.android.com/apk/res-auto";

    public static void setCustomFont(TextView textView, Context context, AttributeSet attrs) {
        String font = attrs == null ? null : attrs.getAttributeValue(APP_NAMESPACE, "font");
        setCustomFont(textView, font);
    }

    public static void setCustomFont(TextView textView, String font) {
        Typeface typeface = FontCache.get(font == null ? "default" : font);
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
    }
}
