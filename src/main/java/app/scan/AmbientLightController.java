/*
 * Switches the camera torch on or off from ambient light readings, but only when the camera
 * settings enable auto torch. start() registers this object with the default light sensor,
 * onSensorChanged turns each lux reading into a torch request, and those requests are posted
 * through a Handler so the camera call runs on the thread that built the controller. stop()
 * unregisters the listener; start() must come first for it to do anything.
 */
package app.scan;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

import com.journeyapps.barcodescanner.camera.CameraManager;
import com.journeyapps.barcodescanner.camera.CameraSettings;

public final class AmbientLightController implements SensorEventListener {

    private Context context;
    private CameraSettings cameraSettings;
    private CameraManager cameraManager;
    private Sensor lightSensor;
    private Handler handler;

    public AmbientLightController(Context paramContext, CameraManager paramCameraManager, CameraSettings paramCameraSettings) {
        // new Handler() binds to the constructing thread's looper, so the controller must be built
        // on a thread that has one, and torch changes run there.
        this.handler = new Handler();
        this.context = paramContext;
        this.cameraManager = paramCameraManager;
        this.cameraSettings = paramCameraSettings;
    }

    private void setTorch(boolean torchState) {
        this.cameraManager.setTorch(torchState);
    }

    private void postTorchChange(boolean newState) {
        // Posting moves the camera call out of the sensor callback and onto the handler's thread.
        handler.post(() -> setTorch(newState));
    }

    public void start() {
        // With auto torch off nothing registers and lightSensor stays null, which turns stop()
        // into a no-op.
        if (this.cameraSettings.isAutoTorchEnabled()) {
            SensorManager localSensorManager = (SensorManager)this.context.getSystemService(Context.SENSOR_SERVICE);
            this.lightSensor = localSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            // Devices without a light sensor return null here; then no readings arrive and the
            // torch is never changed by this class.
            if (this.lightSensor != null) {
                localSensorManager.registerListener(this, this.lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    public void stop() {
        if (this.lightSensor != null) {
            ((SensorManager)this.context.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
            // Clearing the field makes a second stop() harmless and lets a later start() register
            // again.
            this.lightSensor = null;
        }
    }

    /**
     * Accuracy changes are ignored; only the raw lux value matters.
     */
    public void onAccuracyChanged(Sensor paramSensor, int paramInt) { }

    public void onSensorChanged(SensorEvent event) {
        // For a light sensor, values[0] is the ambient illuminance in lux.
        float lux = event.values[0];
        if (this.cameraManager != null) {
            // Torch on in dim light, off in bright light; values in between leave it unchanged
            if (lux <= 45.0F) {
                postTorchChange(true);
            } else if (lux >= 450.0F) {
                postTorchChange(false);
            }
        }
    }
}
