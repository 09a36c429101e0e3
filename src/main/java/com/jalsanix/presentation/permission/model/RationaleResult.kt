/*
 * Three outcomes of a rationale prompt: confirmed, dismissed or cancelled.
 */
package com.jalsanix.presentation.permission.model

public enum class RationaleResult {
    CONFIRMED,
    DISMISSED,
    CANCELLED,
}
