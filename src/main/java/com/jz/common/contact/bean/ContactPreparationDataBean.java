package com.jz.common.contact.bean;

import com.google.gson.annotations.SerializedName;

/**
 * What a contact will cost: payType 2 is paid, payTypeKind 2 in beans, 13 to 16 a quick-call card.
 */
public class ContactPreparationDataBean {
    @SerializedName("pay_type")
    public Integer payType;
    @SerializedName("pay_type_kind")
    public Integer payTypeKind;
    @SerializedName("current_expend_beans")
    public Integer currentExpendBeans;
    @SerializedName("user_beans")
    public Integer userBeans;
}
