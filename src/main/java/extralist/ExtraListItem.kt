/*
 * Models the rows of a parking-extras list. Header rows describe a category or an extra, and
 * selectable rows offer "none", a subcategory or a variant. The secondary constructors build each
 * row from the booking model and the current list of SelectedExtra, working out its text, whether
 * it is selected and which SelectedExtra it stands for. HeaderItem, NoneItem and ValueItem each
 * define equals and hashCode over all their fields, so a change of selection, text or price gives
 * an unequal row.
 */
package extralist

import com.selnolin.dalrator.parking.model.MonetaryAmountUIModel
import com.selnolin.parking.booking.extra.model.ParkingExtra
import com.selnolin.parking.booking.extra.model.ParkingExtraVariant
import com.selnolin.parking.booking.extra.model.ParkingExtrasCategory
import com.selnolin.parking.booking.extra.model.ParkingExtrasSubcategory
import com.selnolin.parking.model.MonetaryAmount
import app.booking.extras.SelectedExtra

sealed class ExtraListItem {
    companion object

    /**
     * The " header" suffix keeps this id apart from the " none" row id built from the same
     * category or extra.
     */
    class HeaderItem(
        val id: String,
        val title: String?,
        val features: List<String>,
        val subtitle: String?,
        val expandableDescription: String?,
        val description: String?
    ) : ExtraListItem() {
        /**
         * When no subcategory holds extras (also true with no subcategories), the name becomes the
         * title and the description the subtitle. Otherwise the title stays null, the name moves
         * to the subtitle and the description to the description. For example, a category with one
         * subcategory holding two extras gets title null and subtitle set to its name.
         */
        constructor(category: ParkingExtrasCategory) : this(
            "${category.id} header",
            if (category.allSubcategoriesEmpty()) category.name else null,
            category.features,
            if (category.allSubcategoriesEmpty()) category.description else category.name,
            category.expandableDescription,
            if (category.allSubcategoriesEmpty()) null else category.description
        )

        /**
         * An extra header never has a title or features, and the extra's name fills the subtitle.
         */
        constructor(extra: ParkingExtra) : this(
            "${extra.id} header",
            null,
            listOf(),
            extra.name,
            extra.expandableDescription,
            extra.description
        )

        /**
         * All six fields must match, so two headers with the same id but different texts or
         * features are unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HeaderItem) return false
            return id == other.id && title == other.title &&
                    features == other.features &&
                    subtitle == other.subtitle &&
                    expandableDescription == other.expandableDescription &&
                    description == other.description
        }

        /**
         * Mixes the same six fields as equals, with a null text counted as 0, so equal headers
         * hash alike.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + features.hashCode()
            result = 31 * result + (subtitle?.hashCode() ?: 0)
            result = 31 * result + (expandableDescription?.hashCode() ?: 0)
            result = 31 * result + (description?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "Header(id=$id, title=$title, features=$features, subtitle=$subtitle, " +
                    "expandableDescription=$expandableDescription, description=$description)"
    }

    /**
     * A row the user can pick, holding the SelectedExtra it stands for and whether the current
     * selection already matches it.
     */
    sealed class SelectableItem : ExtraListItem() {

        abstract val id: String
        abstract val title: String
        abstract val isSelected: Boolean
        abstract val selection: SelectedExtra

        class NoneItem(
            override val id: String,
            override val title: String,
            override val isSelected: Boolean,
            override val selection: SelectedExtra
        ) : SelectableItem() {
            /**
             * The category none row is selected unless the selection holds a CategorySelection for
             * this category with a non-null subcategory id. For example, [CategorySelection(A, sub
             * 5)] makes A's none row unselected, while a CategorySelection(A, null) or an empty
             * list leaves it selected. Its label is categoryNoneText when no subcategory has
             * extras, else extraNoneText.
             */
            constructor(category: ParkingExtrasCategory, selection: List<SelectedExtra>, textProvider: NoneTextProvider) : this(
                "${category.id} none",
                if (category.allSubcategoriesEmpty()) textProvider.categoryNoneText() else textProvider.extraNoneText(),
                !selection.any { selectedExtra ->
                    selectedExtra.category.id == category.id
                            && selectedExtra is SelectedExtra.CategorySelection
                            && selectedExtra.subcategory?.id != null
                },
                SelectedExtra.CategorySelection(category, null)
            )

            /**
             * The extra none row is selected unless some ExtraSelection names this extra's id with
             * a non-null variant id. The match uses the extra id alone, in any category. Its
             * SelectedExtra carries a null variant.
             */
            constructor(
                category: ParkingExtrasCategory,
                subcategory: ParkingExtrasSubcategory,
                extra: ParkingExtra,
                selection: List<SelectedExtra>,
                textProvider: NoneTextProvider
            ) : this(
                "${extra.id} none",
                textProvider.extraNoneText(),
                !selection.any { selectedExtra ->
                    selectedExtra is SelectedExtra.ExtraSelection
                            && selectedExtra.extra?.id == extra.id
                            && selectedExtra.variant?.id != null
                },
                SelectedExtra.ExtraSelection(category, subcategory, extra, null)
            )

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is NoneItem) return false
                return id == other.id && title == other.title &&
                        isSelected == other.isSelected &&
                        selection == other.selection
            }

            override fun hashCode(): Int {
                var result = id.hashCode()
                result = 31 * result + title.hashCode()
                result = 31 * result + isSelected.hashCode()
                result = 31 * result + selection.hashCode()
                return result
            }

            override fun toString(): String =
                "None(id=$id, title=$title, isSelected=$isSelected, selection=$selection)"
        }

