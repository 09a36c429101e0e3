/*
 * Holds one static map from font name to Typeface; either loadCache variant fills it and get reads
 * it by name. Each load sets all three slots, so a later call with a null path or a zero id
 * removes that slot rather than keeping the earlier font.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import java.util.HashMap;

/**
 * The partner's fonts, by name: "default" (also "medium"), "bold" and "light". Empty until the
 * partner loads fonts; then styled views and titles use them.
 */
public class FontCache {

    public static final HashMap<String, Typeface> fontCache = new HashMap<>();

    /** Loads the fonts from asset files. */
    public static void loadCache(String defaultPath, String boldPath, String lightPath, Context context) {
        put("default", defaultPath == null ? null : Typeface.createFromAsset(context.getAssets(), defaultPath));
        put("bold", boldPath == null ? null : Typeface.createFromAsset(context.getAssets(), boldPath));
        put("light", lightPath == null ? null : Typeface.createFromAsset(context.getAssets(), lightPath));
    }

    /** Loads the fonts from font resources. */
    public static void loadCache(int defaultRes, int boldRes, int lightRes, Context context) {
        // Zero is never a valid resource id, so it marks a slot that has no font.
        put("default", defaultRes == 0 ? null : ResourcesCompat.getFont(context, defaultRes));
        put("bold", boldRes == 0 ? null : ResourcesCompat.getFont(context, boldRes));
        put("light", lightRes == 0 ? null : ResourcesCompat.getFont(context, lightRes));
    }

    private static void put(String name, Typeface typeface) {
        if (typeface != null) {
            fontCache.put(name, typeface);
        } else {
            fontCache.remove(name);
        }
    }

    /** The font of that name, or null when the partner set none. */
    public static Typeface get(String name) {
        if (name == null) {
            return null;
        }
        // Names match without regard to case: "Medium" and "regular" both read the default slot,
        // "BOLD" reads "bold", and an unknown name returns null.
        String key = name.equalsIgnoreCase("medium") || name.equalsIgnoreCase("regular") ? "default" : name.toLowerCase();
        return fontCache.get(key);
    }
}
