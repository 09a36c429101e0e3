/*
 * Forwards sensor accuracy changes and readings to two lambdas, each wrapped so that a thrown
 * failure is logged rather than propagated to the caller.
 */
package com.dorvomex.sdk.llprivate

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener

class LLFaultTolerantSensorEventListener(
    val llFaultTolerantOnAccuracyChanged: (Sensor?, Int) -> Unit,
    val llFaultTolerantOnSensorChanged: (SensorEvent?) -> Unit): SensorEventListener {

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        runCatching {
            llFaultTolerantOnAccuracyChanged(sensor, accuracy)
        }.onFailure {
            llLogFailure(it)
        }
    }

    /**
     * Called for every reading, so a handler that keeps failing logs once per event.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        runCatching {
            llFaultTolerantOnSensorChanged(event)
        }.onFailure {
            llLogFailure(it)
        }
    }

}
