/*
 * A single query reporting whether something can currently be used.
 */
package lifecycle

interface Availability {
  fun isAvailable(): Boolean
}
