/*
 * Passes each TimeAnimator tick to ImageGroups.updateFrame, together with the owner, the grid
 * binding and the milliseconds elapsed since the previous frame.
 */
package app.ui.cards;

import android.animation.TimeAnimator;

import app.ui.binding.GridImagesBindingBase;

public final class TimeUpdateListener implements TimeAnimator.TimeListener {
    public final ImageGroups owner;
    public final GridImagesBindingBase data;

    public TimeUpdateListener(ImageGroups owner, GridImagesBindingBase grid) {
        this.owner = owner;
        this.data = grid;
    }

    @Override
    public final void onTimeUpdate(TimeAnimator animation, long totalTime, long deltaTime) {
        // Passes deltaTime rather than totalTime, so updateFrame receives per-frame increments.
        ImageGroups.updateFrame(this.owner, this.data, deltaTime);
    }
}
