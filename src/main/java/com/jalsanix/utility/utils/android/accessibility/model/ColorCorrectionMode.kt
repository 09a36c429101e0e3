/*
 * Lists color correction modes, plus Disabled and Unknown.
 */
package com.jalsanix.utility.utils.android.accessibility.model

enum class ColorCorrectionMode {
    Disabled,
    Monochromacy,
    Protanomaly,
    CorrectDeuteranomaly,
    Tritanomaly,
    Unknown,
}
