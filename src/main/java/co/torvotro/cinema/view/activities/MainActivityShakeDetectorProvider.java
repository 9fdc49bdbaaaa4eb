package co.torvotro.cinema.view.activities;

import kotlin.jvm.functions.Function0;

import app.ui.ShakeDetector;
import kotlin.Unit;

/**
 * Builds the ShakeDetector for a MainActivity when invoked, wiring its shake callback to the
 * activity's onShake method.
 */
public final class MainActivityShakeDetectorProvider implements Function0 {
    public final MainActivity activity;

    public MainActivityShakeDetectorProvider(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        MainActivity mainActivity = this.activity;
        // The callback is a bound reference to onShake on this activity instance, so the
        // detector keeps the activity reachable while it lives.
        Function0<Unit> onShake = () -> {
            mainActivity.onShake();
            return Unit.INSTANCE;
        };
        return new ShakeDetector(mainActivity, onShake);
    }
}
