/*
 * Supplies the QR code screen's title, subtitle and share button label from string resources.
 */
package app.qr

import android.content.Context
import com.selnolin.R
import provider.TextProvider

/**
 * Resolve text from resources.
 */
class ResourceTextProvider(private val context: Context) : TextProvider {
    override fun getTitle(): String {
        return context.getString(R.string.app_mobile_qr_code_label)
    }

    override fun getSubtitle(): String {
        return context.getString(R.string.app_mobile_qr_code_description)
    }

    /**
     * Returns the already-formatted date unchanged, with no resource wording added.
     */
    override fun formatDate(formattedDate: String): String {
        return formattedDate
    }

    override fun getActionLabel(): String {
        return context.getString(R.string.app_mobile_button_share)
    }
}
