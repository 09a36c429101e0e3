/*
 * Maps every RangeLimit case to a background color resource and a foreground color resource using
 * two when expressions. Each when returns a value and has no else branch, so adding a RangeLimit
 * case stops compilation until both functions handle it.
 */
package app.waittime.ui2

import androidx.annotation.DrawableRes
import com.selnolin.R
import com.selnolin.waittime.model.RangeLimit

internal object RangeLimitMapper {
  @DrawableRes
  fun RangeLimit.backgroundRes(): Int {
    return when (this) {
      RangeLimit.Unknown -> R.color.gray100
      RangeLimit.Short -> R.color.green_light
      RangeLimit.Medium -> R.color.orange_light
      RangeLimit.Long -> R.color.red_light
    }
  }

  @DrawableRes
  fun RangeLimit.foregroundRes(): Int {
    return when (this) {
      RangeLimit.Unknown -> R.color.gray_700
      RangeLimit.Short -> R.color.moss600
      RangeLimit.Medium -> R.color.systemOrange
      RangeLimit.Long -> R.color.red
    }
  }
}
