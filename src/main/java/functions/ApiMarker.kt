package functions

/**
 * Marks the array helpers in kotlin.jvm.internal.h_2 as library API; it carries no arguments.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class ApiMarker
