/*
 * Extension functions, callable from Java as ViewTintBindings, that style views from a RangeLimit
 * or CheckpointType by looking up resource ids through the mapper objects and resolving them
 * against the view's context.
 */
@file:JvmName("ViewTintBindings")

package app.ui.binding

import android.view.View
import android.widget.TextView
import app.ui.helpers.getColorCompat
import app.ui.helpers.getColorStateListCompat
import app.ui.helpers.getStringFormat
import com.selnolin.generic.view.ChipItem
import app.waittime.ui2.RangeLimitMapper
import com.selnolin.waittime.model.RangeLimit
import com.selnolin.waittime.security.CheckpointTypeMapper
import com.selnolin.waittime.security.model.CheckpointType

fun View.setTintFromRangeLimit(size: RangeLimit?) {
    val colorRes = size?.let {
        with(RangeLimitMapper) { it.backgroundRes() }
    }
    // A null limit sets the tint list to null, which removes any tint.
    backgroundTintList = colorRes?.let {
        context.getColorStateListCompat(it)
    }
}

fun ChipItem.setChipTextFromCheckpoint(checkpointType: CheckpointType?) {
    // A null checkpoint type sets the chip text to null.
    text = checkpointType?.let {
        with(CheckpointTypeMapper) { it.getTitleRes() }
    }?.let {
        context.getStringFormat(it)
    }
}

fun TextView.setTextColorFromRangeLimit(size: RangeLimit?) {
    // A null limit leaves the current text colour unchanged.
    size?.let {
        setTextColor(context.getColorCompat(with(RangeLimitMapper) { it.foregroundRes() }))
    }
}
