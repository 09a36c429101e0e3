/*
 * Reads view attributes from a platform TypedArray and treats a reference to a placeholder null
 * resource as unset. The nullable getters and getResourceId first check the raw resource id
 * through isResourceReference, then return null or 0 for placeholders. The other primitive getters
 * read straight through with fixed defaults of false or -1. getFont relies on getResourceId and so
 * inherits its check.
 */
package app.attrs

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import app.font.Font
import app.font.ResourceFont
import app.typeface.TypefaceLoader

class TypedArrayAttributes(
  private val context: Context,
  private val typedArray: TypedArray,
) : TypedArrayAccessor() {

  /**
   * Defaults to 0 when the attribute holds no resource reference.
   */
  private fun isResourceReference(index: Int): Boolean = containsResourceId(typedArray.getResourceId(index, 0))

  override fun getBoolean(index: Int): Boolean = typedArray.getBoolean(index, false)

  /**
   * The default of -1 is also the packed value of opaque white (0xFFFFFFFF), so a missing color
   * looks like white unless hasValue is checked.
   */
  override fun getColor(index: Int): Int = typedArray.getColor(index, -1)

  override fun getColorStateList(index: Int): ColorStateList? = when {
    isResourceReference(index) -> null
    else -> typedArray.getColorStateList(index)
  }

  override fun getDimensionPixelSize(index: Int): Int = typedArray.getDimensionPixelSize(index, -1)

  override fun getDrawable(index: Int): Drawable? = when {
    isResourceReference(index) -> null
    else -> typedArray.getDrawable(index)
  }

  override fun getFloat(index: Int): Float = typedArray.getFloat(index, -1f)

  /**
   * Always returns a ResourceFont, even when getResourceId gives 0 for a missing or placeholder
   * attribute.
   */
  override fun getFont(index: Int): Font? = ResourceFont(getResourceId(index))

  override fun getInt(index: Int): Int = typedArray.getInt(index, -1)

  override fun getLayoutDimension(index: Int): Int = typedArray.getLayoutDimension(index, -1)

  override fun getResourceId(index: Int): Int = when {
    isResourceReference(index) -> 0
    else -> typedArray.getResourceId(index, 0)
  }

  override fun getString(index: Int): String? = when {
    isResourceReference(index) -> null
    else -> typedArray.getString(index)
  }

  override fun getText(index: Int): CharSequence? = when {
    isResourceReference(index) -> null
    else -> typedArray.getText(index)
  }

  override fun getTypeface(index: Int): Typeface? = when {
    isResourceReference(index) -> null
    else -> {
      val resId = typedArray.getResourceId(index, 0)
      // A font resource reference is loaded by id. Otherwise the attribute's string, such as a
      // family name, goes to Typeface.create with style 0, the normal style.
      if (resId != 0) TypefaceLoader.load(context, resId) else Typeface.create(typedArray.getString(index), 0)
    }
  }

  override fun hasValue(index: Int): Boolean = typedArray.hasValue(index)

  override fun recycle() = typedArray.recycle()
}
