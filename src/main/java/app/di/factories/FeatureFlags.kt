/*
 * Wraps single SettingsRepository checks as invokable objects, so a caller writes flag() rather
 * than reaching the repository itself. Each class holds only its repository. Each invocation
 * suspends on that one call and returns its Boolean unchanged, with nothing combined or defaulted.
 */
package app.di.factories

/**
 * The app's remotely switched features, each read fresh from the remote settings when invoked.
 * (Which setting backs which feature follows RemoteConfigRepository's keys.)
 */
class MobileOrderingFlag(private val repository: SettingsRepository) {
    suspend operator fun invoke(): Boolean = repository.isMobileOrderingEnabled()
}

class LiveParkingAvailabilityFlag(private val repository: SettingsRepository) {
    suspend operator fun invoke(): Boolean = repository.isParkingAvailabilityEnabled()
}

/** Whether the security wait times screen filters on priority lanes. */
class EmailToggleUseCase(private val repository: SettingsRepository) {
    suspend operator fun invoke(): Boolean = repository.isSecurityFilterPriorityEnabled()
}

/** Whether security wait times are shown. */
class PushToggleUseCase(private val repository: SettingsRepository) {
    suspend operator fun invoke(): Boolean = repository.isSecurityWaitTimesEnabled()
}
