/*
 * Two process-wide static raw HashMaps, unsynchronized, created when the class loads.
 */
package app.ui;

import java.util.HashMap;

public abstract class CacheTables {
    public static final HashMap cacheA = new HashMap();
    public static final HashMap cacheB = new HashMap();
}
