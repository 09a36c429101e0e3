/*
 * Loads custom actions from the file path set in the configuration.
 */
package com.dorvomex.sdk.llprivate

fun loadCustomActionsFromConfig(): List<CustomAction> {
    return loadCustomActions(llConfig().customActionsFilePathRelativeToAssetsDir)
}
