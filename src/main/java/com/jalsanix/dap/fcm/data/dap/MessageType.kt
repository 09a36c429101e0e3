/*
 * Two message kinds, each paired with its lowercase string key.
 */
package com.jalsanix.dap.fcm.data.dap

internal enum class MessageType(val key: String) {
    DATA("data"), NOTIFICATION("notification")
}
