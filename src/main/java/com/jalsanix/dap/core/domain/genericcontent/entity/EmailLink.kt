/*
 * An email link whose target is a plain string; the subtitle and icon default to null.
 */
package com.jalsanix.dap.core.domain.genericcontent.entity

data class EmailLink(
    override val title: String,
    private val subtitle: String? = null,
    override val link: String,
    private val icon: GenericImage? = null
) : GenericContentLink
