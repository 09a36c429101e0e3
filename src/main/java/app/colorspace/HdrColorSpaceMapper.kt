package app.colorspace

import android.graphics.ColorSpace
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.colorspace.ColorSpace as ComposeColorSpace

/**
 * Maps HDR [ComposeColorSpace] instances to Android's HDR [ColorSpace] values.
 *
 * HDR color spaces are only available on API 34+. Returns null for non-HDR spaces.
 */
@RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
internal object HdrColorSpaceMapper {

  /**
   * Returns null for every space except the two checked here, so callers fall back to their own
   * mapping.
   */
  @JvmStatic
  fun ComposeColorSpace.toHdrColorSpace(): ColorSpace? = when {
    this == ColorSpaces.Bt2020Hlg -> ColorSpace.get(ColorSpace.Named.BT2020_HLG)
    this == ColorSpaces.Bt2020Pq -> ColorSpace.get(ColorSpace.Named.BT2020_PQ)
    else -> null
  }
}
