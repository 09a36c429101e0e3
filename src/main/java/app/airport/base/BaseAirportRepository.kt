/*
 * Holds the base airport code in a BehaviorProcessor seeded from private SharedPreferences, or
 * from the injected default when nothing is stored. getTextState streams only present codes,
 * getTextEvents reads just the current one, and observeBaseAirportOrError turns its absence into
 * NoBaseAirportException. Preferences and processor are both created lazily on first use.
 */
package app.airport.base

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import app.image.Result2
import com.jalsanix.dap.core.domain.airport.model.NoBaseAirportException
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.processors.BehaviorProcessor

/**
 * Base airport repository
 */
class BaseAirportRepository(
    private val context: Context,
    private val defaultProvider: BaseAirportProvider
): BaseAirportDataSource {

    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(PREFS_NAME_BASE_AIRPORT, MODE_PRIVATE)
    }

    /**
     * Seeded from storage on first access only, so it reflects the stored value at that moment.
     */
    private val processor: BehaviorProcessor<Result2<String>> by lazy {
        BehaviorProcessor.createDefault(currentBaseAirportState())
    }

    override fun getTextState(): Flowable<String> = observeBaseAirportCodes()

    private fun observeBaseAirportCodes(): Flowable<String> {
        return processor
                .filter { isPresent(it) }
                .map { extractValue(it) }
    }

    private fun isPresent(it: Result2<String>) = it !is Result2.Empty

    /**
     * Relies on isPresent having removed Empty; a Result2 that is neither Empty nor Data would
     * throw ClassCastException here.
     */
    private fun extractValue(it: Result2<String>): String {
        return (it as Result2.Data).data
    }

    override fun getTextEvents(): Maybe<String> {
        // firstElement takes only the value current at subscription, so Data yields one code and
        // Empty yields a Maybe that completes with no value.
        return processor.firstElement().flatMap { it.toMaybe() }
    }

    override fun observeBaseAirportOrError(): Single<String> {
        return getTextEvents().switchIfEmpty(Single.error(NoBaseAirportException()))
    }

    private fun Result2<String>.toMaybe(): Maybe<String> {
        return (this as? Result2.Data)?.let {
            Maybe.just (it.data)
        } ?: Maybe.empty()
    }

    private fun currentBaseAirportState(): Result2<String> {
        val baseAirport = readStoredBaseAirport()?.let {
            Result2.Data(it)
        } ?: Result2.Empty

        return baseAirport
    }

    private fun readStoredBaseAirport(): String? {
        // A stored code wins; with none stored the provider's default is used, and if that is also
        // null the state becomes Empty.
        return preferences.getString(KEY_BASE_AIRPORT, null) ?: defaultProvider.defaultBaseAirport
    }

    companion object {
        private const val PREFS_NAME_BASE_AIRPORT = "PREFS_NAME_BASE_AIRPORT"
        private const val KEY_BASE_AIRPORT = "KEY_BASE_AIRPORT"
    }
}
