package com.jz.common.contact.bean;

import com.jz.common.bean.EnterpriseEquityBean;
import com.jz.common.bean.UserRightsInfoBean;

/**
 * One contact attempt as it passes along the interceptor chain. currentInterceptorId names the
 * step that acts next; 0 means the contact itself.
 */
public class ContactInterceptorChainBean {
    public int currentInterceptorId;
    public ContactCategoryEnum contactCategory;
    public ContactTypeEnum contactType;
    public ContactConfigParamsBean params;
    public ContactPreparationDataBean contactPreparationDataBean = new ContactPreparationDataBean();
    public UserRightsInfoBean userRightsInfoBean;
    public EnterpriseEquityBean enterpriseEquity;
}
