/*
 * Builds a case-insensitive SQL OR clause with one LIKE placeholder per field.
 */
package com.selnolin.cltdata.contentful

object SearchQueryBuilder {
    fun buildSearchClause(searchFields: List<String>): String {
        // For ["name","code"] this gives "(name LIKE ? OR code LIKE ?) COLLATE NOCASE", so callers
        // bind one argument per field, in order.
        return searchFields.joinToString(prefix = "(", separator = " OR ", postfix = ") COLLATE NOCASE") {
            "$it LIKE ?"
        }
    }
}
