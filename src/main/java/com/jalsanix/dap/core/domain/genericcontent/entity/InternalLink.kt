/*
 * An internal link with the same shape as the other link types; only title and link are public.
 */
package com.jalsanix.dap.core.domain.genericcontent.entity

data class InternalLink(
    override val title: String,
    private val subtitle: String? = null,
    override val link: String,
    private val icon: GenericImage? = null
) : GenericContentLink
