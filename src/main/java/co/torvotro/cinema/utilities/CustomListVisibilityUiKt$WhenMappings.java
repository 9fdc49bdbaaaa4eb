/*
 * Table indexed by CustomListVisibility ordinal, used to switch on that enum: PRIVATE maps to 1
 * and every other constant stays 0.
 */
package co.torvotro.cinema.utilities;

import co.torvotro.cinema.model.data_models.response_models.customlist.CustomListVisibility;

public final class CustomListVisibilityUiKt$WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[CustomListVisibility.values().length];
        try {
            // If PRIVATE is missing at run time, the catch leaves its slot at 0.
            mapping[CustomListVisibility.PRIVATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
