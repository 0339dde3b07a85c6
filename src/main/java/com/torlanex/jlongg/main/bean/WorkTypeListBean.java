package com.torlanex.jlongg.main.bean;

/** A work type of a resume; employmentType 1 full time, 2 part time, 3 both. */
public class WorkTypeListBean {
    private int id;
    private String name;
    private Integer employmentType;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getEmploymentType() {
        return employmentType;
    }
}
