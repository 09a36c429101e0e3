/*
 * Its only one-shot UI event reports that changing the password failed.
 */
package com.selnolin.dalrator.account.password

sealed interface ChangePasswordEvent {
    data object ShowChangeFailed : ChangePasswordEvent
}
