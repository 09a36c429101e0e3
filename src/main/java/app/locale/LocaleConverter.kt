package app.locale

/** A locale conversion LocaleManager may be handed; it declares no member the app calls. */
interface LocaleConverter
