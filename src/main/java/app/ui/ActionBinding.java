package app.ui;

import functions.ActionCallback;

/**
 * Holds an action with its target and kind; it runs nothing itself.
 */
public final class ActionBinding {
    public final ActionCallback action;
    public final FileStorage target;
    public final int kind;

    public ActionBinding(FileStorage target, ActionCallback action, int kind) {
        this.kind = kind;
        this.target = target;
        this.action = action;
    }
}
