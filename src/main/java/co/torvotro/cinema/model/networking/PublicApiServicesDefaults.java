package co.torvotro.cinema.model.networking;

import retrofit2.Call;

/**
 * Calls {@link PublicApiServices#markAdAsViewed} and fills in "view" for the last
 * argument when bit 8 of the mask is set.
 */
public abstract class PublicApiServicesDefaults {

    /**
     * A non-null superCall is rejected outright. Example: mask 8 replaces action with "view",
     * while mask 0 passes action through even if null.
     */
    public static Call markAdAsViewedWithDefaults(PublicApiServices publicApiServices, String first, String second, Integer number, String action, int mask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: markAdAsViewed");
        }
        if ((mask & 8) != 0) {
            action = "view";
        }
        return publicApiServices.markAdAsViewed(first, second, number, action);
    }
}
