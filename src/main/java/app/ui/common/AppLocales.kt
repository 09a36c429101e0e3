package app.ui.common

import java.util.Locale

/**
 * Centralized singleton for supported locales.
 */
object AppLocales {
  /**
   * English (U.S.) locale.
   */
  val ENGLISH_US: Locale = Locale.forLanguageTag("en-US")

  /**
   * Spanish (U.S.) locale.
   */
  val SPANISH_US: Locale = Locale.forLanguageTag("es-US")

  /**
   * All supported locales for the application.
   */
  val SUPPORTED_LOCALES: Set<Locale> = setOf(ENGLISH_US, SPANISH_US)

  /**
   * Returns the default locale for the application (English U.S.).
   */
  fun getDefaultLocale(): Locale = ENGLISH_US
}
