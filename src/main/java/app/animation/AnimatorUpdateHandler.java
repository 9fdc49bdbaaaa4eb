/*
 * Feeds each frame of a float ValueAnimator into a SlidingPanelController, using the type code to
 * choose what the value drives. Types 1 and 2 pass the value to applyAnimatedValue. Any other type
 * uses it as the alpha of the controls background, center controls, bottom bar and minimal
 * controls, skipping any of these that are null. The animator has to produce Float values, or the
 * cast throws ClassCastException.
 */
package app.animation;

import android.animation.ValueAnimator;
import android.view.View;

public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final SlidingPanelController owner;
    public AnimatorUpdateHandler(SlidingPanelController controller, int i) {
        this.type = i;
        this.owner = controller;
    }
    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.type) {
            case 0:
                SlidingPanelController controller = this.owner;
                controller.getClass();
                // The animated value is applied as alpha without rescaling, so the animator is
                // expected to run within 0 to 1.
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                View controlsBackground = controller.controlsBackground;
                if (controlsBackground != null) {
                    controlsBackground.setAlpha(floatValue);
                }
                View centerControls = controller.centerControls;
                if (centerControls != null) {
                    centerControls.setAlpha(floatValue);
                }
                View bottomBar = controller.bottomBar;
                if (bottomBar != null) {
                    bottomBar.setAlpha(floatValue);
                }
                View minimalControls = controller.minimalControls;
                if (minimalControls != null) {
                    minimalControls.setAlpha(floatValue);
                    return;
                }
                return;
            case 1:
                SlidingPanelController controller2 = this.owner;
                controller2.getClass();
                // This handler only forwards the value; how a frame changes the layout is decided
                // inside applyAnimatedValue.
                controller2.applyAnimatedValue(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            case 2:
                SlidingPanelController controller3 = this.owner;
                controller3.getClass();
                controller3.applyAnimatedValue(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            default:
                SlidingPanelController controller4 = this.owner;
                controller4.getClass();
                float floatValue2 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                View controlsBackground2 = controller4.controlsBackground;
                if (controlsBackground2 != null) {
                    controlsBackground2.setAlpha(floatValue2);
                }
                View centerControls2 = controller4.centerControls;
                if (centerControls2 != null) {
                    centerControls2.setAlpha(floatValue2);
                }
                View bottomBar2 = controller4.bottomBar;
                if (bottomBar2 != null) {
                    bottomBar2.setAlpha(floatValue2);
                }
                View minimalControls2 = controller4.minimalControls;
                if (minimalControls2 != null) {
                    minimalControls2.setAlpha(floatValue2);
                    return;
                }
                return;
        }
    }
}
