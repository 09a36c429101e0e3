/*
 * A closed set of point-of-interest outcomes, where Dismissed is a single shared instance with no
 * payload.
 */
package app.poi.model

sealed class PoiEffect {
    data class PhoneSelected(val phoneNumber: String): PoiEffect()
    data class UrlSelected(val poiUrl: String): PoiEffect()
    data class Error(val exception: Throwable): PoiEffect()
    object Dismissed: PoiEffect()
}
