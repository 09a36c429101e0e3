/*
 * Holds one theme text style and maps its weight string to an Android typeface.
 */
package com.dorvomex.sdk.llprivate

import android.graphics.Typeface

/**
 * A text style of the UI theme: size in sp and weight ("normal", "bold", "medium", "light").
 */
data class LLUIFont(val fontSize: Float, val fontWeight: String) {

    /**
     * Created anew on each read; any weight not matched, casing included, gives normal sans-serif.
     */
    val typeface: Typeface
        get() = when (fontWeight) {
            LL_FONT_WEIGHT_BOLD -> Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
            "medium" -> Typeface.create("sans-serif-medium", Typeface.NORMAL)
            "light" -> Typeface.create("sans-serif-light", Typeface.NORMAL)
            else -> Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL)
        }
}
