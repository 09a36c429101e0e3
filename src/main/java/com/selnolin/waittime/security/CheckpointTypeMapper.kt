/*
 * Maps checkpoint types to title string resources for callers to resolve; GENERAL yields null, so
 * callers must handle a missing title.
 */
package com.selnolin.waittime.security

import androidx.annotation.StringRes
import com.selnolin.R
import com.selnolin.waittime.security.model.CheckpointType

internal object CheckpointTypeMapper {

    @StringRes
    fun CheckpointType.getTitleRes(): Int? = when (this) {
        CheckpointType.PRE_CHECK -> R.string.pre_checks_title
        CheckpointType.PRIORITY -> R.string.priority_title
        CheckpointType.GENERAL -> null
        CheckpointType.ALL -> R.string.all
    }
}
