/*
 * Keys an image load by its model and its loader; model equality and hashing go through the
 * delegate, and the loader's hash is mixed in with 31.
 */
package app.imageloading

import coil.ImageLoader

internal class ImageModelKey(
  val model: Any?,
  val modelEqualityDelegate: ModelEqualityDelegate,
  val imageLoader: ImageLoader
) {

  override fun equals(other: Any?): Boolean =
    this === other ||
      other is ImageModelKey &&
      modelEqualityDelegate.areEqual(model, other.model) &&
      imageLoader == other.imageLoader

  override fun hashCode(): Int = 31 * modelEqualityDelegate.hashModel(model) + imageLoader.hashCode()
}