        class ValueItem(
            override val id: String,
            override val title: String,
            override val isSelected: Boolean,
            override val selection: SelectedExtra,
            val price: MonetaryAmountUIModel?
        ) : SelectableItem() {
            /**
             * The id is the subcategory id as text. The row is selected when any CategorySelection
             * names this subcategory id.
             */
            constructor(
                category: ParkingExtrasCategory,
                subcategory: ParkingExtrasSubcategory,
                selection: List<SelectedExtra>
            ) : this(
                subcategory.id.toString(),
                subcategory.name,
                selection.containsSubcategory(subcategory),
                SelectedExtra.CategorySelection(category, subcategory),
                // Subcategories with extras show no price of their own
                if (subcategory.extras.isNotEmpty()) {
                    null
                } else {
                    // A subcategory with no extras and no price is shown at MonetaryAmount.zero,
                    // not with a null price.
                    MonetaryAmountUIModel(subcategory.price ?: MonetaryAmount.zero)
                }
            )

            /**
             * The id is the variant id as text. The row is selected when any ExtraSelection names
             * this variant id, and it always shows the variant's own price.
             */
            constructor(
                category: ParkingExtrasCategory,
                subcategory: ParkingExtrasSubcategory,
                extra: ParkingExtra,
                variant: ParkingExtraVariant,
                selection: List<SelectedExtra>
            ) : this(
                variant.id.toString(),
                variant.name,
                selection.containsVariant(variant),
                SelectedExtra.ExtraSelection(category, subcategory, extra, variant),
                MonetaryAmountUIModel(variant.price)
            )

            /**
             * Price is part of equality, so a price change alone makes the row differ.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ValueItem) return false
                return id == other.id && title == other.title &&
                        isSelected == other.isSelected &&
                        selection == other.selection &&
                        price == other.price
            }

            override fun hashCode(): Int {
                var result = id.hashCode()
                result = 31 * result + title.hashCode()
                result = 31 * result + isSelected.hashCode()
                result = 31 * result + selection.hashCode()
                result = 31 * result + (price?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String =
                "Value(id=$id, title=$title, isSelected=$isSelected, selection=$selection, price=$price)"
        }

        /**
         * No else branch is needed, since NoneItem and ValueItem are the only subclasses of this
         * sealed class.
         */
        override fun equals(other: Any?): Boolean {
            return when(this) {
                is NoneItem -> (other as? NoneItem) == this
                is ValueItem -> (other as? ValueItem) == this
            }
        }

        override fun hashCode(): Int {
            return id.hashCode()
        }
    }
}
