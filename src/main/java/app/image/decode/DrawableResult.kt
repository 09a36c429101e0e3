/*
 * Pairs a decoded drawable with a flag saying whether it was sampled, and compares results by the
 * values of both fields.
 */
package app.image.decode

import android.graphics.drawable.Drawable

internal class DrawableResult(
    val drawable: Drawable,
    val sampled: Boolean
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is DrawableResult &&
            drawable == other.drawable &&
            sampled == other.sampled
    }

    /**
     * Mixes the two field hashes with multiplier 31, so results that are equal under equals share
     * a hash.
     */
    override fun hashCode(): Int {
        return drawable.hashCode() * 31 + sampled.hashCode()
    }
}
