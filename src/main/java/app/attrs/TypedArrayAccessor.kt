/*
 * Defines one abstract getter per value kind, each keyed by attribute index, plus recycle to end
 * use of the accessor. Subclasses read values from a concrete source. Before reading, they can
 * call containsResourceId to spot attributes that point at one of the placeholder null resources,
 * and report those as absent.
 */
package app.attrs

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import app.font.Font
import app.nullres.NullAnim
import app.nullres.NullColor
import app.nullres.NullDimen
import app.nullres.NullDrawable
import app.nullres.NullInteger
import app.nullres.NullString

/**
 * Abstraction over typed array attribute retrieval.
 *
 * Allows consumers to retrieve typed attributes without depending
 * on the platform's android.content.res.TypedArray.
 */
abstract class TypedArrayAccessor {
  abstract fun getBoolean(index: Int): Boolean

  abstract fun getColor(index: Int): Int

  abstract fun getColorStateList(index: Int): ColorStateList?

  abstract fun getDimensionPixelSize(index: Int): Int

  abstract fun getDrawable(index: Int): Drawable?

  abstract fun getFloat(index: Int): Float

  abstract fun getFont(index: Int): Font?

  abstract fun getInt(index: Int): Int

  abstract fun getLayoutDimension(index: Int): Int

  abstract fun getResourceId(index: Int): Int

  abstract fun getString(index: Int): String?

  abstract fun getText(index: Int): CharSequence?

  abstract fun getTypeface(index: Int): Typeface?

  abstract fun hasValue(index: Int): Boolean

  abstract fun recycle()

  /**
   * Is a plain membership test against the fixed set in the companion. It is protected, so only
   * subclasses can use it; TypedArrayAttributes passes it each attribute's raw resource id.
   */
  protected fun containsResourceId(res: Int): Boolean = res in knownResourceIds

  companion object {
    // Resource ids that mark an attribute as explicitly having no value.
    private val knownResourceIds = setOf(
      NullAnim.id,
      NullColor.id,
      NullDimen.id,
      NullDrawable.id,
      NullInteger.id,
      NullString.id,
    )
  }
}
