/*
 * An image reference by URL; it is Serializable so that links holding it as an icon stay
 * serializable.
 */
package com.jalsanix.dap.core.domain.genericcontent.entity

import java.io.Serializable

data class GenericImage(
    val imageUrl: String,
    val title: String? = null,
    val description: String? = null
) : Serializable
