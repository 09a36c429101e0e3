/*
 * Holds whether the device runs API 34 or newer, read once.
 */
package app.sdk

import android.os.Build

internal object SdkVersionCheck {

    val isApi34OrHigher: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
}
