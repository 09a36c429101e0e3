/*
 * An asset link with a string target; the private subtitle and icon still count in equals and
 * hashCode.
 */
package com.jalsanix.dap.core.domain.genericcontent.entity

data class AssetLink(
    override val title: String,
    private val subtitle: String? = null,
    override val link: String,
    private val icon: GenericImage? = null
) : GenericContentLink
