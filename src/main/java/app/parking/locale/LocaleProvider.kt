package app.parking.locale

import java.util.Locale

/**
 * Abstracts locale access.
 */
interface LocaleProvider {
    /**
     * Callers go through this rather than reading the default locale directly, so the locale can
     * be substituted.
     */
    fun currentLocale(): Locale
}
