/*
 * Immutable holder pairing a FileStorage target with a Function0 action and an int kind, all fixed
 * at construction.
 */
package app.ui;

import kotlin.jvm.functions.Function0;

public final class ActionBinding {
    public final Function0 action;
    public final FileStorage target;
    public final int kind;

    public ActionBinding(FileStorage target, Function0 action, int kind) {
        this.kind = kind;
        this.target = target;
        this.action = action;
    }
}
