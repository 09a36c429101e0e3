/*
 * One shared NullPointerException instance signalling that no device token is stored.
 */
package com.jalsanix.dap.fcm.data.model

object NoStoredDeviceTokenException : NullPointerException("No stored device token found")
