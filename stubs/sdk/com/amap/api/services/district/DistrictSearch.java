// Stand-in for the AMap search SDK: only the members the app calls. District data lives on
// AMap's servers, which can't be reached here, so every search finds no district.
package com.amap.api.services.district;

import android.content.Context;

public class DistrictSearch {

    private DistrictSearchQuery query;

    public DistrictSearch(Context context) {
    }

    public DistrictSearchQuery getQuery() {
        return query;
    }

    public void setQuery(DistrictSearchQuery query) {
        this.query = query;
    }

    public DistrictResult searchDistrict() {
        return new DistrictResult();
    }
}
