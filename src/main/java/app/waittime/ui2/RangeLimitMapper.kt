package app.waittime.ui2

import androidx.annotation.DrawableRes
import com.selnolin.waittime.model.RangeLimit

internal object RangeLimitMapper {
  @DrawableRes
  fun RangeLimit.backgroundRes(): Int {
    // No else branch, so a new RangeLimit value must be mapped here before this compiles.
    return when (this) {
      RangeLimit.Unknown -> 2131099665
      RangeLimit.Short -> 2131099686
      RangeLimit.Medium -> 2131099653
      RangeLimit.Long -> 2131099657
    }
  }

  @DrawableRes
  fun RangeLimit.foregroundRes(): Int {
    return when (this) {
      RangeLimit.Unknown -> 2131099658
      RangeLimit.Short -> 2131099685
      RangeLimit.Medium -> 2131099652
      RangeLimit.Long -> 2131099656
    }
  }
}
