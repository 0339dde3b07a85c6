/*
 * Holds the global settings that the setup-config request returns.
 * CommonRepository.fetchSetupConfig hands a successful one to SetupConfigManager.saveSetupConfig
 * and copies its wechat_customer_config into the data store. Fields carry the response keys'
 * snake_case names and are only read through getters.
 */
package com.jz.common.keel.model.dto.setupconfig;

/**
 * The global settings the server returns for SetupConfigManager.getSystemConfigAllField().
 */
public class SetupConfigBean {
    private JobListDialogConfig gap_setting;
    private String custom_tel;
    private int inner_inspection;
    private int change_job_bean;
    private boolean is_show_contact_records_btn;
    private int refresh_job_bean;
    /**
     * Boxed, so a missing key stays null rather than becoming false; callers of isWork_day_guide
     * must check for null before unboxing.
     */
    private Boolean work_day_guide;
    private com.google.gson.JsonElement wechat_customer_config;

    public JobListDialogConfig getGap_setting() {
        return gap_setting;
    }

    public String getCustom_tel() {
        return custom_tel;
    }

    public int getInner_inspection() {
        return inner_inspection;
    }

    public int getChange_job_bean() {
        return change_job_bean;
    }

    public boolean isIs_show_contact_records_btn() {
        return is_show_contact_records_btn;
    }

    public int getRefresh_job_bean() {
        return refresh_job_bean;
    }

    public Boolean isWork_day_guide() {
        return work_day_guide;
    }

    /** The WeChat customer-service group config (JSON), or null. */
    public com.google.gson.JsonElement getWechat_customer_config() {
        return wechat_customer_config;
    }
}
