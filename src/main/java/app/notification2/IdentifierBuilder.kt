package app.notification2

/**
 * Builds subscription identifiers for NotificationRegistrar.
 */
internal interface IdentifierBuilder
