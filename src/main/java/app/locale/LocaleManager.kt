/*
 * Resolves the app's locale from the AppCompat application locales, then from the system locales,
 * then from defaultLocale. A resolved locale is kept only if it matches supportedLocales, either
 * by language alone or by full tag. The result is held in a state flow. A receiver registered at
 * construction recomputes it whenever a locale-change broadcast arrives.
 */
package app.locale

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.LocaleManagerCompat
import androidx.core.os.LocaleListCompat
import logging.ErrorReporter
import app.parking.locale.LocaleProvider
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Locale

@SuppressLint("UnspecifiedRegisterReceiverFlag")
internal class LocaleManager(
    private val ignoreRegion: Boolean,
    private val supportedLocales: Set<Locale>,
    private val defaultLocale: Locale,
    private val context: Context,
    converter: LocaleConverter? = null,
) : LocaleProvider {
    private val broadcastReceiver = LocaleChangeReceiver()

    /**
     * This initializer runs before the init block, so getLocale executes once even when
     * supportedLocales is empty and the constructor then throws.
     */
    private val currentLocale: MutableStateFlow<Locale> = MutableStateFlow(getLocale())

    init {
        if (supportedLocales.isEmpty()) {
            throw IllegalArgumentException("Your app has to support at least 1 locale!")
        }
        context.registerReceiver(broadcastReceiver, createLocaleFilter())
    }

    override fun currentLocale(): Locale = currentLocale.value

    private fun getLocale(): Locale {
        // Locales from AppCompatDelegate take precedence over those from LocaleManagerCompat.
        val localeListCompat = getDelegateLocales() ?: getManagerLocales()
        return if (localeListCompat == null) {
            defaultLocale
        } else {
            // With ignoreRegion, en-US and en-GB both become "en", and distinct keeps a single
            // entry.
            val supportedLocalesArray =
                supportedLocales.map { if (ignoreRegion) it.language else it.toLanguageTag() }.distinct().toTypedArray()
            // Picks, from the user's ordered list, the entry that best matches one of the
            // supported tags.
            val bestLocale = localeListCompat.getFirstMatch(supportedLocalesArray)
            // The returned locale is checked against the set again, so a result outside it falls
            // back to defaultLocale. For example, with supported {en-US} and no region ignoring, a
            // returned fr-FR gives defaultLocale.
            if (bestLocale != null && bestLocale.isSupported()) bestLocale else defaultLocale
        }
    }

    private fun Locale.isSupported(): Boolean {
        return supportedLocales.any { supportedLocale ->
            if (ignoreRegion) {
                supportedLocale.language == language
            } else {
                supportedLocale.toLanguageTag() == toLanguageTag()
            }
        }
    }

    private fun getDelegateLocales(): LocaleListCompat? {
        return try {
            // An empty list counts as absent, so resolution moves on to the system locales.
            AppCompatDelegate.getApplicationLocales().takeUnless { compatLocales -> compatLocales.isEmpty }
        } catch (throwable: Throwable) {
            // The failure is reported and treated as "no locales", so resolution continues instead
            // of crashing the constructor or the receiver.
            ErrorReporter.report(throwable)
            null
        }
    }

    private fun getManagerLocales(): LocaleListCompat? {
        return try {
            LocaleManagerCompat.getSystemLocales(context).takeUnless { compatLocales -> compatLocales.isEmpty }
        } catch (throwable: Throwable) {
            ErrorReporter.report(throwable)
            null
        }
    }

    private fun updateLocale() {
        // Assigning the state flow notifies collectors only when the new locale differs from the
        // current one.
        currentLocale.value = getLocale()
    }

    private fun createLocaleFilter(): IntentFilter {
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_LOCALE_CHANGED)
        // The per-app locale broadcast is only added on SDK 33 and higher.
        if (Build.VERSION.SDK_INT >= 33) {
            intentFilter.addAction(Intent.ACTION_APPLICATION_LOCALE_CHANGED)
        }

        return intentFilter
    }

    private inner class LocaleChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Both actions re-resolve the locale, and any other action is ignored.
            when (intent.action) {
                Intent.ACTION_LOCALE_CHANGED,
                Intent.ACTION_APPLICATION_LOCALE_CHANGED,
                -> {
                    updateLocale()
                }
            }
        }
    }
}
