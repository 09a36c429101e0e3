/*
 * Exposes Coil's internal image-loader composition local; the suppression permits reaching that
 * internal type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.imageloading

import coil.compose.ImageLoaderProvidableCompositionLocal

val LocalImageLoader = ImageLoaderProvidableCompositionLocal()
