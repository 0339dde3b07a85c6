/*
 * A company record that Gson fills by field name, with short_form mapped onto shortForm. The class
 * has getters only.
 */
package com.torlanex.userimpl.bean.dto;

import com.google.gson.annotations.SerializedName;

/** The user's company; its status is read through UserInfoExtraDto.readCompanyVerifyState. */
public class CompanyDto {
    private long id;
    /**
     * Boxed, so a missing status reads as null, whereas a missing id reads as 0.
     */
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
