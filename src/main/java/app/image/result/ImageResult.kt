/*
 * Sealed base, so matches over image results can be exhaustive.
 */
package app.image.result

sealed class ImageResult
