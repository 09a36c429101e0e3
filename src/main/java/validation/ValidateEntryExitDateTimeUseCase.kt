/*
 * Each call reads the settings once, and that read feeds both checks. The injected Clock is the
 * only source of the current time. An error from the settings read ends the Single with that
 * error, and no results are given.
 */
package validation

import app.di.factories.SettingsRepository
import com.selnolin.parking.availability.exception.InvalidEntryTimeException
import com.selnolin.parking.availability.exception.InvalidExitDateTimeException
import io.reactivex.Single
import java.time.Clock
import java.time.ZonedDateTime

/**
 * Checks a parking stay: the entry must be at least the remotely configured minimum offset
 * (parking_booking_entry_time_minimum_offset, in seconds; none means now) after the current time,
 * and the exit must come after the entry. Both results are given, entry first.
 */
class ValidateEntryExitDateTimeUseCase(
    private val settingsRepository: SettingsRepository,
    private val clock: Clock,
) {

    /**
     * An empty settings result becomes 0, so toSingle always has a value. For example, with the
     * clock at 10:00 and an offset of 900, the earliest entry is 10:15.
     */
    fun validate(
        entryDateTime: ZonedDateTime,
        exitDateTime: ZonedDateTime,
    ): Single<List<ValidationResult<out Throwable>>> =
        settingsRepository.fetchEntryTimeMinimumOffsetSeconds()
            .defaultIfEmpty(0L)
            .toSingle()
            .map { minimumOffsetSeconds ->
                val earliestEntry = ZonedDateTime.now(clock).plusSeconds(minimumOffsetSeconds)
                // Callers read index 0 as the entry result and index 1 as the exit result.
                listOf(
                    if (entryDateTime.isBefore(earliestEntry)) {
                        // isBefore is strict: an entry at exactly 10:15 passes, and 10:14 fails.
                        ValidationResult.failure(InvalidEntryTimeException())
                    } else {
                        ValidationResult.success()
                    },
                    if (exitDateTime.isAfter(entryDateTime)) {
                        // The exit is judged against the requested entry, not against now, so both
                        // results can fail together. An exit equal to the entry fails.
                        ValidationResult.success()
                    } else {
                        ValidationResult.failure(InvalidExitDateTimeException())
                    },
                )
            }
}
