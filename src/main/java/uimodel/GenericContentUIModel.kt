package uimodel

import android.view.View

/**
 * A content section or item with the views its markdown body renders to, ready to be added to
 * the item's view.
 */
data class GenericContentUIModel<T>(
    val item: T,
    val views: List<View>,
)
