package configuration

import android.content.res.Resources
import androidx.core.os.ConfigurationCompat

/**
 * Reads the device's own settings (not the app's): the language the system is set to.
 */
class ConfigurationSettingsHelper {

    /** The system's first language, as its ISO 639 code ("en", "es", ...); "" when there is none. */
    fun getSystemLanguage(): String =
        ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]?.language.orEmpty()
}
