package com.torlanex.jlongg.new_base_ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlanex.jlongg.main.bean.WorkTypeListBean;
import com.torlanex.jlongg.new_base_ui.bean.ContactRecordBean;
import com.torlanex.workimpl.bean.workdetail.WorkProperty;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * Base of the contact record lists: binds each record through {@link #onBindViewHolder} and
 * gives the texts the rows share.
 */
public abstract class ContactRecordNativeAdAdapter extends BaseQuickAdapter<ContactRecordBean.ContactRecordDataBean, BaseViewHolder> {

    public ContactRecordNativeAdAdapter(int layoutResId, List<ContactRecordBean.ContactRecordDataBean> data) {
        super(layoutResId, data);
    }

    public abstract void onBindViewHolder(BaseViewHolder helper, ContactRecordBean.ContactRecordDataBean item);

    @Override
    protected void convert(BaseViewHolder helper, ContactRecordBean.ContactRecordDataBean item) {
        onBindViewHolder(helper, item);
    }

    /** The job's salary: the first tag that carries one; hidden when none does. */
    protected void setSalary(TextView view, List<WorkProperty> tags, Activity activity) {
        if (tags != null) {
            for (WorkProperty tag : tags) {
                if (!TextUtils.isEmpty(tag.getSalaryDesc())) {
                    view.setText(tag.getSalaryDesc());
                    return;
                }
            }
        }
        view.setVisibility(View.GONE);
    }

    /** The worker's age and hometown, e.g. "35岁 · 四川". */
    protected String setUserAgeMore(ContactRecordBean.ContactRecordDataBean bean) {
        List<String> parts = new ArrayList<>();
        if (bean.getAge() > 0) parts.add(bean.getAge() + "岁");
        if (!TextUtils.isEmpty(bean.getHometown())) parts.add(bean.getHometown());
        return TextUtils.join(" · ", parts);
    }

    protected String getWorkerSalaryRangeTag(ContactRecordBean.ContactRecordDataBean bean) {
        return bean.getSalary_range();
    }

    /** The work types' names, e.g. "木工、泥瓦工". */
    protected String getHopeWorks(List<WorkTypeListBean> workTypes) {
        List<String> names = new ArrayList<>();
        for (WorkTypeListBean type : workTypes) {
            names.add(type.getName());
        }
        return TextUtils.join("、", names);
    }

    /** Contact records carry no company photos. */
    protected void showCompanyPhotos(ContactRecordBean.ContactRecordDataBean bean, View view) {
        view.setVisibility(View.GONE);
    }

    /** The address and, for a worker (identity 2), the distance. */
    protected Pair<String, String> setLocationAddress(ContactRecordBean.LocationInfo location, int identity) {
        if (location == null) {
            return new Pair<>("", "");
        }
        String address = location.getAddress() == null ? "" : location.getAddress();
        String distance = identity == 1 || location.getDistance() == null ? "" : location.getDistance();
        return new Pair<>(address, distance);
    }
}
