/*
 * The shared contract for every link type; each implementation here narrows link from Any to
 * String.
 */
package com.jalsanix.dap.core.domain.genericcontent.entity

import java.io.Serializable

interface GenericContentLink : Serializable {
    val title: String
    val link: Any
}
