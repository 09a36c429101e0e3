/*
 * An external link whose link narrows the interface's Any type to String; the subtitle and icon
 * are optional.
 */
package com.jalsanix.dap.core.domain.genericcontent.entity

data class ExternalLink(
    override val title: String,
    private val subtitle: String? = null,
    override val link: String,
    private val icon: GenericImage? = null
) : GenericContentLink
