package dimens

import android.content.res.Resources

/** The height of the app bar (the material action bar's default height), in pixels. */
fun Resources.actionBarHeight(): Int =
    getDimensionPixelSize(androidx.appcompat.R.dimen.abc_action_bar_default_height_material)
