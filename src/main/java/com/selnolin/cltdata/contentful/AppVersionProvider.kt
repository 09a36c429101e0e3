/*
 * Declares one source for the app's version string.
 */
package com.selnolin.cltdata.contentful

interface AppVersionProvider {
    fun getVersion(): String
}
