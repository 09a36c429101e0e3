/*
 * Two-valued outcome of a permission request: granted or not.
 */
package com.jalsanix.presentation.permission.model

public enum class PermissionResult {
    GRANTED,
    NOT_GRANTED,
}
