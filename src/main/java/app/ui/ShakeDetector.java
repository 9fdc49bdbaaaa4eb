/*
 * Detects shakes from the default accelerometer and calls onShake. register and unregister attach
 * and detach the listener only when a SensorManager and sensor exist; onSensorChanged counts
 * readings above 4 g inside a one-second window, and lastShakeTime enforces a two-second cooldown
 * that resetCooldown also restarts.
 */
package app.ui;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import kotlin.jvm.functions.Function0;

public final class ShakeDetector implements SensorEventListener {
    public final Function0 onShake;
    public final Sensor accelerometer;
    public final SensorManager sensorManager;
    public long lastShakeTime;
    public long windowStart;
    public int shakeCount;

    public ShakeDetector(Context context, Function0 onShake) {
        this.onShake = onShake;
        SensorManager manager = null;
        // "sensor" is Context.SENSOR_SERVICE; if the service is missing or of another type,
        // sensorManager and accelerometer stay null and register does nothing.
        Object service = context.getSystemService("sensor");
        if (service instanceof SensorManager) {
            manager = (SensorManager)service;
        }

        this.sensorManager = manager;
        // Sensor type 1 is Sensor.TYPE_ACCELEROMETER.
        this.accelerometer = this.sensorManager != null ? this.sensorManager.getDefaultSensor(1) : null;
    }

    public final void register() {
        if (sensorManager != null && accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public final void unregister() {
        if (sensorManager != null) sensorManager.unregisterListener(this);
    }

    /** Starts the two-second cooldown anew, so a shake still going on opens nothing. */
    public final void resetCooldown() {
        this.lastShakeTime = System.currentTimeMillis();
        this.shakeCount = 0;
        this.windowStart = 0L;
    }

    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public final void onSensorChanged(SensorEvent event) {
        if (event != null) {
            float[] values = event.values;
            if (values != null) {
                float x = values[0];
                float y = values[1];
                float z = values[2];
                // The magnitude in m/s² is divided by standard gravity to give g; for example (30,
                // 20, 20) has magnitude about 41.2, or 4.2 g, which counts, while a phone at rest
                // reads about 1 g.
                if (!(Math.sqrt(z * z + (y * y + x * x)) / 9.80665F <= 4.0)) {
                    long now = System.currentTimeMillis();
                    // Eight strong readings within one second, outside the two-second cooldown, count as a shake.
                    if (now - this.lastShakeTime >= 2000L) {
                        // The window restarts once more than 1000 ms have passed since it began,
                        // not since the last reading; with windowStart at 0 the first strong
                        // reading always opens one.
                        if (now - this.windowStart > 1000L) {
                            this.shakeCount = 0;
                            this.windowStart = now;
                        }

                        int count = this.shakeCount + 1;
                        this.shakeCount = count;
                        if (count >= 8) {
                            // Firing records the time for the cooldown and clears the count and
                            // window, so the next shake needs eight fresh readings.
                            this.lastShakeTime = now;
                            this.shakeCount = 0;
                            this.windowStart = 0L;
                            this.onShake.invoke();
                        }
                    }
                }

            }
        }
    }
}
