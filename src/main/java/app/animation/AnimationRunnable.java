/*
 * Runs one of several UI actions on a SlidingPanelController, chosen by the type code given at
 * construction. The actions are: showing all bars, re-laying the controls for minimal mode,
 * sharing buttons between the basic and extra rows, starting a hide animator, or changing the UX
 * state. Each instance reads and writes the controller's view fields directly, so it has to run on
 * the thread that owns those views. What it does depends on the controller's state (isMinimalMode,
 * uxState, row children) when it runs, not when it was created.
 */
package app.animation;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class AnimationRunnable implements Runnable {
    /**
     * Selects the branch in run(): codes 0 to 5 pick a specific action, and any other value falls
     * through to setUxState(2).
     */
    public final int type;
    public final SlidingPanelController owner;

    public AnimationRunnable(SlidingPanelController controller, int i) {
        this.type = i;
        this.owner = controller;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.owner.showAllBars();
                return;
            case 1:
                SlidingPanelController controller = this.owner;
                View timeBarView = controller.timeBar;
                View minimalControls = controller.minimalControls;

                // In minimal mode the minimal control row is shown; otherwise it is made
                // INVISIBLE, so it still takes up its layout space.
                if (minimalControls != null) {
                    minimalControls.setVisibility(controller.isMinimalMode ? View.VISIBLE : View.INVISIBLE);
                }
                if (timeBarView != null) {
                    // The time bar's bottom margin is this dimension in normal mode and zero in
                    // minimal mode; setLayoutParams is called again so the change triggers a new
                    // layout pass.
                    int dimensionPixelSize = controller.rootView.getResources().getDimensionPixelSize(2131165421);
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) timeBarView.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.bottomMargin = controller.isMinimalMode ? 0 : dimensionPixelSize;
                        timeBarView.setLayoutParams(layoutParams);
                    }
                    // For a scrubber time bar, any running scrubber animation is cancelled first
                    // so it cannot overwrite the scale set here, and only the seek bounds are
                    // invalidated for the redraw.
                    if (timeBarView instanceof ScrubberTimeBar) {
                        ScrubberTimeBar timeBar = (ScrubberTimeBar) timeBarView;
                        Rect rect = timeBar.seekBounds;
                        // Minimal mode hides the scrubber (scale 0) and disables its padding. In
                        // normal mode, uxState 1 hides it but keeps the padding, uxState 3 leaves
                        // it untouched, and any other state shows it at full scale.
                        if (controller.isMinimalMode) {
                            ValueAnimator animator = timeBar.scrubberAnimator;
                            if (animator.isStarted()) {
                                animator.cancel();
                            }
                            timeBar.scrubberPaddingDisabled = true;
                            timeBar.scrubberScale = 0.0f;
                            timeBar.invalidate(rect);
                        } else {
                            int state = controller.uxState;
                            if (state == 1) {
                                ValueAnimator animator = timeBar.scrubberAnimator;
                                if (animator.isStarted()) {
                                    animator.cancel();
                                }
                                timeBar.scrubberPaddingDisabled = false;
                                timeBar.scrubberScale = 0.0f;
                                timeBar.invalidate(rect);
                            } else if (state != 3) {
                                ValueAnimator animator = timeBar.scrubberAnimator;
                                if (animator.isStarted()) {
                                    animator.cancel();
                                }
                                timeBar.scrubberPaddingDisabled = false;
                                timeBar.scrubberScale = 1.0f;
                                timeBar.invalidate(rect);
                            }
                        }
                    }
                }
                // Each button is shown (VISIBLE, 0) unless minimal mode is on and
                // shouldHideInMinimalMode accepts it; in that case it becomes INVISIBLE (4).
                for (View button : (ArrayList<View>) controller.buttons) {
                    boolean minimalMode = controller.isMinimalMode;
                    int i = 0;
                    if (minimalMode && SlidingPanelController.shouldHideInMinimalMode(button)) {
                        i = 4;
                    }
                    button.setVisibility(i);
                }
                return;
            case 2:
                SlidingPanelController controller2 = this.owner;
                ValueAnimator overflowHideAnimator = controller2.overflowHideAnimator;
                View overflowShowButton = controller2.overflowShowButton;
                View rootView = controller2.rootView;
                ViewGroup basicControls = controller2.basicControls;
                ViewGroup extraControls = controller2.extraControls;
                // Without both rows there is nothing to rearrange, so the action does nothing.
                if (extraControls == null || basicControls == null) {
                    return;
                }
                // The available width is the root view's width minus its left and right padding.
                int width = (rootView.getWidth() - rootView.getPaddingLeft()) - rootView.getPaddingRight();
                // Move every button back to the basic row, then push as many as needed into the extra row to fit the width
                while (extraControls.getChildCount() > 1) {
                    // The extra row's last child stays put, and the child just before it is moved
                    // to the front of the basic row on each pass. For extra children [e0, e1, X]
                    // this gives basic [e0, e1, ...], so the original order comes back.
                    int childCount = extraControls.getChildCount() - 2;
                    View childAt = extraControls.getChildAt(childCount);
                    extraControls.removeViewAt(childCount);
                    basicControls.addView(childAt, 0);
                }
                if (overflowShowButton != null) {
                    // The overflow button is hidden (GONE, 8) so that it only adds to the width
                    // when an overflow turns out to be needed.
                    overflowShowButton.setVisibility(8);
                }
                // The running total starts with the time view's width including its margins.
                int c = SlidingPanelController.getWidthWithMargins(controller2.timeView);
                // The last child of basicControls is excluded from the width sum and never moved
                // into the extra row.
                int childCount2 = basicControls.getChildCount() - 1;
                for (int i2 = 0; i2 < childCount2; i2++) {
                    c += SlidingPanelController.getWidthWithMargins(basicControls.getChildAt(i2));
                }
                // Example: with width 500, the total is 620, and adding a 40-wide overflow button
                // makes 660. Removing the leading buttons of 100 and then 80 brings it to 480,
                // which is at most 500, so those two move and the loop stops. If the total never
                // fits, every basic child except the last moves.
                if (c > width) {
                    if (overflowShowButton != null) {
                        overflowShowButton.setVisibility(0);
                        c += SlidingPanelController.getWidthWithMargins(overflowShowButton);
                    }
                    ArrayList arrayList = new ArrayList();
                    for (int i3 = 0; i3 < childCount2; i3++) {
                        View childAt2 = basicControls.getChildAt(i3);
                        c -= SlidingPanelController.getWidthWithMargins(childAt2);
                        arrayList.add(childAt2);
                        if (c <= width) {
                            break;
                        }
                    }
                    if (!arrayList.isEmpty()) {
                        // The collected buttons are the first ones in the basic row, so removing
                        // that many views from index 0 detaches exactly those buttons.
                        basicControls.removeViews(0, arrayList.size());
                        for (int i4 = 0; i4 < arrayList.size(); i4++) {
                            int childCount3 = extraControls.getChildCount() - 1;
                            // Each moved button goes just before the extra row's last child,
                            // keeping their original left-to-right order.
                            extraControls.addView((View) arrayList.get(i4), childCount3);
                        }
                    }
                } else {
                    // Everything fits: if the overflow scroll view is still visible and not
                    // already hiding, the show animator is cancelled before the hide animator
                    // starts, so the two never run together.
                    View scrollView = controller2.extraControlsScrollView;
                    if (scrollView != null && scrollView.getVisibility() == 0 && !overflowHideAnimator.isStarted()) {
                        controller2.overflowShowAnimator.cancel();
                        overflowHideAnimator.start();
                    }
                }
                return;
            case 3:
                this.owner.hideMainBarAnimator.start();
                return;
            case 4:
                this.owner.hideProgressBarAnimator.start();
                return;
            case 5:
                SlidingPanelController controller3 = this.owner;
                controller3.hideAllBarsAnimator.start();
                // After the hide-all animation starts, hideControllerRunnable is queued to run
                // 2000 ms later through the controller.
                controller3.postDelayedRunnable(controller3.hideControllerRunnable, 2000L);
                return;
            default:
                this.owner.setUxState(2);
                return;
        }
    }
}
