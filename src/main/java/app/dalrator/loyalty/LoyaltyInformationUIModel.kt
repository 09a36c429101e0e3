/*
 * Holds an optional GenericContentPage, which may be null, together with a required AccountHeader.
 */
package app.dalrator.loyalty

import app.content.section.GenericContentPage
import com.selnolin.dalrator.account.overview.AccountHeader

data class LoyaltyInformationUIModel(
    val contentPage: GenericContentPage?,
    val header: AccountHeader
)
