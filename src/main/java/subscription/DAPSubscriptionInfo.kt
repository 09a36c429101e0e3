package subscription

import vb.c_2

/**
 * Every property is mutable; each c_2 key equals its property name.
 */
data class DAPSubscriptionInfo(
    @field:c_2("identifier") var identifier: String,
    @field:c_2("language") var language: String,
    @field:c_2("platform") var platform: String,
    @field:c_2("payloadType") var payloadType: String,
    @field:c_2("enabled") var enabled: Boolean
)
