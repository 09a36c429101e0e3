/*
 * Signals the account editing screen receives once each, to report save, deletion or general
 * failures.
 */
package com.selnolin.dalrator.account.modify

sealed interface ModifyAccountEffect {
    data object ShowSaveFailed : ModifyAccountEffect
    data object ShowSaveSuccess : ModifyAccountEffect
    data object ShowGeneralError : ModifyAccountEffect
    data object ShowDeletionFailed : ModifyAccountEffect
}
