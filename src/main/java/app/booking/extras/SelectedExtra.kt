/*
 * Models one extra the user picked, either a whole category with an optional subcategory or a
 * specific extra with an optional variant. Because the class is sealed, a when over the two cases
 * can be exhaustive, as the pricing sum relies on. Both cases carry their category and override
 * equals and hashCode to compare by value over all their fields, so they behave as set members or
 * map keys.
 */
package app.booking.extras

import com.selnolin.parking.booking.extra.model.ParkingExtra
import com.selnolin.parking.booking.extra.model.ParkingExtraVariant
import com.selnolin.parking.booking.extra.model.ParkingExtrasCategory
import com.selnolin.parking.booking.extra.model.ParkingExtrasSubcategory

sealed class SelectedExtra {

  abstract val category: ParkingExtrasCategory

  class CategorySelection(
    override val category: ParkingExtrasCategory,
    val subcategory: ParkingExtrasSubcategory?
  ) : SelectedExtra() {

    override fun toString(): String {
      return "Subcategory(category=$category, subcategory=$subcategory)"
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // A CategorySelection never equals an ExtraSelection, even when both have the same category
      // and subcategory.
      if (other !is CategorySelection) return false

      if (category != other.category) return false
      if (subcategory != other.subcategory) return false

      return true
    }

    override fun hashCode(): Int {
      var result = category.hashCode()
      // Kotlin's hashCode on a null subcategory yields 0, so a selection without a subcategory
      // hashes by its category alone.
      result = 31 * result + subcategory.hashCode()
      return result
    }
  }

  class ExtraSelection(
    override val category: ParkingExtrasCategory,
    val subcategory: ParkingExtrasSubcategory,
    val extra: ParkingExtra,
    val variant: ParkingExtraVariant?
  ) : SelectedExtra() {

    override fun toString(): String {
      return "Variant(category=$category, subcategory=$subcategory, extra=$extra, variant=$variant)"
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ExtraSelection) return false

      if (category != other.category) return false
      if (subcategory != other.subcategory) return false
      if (extra != other.extra) return false
      if (variant != other.variant) return false

      return true
    }

    override fun hashCode(): Int {
      var result = category.hashCode()
      result = 31 * result + subcategory.hashCode()
      result = 31 * result + extra.hashCode()
      result = 31 * result + (variant?.hashCode() ?: 0)
      return result
    }
  }
}
