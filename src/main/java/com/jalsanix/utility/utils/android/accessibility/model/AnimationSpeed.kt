/*
 * Classifies an animation scale factor into a speed category.
 */
package com.jalsanix.utility.utils.android.accessibility.model

enum class AnimationSpeed {
    Disabled,
    SlowedDown,
    Normal,
    SpedUp,
    ;

    companion object {
        /**
         * A negative scale or 0 gives Disabled, 0.5 gives SpedUp and 2 gives SlowedDown; exactly
         * 1, and also NaN because every comparison fails, falls through to Normal.
         */
        fun fromScale(scale: Float): AnimationSpeed = when {
            scale <= 0f -> Disabled
            scale > 0f && scale < 1f -> SpedUp
            scale > 1f -> SlowedDown
            else -> Normal
        }
    }
}
