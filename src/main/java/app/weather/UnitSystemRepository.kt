/*
 * Exposes the unit system as a stream backed by a BehaviorSubject and private shared preferences.
 * The subject is created lazily from the value read from preferences, and falls back to the
 * locale-derived default when no valid value is stored. Every new subscription rereads preferences
 * and pushes the result only if it differs from the cached value. A change written to these
 * preferences therefore reaches subscribers the next time anyone subscribes.
 */
package app.weather

import android.content.Context
import android.content.SharedPreferences
import logging.ErrorReporter
import app.unitsystem.UnitSystemProvider
import app.unitsystem.ObservableUnitSystemProvider
import com.jalsanix.dap.core.domain.unitsystem.model.UnitSystem
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

class UnitSystemRepository(
    private val getDefaultUnitSystem: UnitSystemProvider,
    private val context: Context
) :
    ObservableUnitSystemProvider {

    /**
     * Lazy creation delays the first preferences read until the stream is first requested. The
     * first subscription then reads again, finds the same value and emits nothing extra.
     */
    private val unitSystemRelay: BehaviorSubject<UnitSystem> by lazy { createUnitSystemRelay() }
    private val preferences: SharedPreferences by lazy { createPreferences() }

    override fun getUnitSystemStream(): Observable<UnitSystem> =
        unitSystemRelay.doOnSubscribe(::onSubscribe)

    private fun loadUnitSystem(): UnitSystem {
        return try {
            val unitSystemKey = preferences.getString(
                UNIT_SYSTEM_KEY,
                ""
            )
            // A missing key or a stored name that is not a UnitSystem constant makes valueOf throw
            // IllegalArgumentException, which is handled below.
            UnitSystem.valueOf(unitSystemKey ?: "")
        } catch (exception: IllegalArgumentException) {
            ErrorReporter.logError(
                exception,
                "Failed to get the unit system from shared preferences"
            )
            // The fallback is not written back, so every load repeats the error log and the locale
            // lookup until a valid value is stored.
            getDefaultUnitSystem.getUnitSystem()
        }
    }

    private fun createPreferences(): SharedPreferences =
        context.getSharedPreferences(
            UNIT_SYSTEM_STORAGE_KEY,
            Context.MODE_PRIVATE
        )

    private fun createUnitSystemRelay(): BehaviorSubject<UnitSystem> =
        BehaviorSubject.createDefault(loadUnitSystem())

    private fun onSubscribe(disposable: Disposable) {
        publishChangedUnitSystem()
    }

    /**
     * The value is set from the start by createDefault. Comparing before onNext keeps current
     * subscribers from receiving a duplicate of the value they already hold.
     */
    private fun publishChangedUnitSystem() {
        unitSystemRelay.value?.let { currentToken ->
            loadUnitSystem().takeIf { it != currentToken }
                ?.let { newToken ->
                    unitSystemRelay.onNext(newToken)
                }
        }
    }

    companion object {
        private const val UNIT_SYSTEM_STORAGE_KEY = "UNIT_SYSTEM_STORAGE"
        private const val UNIT_SYSTEM_KEY = "UNIT_SYSTEM"
    }
}
