/*
 * Supplies a ModelEqualityDelegate that compares Coil ImageRequest values by a fixed list of their
 * properties and hashes them from the same list. Any other model falls back to its own equals and
 * hashCode. Because both methods read matching fields, two requests that compare equal also hash
 * alike, which keys such as ImageModelKey rely on.
 */
package app.imageloading

import coil.request.ImageRequest

object ImageRequestEquality {

  val delegate: ModelEqualityDelegate = object : ModelEqualityDelegate {

    override fun areEqual(self: Any?, other: Any?): Boolean {
      // Identity short-cuts the field checks and also makes two nulls equal.
      if (self === other) return true
      // The field-by-field path runs only when both sides are requests; a request against a
      // non-request, or two non-requests, uses plain equals.
      return if (self is ImageRequest && other is ImageRequest) {
        with(self) {
          // Each property is compared with ==, so collections such as transformations, headers and
          // parameters compare by their own equals.
          context == other.context &&
            data == other.data &&
            memoryCacheKey == other.memoryCacheKey &&
            placeholderMemoryCacheKey == other.placeholderMemoryCacheKey &&
            diskCacheKey == other.diskCacheKey &&
            bitmapConfig == other.bitmapConfig &&
            colorSpace == other.colorSpace &&
            transformations == other.transformations &&
            headers == other.headers &&
            allowConversionToBitmap == other.allowConversionToBitmap &&
            allowRgb565 == other.allowRgb565 &&
            allowHardware == other.allowHardware &&
            premultipliedAlpha == other.premultipliedAlpha &&
            memoryCachePolicy == other.memoryCachePolicy &&
            diskCachePolicy == other.diskCachePolicy &&
            networkCachePolicy == other.networkCachePolicy &&
            sizeResolver == other.sizeResolver &&
            scale == other.scale &&
            precision == other.precision &&
            parameters == other.parameters
        }
      } else self == other
    }

    // Combines the same properties as areEqual with the 31-multiplier scheme, so equal requests
    // get equal hashes.
    override fun hashModel(self: Any?): Int {
     // A non-request model uses its own hashCode, and a null model hashes to 0 through Kotlin's
     // nullable hashCode.
     return if (self is ImageRequest) {
       with(self) {
         var result = context.hashCode()
         result = 31 * result + data.hashCode()
         // Nullable keys contribute 0 when absent.
         result = 31 * result + (memoryCacheKey?.hashCode() ?: 0)
         result = 31 * result + (placeholderMemoryCacheKey?.hashCode() ?: 0)
         result = 31 * result + (diskCacheKey?.hashCode() ?: 0)
         result = 31 * result + bitmapConfig.hashCode()
         result = 31 * result + (colorSpace?.hashCode() ?: 0)
         result = 31 * result + transformations.hashCode()
         result = 31 * result + headers.hashCode()
         result = 31 * result + allowConversionToBitmap.hashCode()
         result = 31 * result + allowRgb565.hashCode()
         result = 31 * result + allowHardware.hashCode()
         result = 31 * result + premultipliedAlpha.hashCode()
         result = 31 * result + memoryCachePolicy.hashCode()
         result = 31 * result + diskCachePolicy.hashCode()
         result = 31 * result + networkCachePolicy.hashCode()
         result = 31 * result + sizeResolver.hashCode()
         result = 31 * result + scale.hashCode()
         result = 31 * result + precision.hashCode()
         result = 31 * result + parameters.hashCode()
         result
       }
     } else self.hashCode()
    }
  }
}
