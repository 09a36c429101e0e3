/*
 * Wraps the Clock, so now() follows the clock's instant and zone; a fixed clock gives a fixed
 * time.
 */
package datetime

import java.time.Clock
import java.time.ZonedDateTime

/**
 * The current date and time, read from [clock].
 */
class DateTimeProvider(private val clock: Clock) {
    fun now(): ZonedDateTime = ZonedDateTime.now(clock)
}
