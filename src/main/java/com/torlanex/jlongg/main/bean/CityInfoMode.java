package com.torlanex.jlongg.main.bean;

/** A row of the city list: a province's parent_code is the whole country's, "1". */
public class CityInfoMode {
    private String city_code;
    private String city_name;
    private String parent_code;

    public String getCity_code() {
        return city_code;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getParent_code() {
        return parent_code;
    }
}
