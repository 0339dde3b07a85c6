package com.torlanex.userimpl.bean.dto;

import com.google.gson.annotations.SerializedName;

/** The user's company: status -1 not verified, 1 in review, 2 verified, 3 failed. */
public class CompanyDto {
    private long id;
    private Integer status;
    private String name;
    @SerializedName("short_form")
    private String shortForm;

    public long getId() {
        return id;
    }

    public Integer getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getShortForm() {
        return shortForm;
    }
}
