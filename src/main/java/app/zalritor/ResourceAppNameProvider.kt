/*
 * Supplies the app name from the string resources through the getStringFormat context helper.
 */
package app.zalritor

import android.content.Context
import app.poi4.AppNameProvider
import app.ui.helpers.getStringFormat
import com.selnolin.R

class ResourceAppNameProvider(
    private val context: Context
) : AppNameProvider{

    override fun getAppName(): String = context.getStringFormat(R.string.app_name)
}
