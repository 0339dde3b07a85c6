// Stand-in for the AMap search SDK: only the members the app calls. Addresses come from AMap's
// servers, which can't be reached here, so no point resolves to an address.
package com.amap.api.services.geocoder;

import android.content.Context;

public class GeocodeSearch {

    /** Coordinates in AMap's own system. */
    public static final String AMAP = "amap";

    public GeocodeSearch(Context context) {
    }

    /** @return null: no address found */
    public RegeocodeAddress getFromLocation(RegeocodeQuery query) {
        return null;
    }
}
