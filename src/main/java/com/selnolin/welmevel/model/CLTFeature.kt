package com.selnolin.welmevel.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import java.io.Serializable

/**
 * Serializable so QuariNixParcel can write it with writeSerializable; it holds resource
 * ids only.
 */
class CLTFeature(
    @DrawableRes val iconRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int
) : Serializable
