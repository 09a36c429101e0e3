/*
 * Ignores the second argument; true only for the exact key theme.
 */
package com.dorvomex.sdk.llprivate

internal object IsKeyTheme: (String, String) -> Boolean {
    override fun invoke(key: String, v: String): Boolean {
        return "theme" == key
    }
}
