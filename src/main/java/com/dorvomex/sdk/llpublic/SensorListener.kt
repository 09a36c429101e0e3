/*
 * A (Sensor?, Int) -> Unit that does nothing for any sensor or accuracy value.
 */
package com.dorvomex.sdk.llpublic

import android.hardware.Sensor

internal object SensorListener: (Sensor?, Int) -> Unit {
    override fun invoke(sensor: Sensor?, accuracy: Int) {
        // NOP
    }
}
