@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.colorspace

import android.graphics.ColorSpace
import android.os.Build
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.colorspace.Rgb
import java.util.function.DoubleUnaryOperator
import androidx.compose.ui.graphics.colorspace.ColorSpace as ComposeColorSpace

/**
 * Maps Compose [ComposeColorSpace] instances to Android's platform [ColorSpace].
 *
 * Named spaces use static constants; other spaces first try
 * [HdrColorSpaceMapper] on API 34+, then [Rgb] spaces are built from their
 * transfer parameters or transfer functions, and anything else falls back to sRGB.
 */
internal object ComposeColorSpaceMapper {

  /**
   * Convert this Compose [ComposeColorSpace] to the corresponding Android [ColorSpace].
   *
   * Uses named constants when the color space is a known predefined space,
   * or constructs a platform [ColorSpace.Rgb] from an [Rgb]'s parameters for custom spaces.
   */
  @JvmStatic
  fun ComposeColorSpace.toAndroidColorSpace(): ColorSpace = when {
    // Each predefined space returns the platform's shared instance from ColorSpace.get, so these
    // branches never build a new ColorSpace.
    this == ColorSpaces.Srgb -> ColorSpace.get(ColorSpace.Named.SRGB)
    this == ColorSpaces.Aces -> ColorSpace.get(ColorSpace.Named.ACES)
    this == ColorSpaces.Acescg -> ColorSpace.get(ColorSpace.Named.ACESCG)
    this == ColorSpaces.AdobeRgb -> ColorSpace.get(ColorSpace.Named.ADOBE_RGB)
    this == ColorSpaces.Bt2020 -> ColorSpace.get(ColorSpace.Named.BT2020)
    this == ColorSpaces.Bt709 -> ColorSpace.get(ColorSpace.Named.BT709)
    this == ColorSpaces.CieLab -> ColorSpace.get(ColorSpace.Named.CIE_LAB)
    this == ColorSpaces.CieXyz -> ColorSpace.get(ColorSpace.Named.CIE_XYZ)
    this == ColorSpaces.DciP3 -> ColorSpace.get(ColorSpace.Named.DCI_P3)
    this == ColorSpaces.DisplayP3 -> ColorSpace.get(ColorSpace.Named.DISPLAY_P3)
    this == ColorSpaces.ExtendedSrgb -> ColorSpace.get(ColorSpace.Named.EXTENDED_SRGB)
    this == ColorSpaces.LinearExtendedSrgb -> ColorSpace.get(ColorSpace.Named.LINEAR_EXTENDED_SRGB)
    this == ColorSpaces.LinearSrgb -> ColorSpace.get(ColorSpace.Named.LINEAR_SRGB)
    this == ColorSpaces.Ntsc1953 -> ColorSpace.get(ColorSpace.Named.NTSC_1953)
    this == ColorSpaces.ProPhotoRgb -> ColorSpace.get(ColorSpace.Named.PRO_PHOTO_RGB)
    this == ColorSpaces.SmpteC -> ColorSpace.get(ColorSpace.Named.SMPTE_C)
    else -> {
      // HdrColorSpaceMapper needs API 34, so on older devices it is skipped and HDR spaces fall
      // through to the Rgb or sRGB branches below.
      val hdrColorSpace = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        with(HdrColorSpaceMapper) { toHdrColorSpace() }
      } else {
        null
      }
      when {
        hdrColorSpace != null -> hdrColorSpace
        // Any non-Rgb space not matched above ends up as sRGB in the else branch.
        this is Rgb -> {
          val rgb = this
          val transform = rgb.whitePoint.toXyz()
          val transferParams = rgb.transferParameters
          // When present, these seven values go straight into the platform's parametric
          // constructor in order a through f, then gamma.
          if (transferParams != null) {
            ColorSpace.Rgb(
              name,
              rgb.getPrimaries(),
              transform,
              ColorSpace.Rgb.TransferParameters(
                transferParams.a,
                transferParams.b,
                transferParams.c,
                transferParams.d,
                transferParams.e,
                transferParams.f,
                transferParams.gamma,
              ),
            )
          } else {
            // The platform constructor takes the first operator as the opto-electronic function
            // and the second as its inverse; the last two arguments fill its min and max range.
            val transferFunction = rgb.oetf
            val inverseTransferFunction = rgb.eotf
            ColorSpace.Rgb(
              name,
              rgb.getPrimaries(),
              transform,
              DoubleUnaryOperator { value -> invokeTransferFunction(transferFunction, value) },
              DoubleUnaryOperator { value ->
                invokeInverseTransferFunction(inverseTransferFunction, value)
              },
              rgb.getMinValue(0),
              rgb.getMaxValue(0),
            )
          }
        }
        else -> ColorSpace.get(ColorSpace.Named.SRGB)
      }
    }
  }

  /**
   * Forwards to the captured function unchanged; the platform calls it for every value it
   * converts.
   */
  private fun invokeTransferFunction(transferFunction: (Double) -> Double, value: Double): Double =
    transferFunction(value)

  private fun invokeInverseTransferFunction(inverseTransferFunction: (Double) -> Double, value: Double): Double =
    inverseTransferFunction(value)
}
