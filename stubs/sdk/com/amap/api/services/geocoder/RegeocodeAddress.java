// Stand-in for the AMap search SDK: only the members the app calls.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {

    private String city;
    private String cityCode;
    private String district;
    private String adCode;
    private String formatAddress;

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getFormatAddress() {
        return formatAddress;
    }
}
