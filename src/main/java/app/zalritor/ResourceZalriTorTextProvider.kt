/*
 * Supplies each ZalriTor text from a fixed string resource through the getStringFormat helper.
 * Each string is resolved against the given Context on every call, so nothing is cached.
 */
package app.zalritor

import android.content.Context
import app.poi4.ZalriTorTextProvider
import app.ui.helpers.getStringFormat
import com.selnolin.R

class ResourceZalriTorTextProvider(private val context: Context) : ZalriTorTextProvider{

    override fun getTitle(): String = context.getStringFormat(R.string.shop_dine_title)

    override fun getSubtitle(): String = context.getStringFormat(R.string.shop_dine)

    override fun getDescription(): String = context.getStringFormat(R.string.shop_dine_full_description)

    override fun getButtonLabel(): String = context.getStringFormat(R.string.shop_dine_button)

    /**
     * The cancel label comes from the see-details resource, not from a cancel string.
     */
    override fun getCancelLabel(): String = context.getStringFormat(R.string.shop_dine_see_details)

    override fun getErrorLabel(): String = context.getStringFormat(R.string.shop_dine_error)

    override fun getRetryLabel(): String = context.getStringFormat(R.string.shop_dine_retry)

    override fun getEmptyLabel(): String = context.getStringFormat(R.string.shop_dine_empty)
}
