/*
 * Holds the look of each snackbar kind as Android resource ids, with background and foreground
 * colors plus an optional icon. A caller picks one constant and reads its three ids to style the
 * snackbar.
 */
package com.selnolin.generic.compose.extensions

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.selnolin.R

/**
 * Every constant shown uses the same foreground color and a null icon, so only the background
 * tells them apart.
 */
enum class SnackBarStyle(@ColorRes val backgroundColorRes : Int,
                         @ColorRes val foregroundColorRes : Int,
                         @DrawableRes val iconRes : Int?) {

    /** The Snackbar shows neutral information. */
    Info(backgroundColorRes = R.color.mc_neutral_500,
         foregroundColorRes = R.color.design_default_color_on_primary,
         iconRes = null
         ),
    
    /** The Snackbar shows a success. */
    Success(backgroundColorRes = R.color.mc_success_500,
            foregroundColorRes = R.color.design_default_color_on_primary,
            iconRes = null
            ),
    
    /** The Snackbar shows a failure. */
    Failure(backgroundColorRes = R.color.mc_error_500,
            foregroundColorRes = R.color.design_default_color_on_primary,
            iconRes = null
            ),;
    
}
