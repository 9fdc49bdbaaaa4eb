/*
 * Kotlin no-argument function that always yields false: the primary and secondary instances differ
 * only in variant, and invoke returns false whatever variant holds.
 */
package app.catalog;

import kotlin.jvm.functions.Function0;

public final class FalseSupplier implements Function0 {
    public static final FalseSupplier primary = new FalseSupplier(0);
    public static final FalseSupplier secondary = new FalseSupplier(1);
    public final int variant;

    public FalseSupplier(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return false;
            default:
                return false;
        }
    }
}
