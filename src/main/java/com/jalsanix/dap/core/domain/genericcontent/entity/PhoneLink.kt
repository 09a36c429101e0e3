/*
 * A phone link storing its target as a string; the subtitle and icon are reachable only inside the
 * class.
 */
package com.jalsanix.dap.core.domain.genericcontent.entity

data class PhoneLink(
    override val title: String,
    private val subtitle: String? = null,
    override val link: String,
    private val icon: GenericImage? = null
) : GenericContentLink
