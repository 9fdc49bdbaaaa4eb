/*
 * Multi-role object whose behavior depends on what target holds: a ToolbarMenuHost for menu
 * callbacks, a SparseBooleanArray built into BooleanFlags, a main-looper Handler for runOrPost, or
 * a DirectionHolder or null for the text direction check. The shared dispatching flag acts as a
 * re-entry guard, a built marker or the heuristic's fallback answer depending on that role.
 * Methods cast target to the type they need, so calling one from another role throws
 * ClassCastException.
 */
package text.bidi;

import actionbar.ToolbarMenuHost;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseBooleanArray;

import androidx.appcompat.view.menu.n_2;
import androidx.appcompat.view.menu.y_2;

import dispatch.PendingAction;
import dispatch.PendingActionCallback;
import flags.BooleanFlags;

public final class MenuPresenterWrapper implements y_2 {

    public final Object target;
    public boolean dispatching;

    public MenuPresenterWrapper(Object o) {
        this.target = o;
    }

    /**
     * Mode 4 starts a flag builder; any other mode creates a Handler on the main looper with
     * PendingActionCallback(0) for runOrPost.
     */
    public MenuPresenterWrapper(int mode) {
        switch(mode) {
            case 4:
                this.target = new SparseBooleanArray();
                break;
            default:
                this.target = new Handler(Looper.getMainLooper(), new PendingActionCallback(0));
                break;
        }
    }

    public MenuPresenterWrapper(boolean z, String str) {
        this.dispatching = z;
        this.target = str;
    }

    public void append2(int flag) {
        com.bumptech.glide.e_2.t(!this.dispatching);
        ((SparseBooleanArray) this.target).append(flag, true);
    }

    /**
     * Sets dispatching so the builder counts as built, then passes the array to BooleanFlags.
     */
    public BooleanFlags build() {
        com.bumptech.glide.e_2.t(!this.dispatching);
        this.dispatching = true;
        return new BooleanFlags((SparseBooleanArray) this.target);
    }

    public MenuPresenterWrapper(DirectionHolder holder, boolean z) {
        this(holder);
        this.dispatching = z;
    }

    @Override
    public boolean c(n_2 menu) {
        ((ToolbarMenuHost) this.target).windowCallback.onMenuOpened(108, menu);
        return true;
    }

    public boolean isDispatching() {
        return this.dispatching;
    }

    /**
     * Throws IllegalArgumentException for null text, a negative length or a length beyond the
     * text; returns true once a right-to-left, RLE or RLO character comes first, false for
     * left-to-right, LRE or LRO, and the flag when none appears.
     */
    public boolean isTextLtr(CharSequence charSequence, int length) {
        if (charSequence == null || length < 0 || charSequence.length() - length < 0) {
            throw new IllegalArgumentException();
        }
        DirectionHolder holder = (DirectionHolder) this.target;
        if (holder == null) {
            return isDispatching();
        }
        holder.getClass();
        // 2 means no strong directional character has been seen yet
        int state = 2;
        // Each char is read alone, so surrogate pairs are not joined into code points.
        for (int index = 0; index < length && state == 2; index++) {
            byte directionality = Character.getDirectionality(charSequence.charAt(index));
            MenuPresenterWrapper ltrHeuristic = BidiConstants.ltrFlag;
            if (directionality != 0) {
                if (directionality == 1 || directionality == 2) {
                    state = 0;
                    continue;
                }
                switch (directionality) {
                    case 14:
                    case 15:
                        break;
                    case 16:
                    case 17:
                        state = 0;
                        continue;
                    default:
                        state = 2;
                        continue;
                }
            }
            state = 1;
        }
        if (state != 0) {
            if (state != 1) {
                return isDispatching();
            }
            return false;
        }
        return true;
    }

    /**
     * Runs the action inline unless a run is already in progress or z forces posting, in which
     * case it goes to the Handler as message 1; a nested call from execute sees dispatching set
     * and is posted instead of running re-entrantly.
     */
    public synchronized void runOrPost(PendingAction action, boolean z) {
        if (this.dispatching || z) {
            ((Handler) this.target).obtainMessage(1, action).sendToTarget();
            return;
        }
        this.dispatching = true;
        action.execute();
        this.dispatching = false;
    }

    @Override
    public void onCloseMenu(n_2 menu, boolean z) {
        ToolbarMenuHost host = (ToolbarMenuHost) this.target;
        // Guard so a close reached again while popups are dismissed or the callback is notified
        // returns at once.
        if (this.dispatching) {
            return;
        }
        this.dispatching = true;
        host.decorToolbar.toolbar.dismissPopupMenus();
        host.windowCallback.onPanelClosed(108, menu);
        this.dispatching = false;
    }
}
