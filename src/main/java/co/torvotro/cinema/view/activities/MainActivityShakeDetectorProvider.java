package co.torvotro.cinema.view.activities;

import kotlin.jvm.functions.Function0;

import ui.ShakeDetector;

/**
 * Builds the ShakeDetector for a MainActivity when invoked, wiring its shake callback to the
 * activity's onShakeDetected method.
 */
public final class MainActivityShakeDetectorProvider implements Function0 {
    public final MainActivity activity;

    public MainActivityShakeDetectorProvider(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        MainActivity.Companion companion = MainActivity.Companion;
        MainActivity mainActivity = this.activity;
        // The callback is a bound reference to onShakeDetected on this activity instance, so the
        // detector keeps the activity reachable while it lives.
        MainActivity$shakeDetector$2$1 onShake = new MainActivity$shakeDetector$2$1(0, mainActivity, MainActivity.class,
                "onShakeDetected", "onShakeDetected()V", 0);
        return new ShakeDetector(mainActivity, onShake);
    }
}
