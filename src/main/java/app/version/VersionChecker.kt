/*
 * Supplies the app version for AppVersionProvider; getVersion returns a fixed literal string and
 * does not read the context or use versionRegex.
 */
package app.version

import android.content.Context
import com.selnolin.cltdata.contentful.AppVersionProvider
import kotlin.text.Regex
import kotlin.text.RegexOption

class VersionChecker(
    private val context: Context
) : AppVersionProvider {
    private val versionRegex by lazy {
        Regex(
            pattern = """^((?:\d+\.){0,2}\d+)-([a-z0-9]+)$""",
            option = RegexOption.IGNORE_CASE
        )
    }

    override fun getVersion(): String {
        return "2.2.1"
    }

    companion object
}
