/*
 * Binds each row of a contact-history list; a row is either a job post (identity 1) or a worker
 * (any other identity). Binding first hides every optional view. It then chooses text and
 * visibility for the header, tags, expected work, address, distance and action buttons. Call, chat
 * and evaluation clicks go through contactHelper, and the real-phone button goes through
 * getGetRealPhoneNum. On success, both paths call refreshItem, which fetches the row's latest data
 * by object id and replaces it in the adapter's list. Tag colours and head images read the
 * activity field, and contact clicks do nothing while contactHelper is null, so the host sets both
 * through their setters.
 */
package com.torlanex.jlongg.new_base_ui.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hcs.uclient.utils.CallPhoneUtil;
import com.torlanex.jlongg.R;
import com.torlanex.jlongg.main.bean.DiscoverBean;
import com.torlanex.jlongg.main.bean.WorkTypeListBean;
import com.torlanex.jlongg.main.util.DateUtil;
import com.torlanex.jlongg.mvvm.job.network.FindJobApiService;
import com.torlanex.jlongg.network.HttpFactory;
import com.torlanex.jlongg.new_base_ui.bean.ContactRecordBean;
import com.torlanex.jlongg.work.utils.HomeTabRedDotUtils;
import com.torlanex.library.base.utils.NameUtil;
import com.torlanex.library.core.exception.ParamException;
import com.torlanex.workimpl.bean.workdetail.WorkProperty;
import com.torlanex.workimpl.net.MApiOfWorkEncrypt;
import com.torlanex.workimpl.ui.findwork.adapter.WorkTypeTagAdapter;
import com.torlanex.workimpl.ui.findwork.view.WorkTypeTagView;
import com.torlanex.workimpl.ui.subscribe.utils.JsonBodyBuilder;
import com.torlanex.workimpl.util.WorkUtil;
import com.torlanex.workimpl.util.worklist.WorkListUtil;
import com.jz.basic.network.ApiManager;
import com.jz.basic.tools.ThemeUtils;
import com.jz.common.contact.bean.ContactCategoryEnum;
import com.jz.common.contact.bean.ContactConfigParamsBean;
import com.jz.common.contact.bean.ContactRespBean;
import com.jz.common.contact.bean.ContactTypeEnum;
import com.jz.common.contact.impl.SimpleContactResultListener;
import com.jz.common.contact.interf.IContactHelper;
import com.jz.common.contact.util.ContactedEvaluationUtil;
import com.jz.common.meerkat.event.AppMarKEventUtil;
import com.jz.common.meerkat.event.MeerkatMapHelperKt;
import com.jz.common.utils.DensityUtils;
import com.jz.common.webview.H5Helper;
import com.jz.common.webview.H5ParamsBean;
import com.jz.meerkat.model.bean.MeerkatMap;
import com.jz.scaffold.popup.dialog.TextContentDoubleUnfilledBtWctDialog;
import com.jz.scaffold.popup.toast.JgjCommonToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * 联系记录——我的联系记录
 */
public class ContactRecordMeAdapter extends ContactRecordNativeAdAdapter {

    /**
     * Written by both getGetRealPhoneNum and refreshItem, so it refers to whichever of the two
     * requests started last.
     */
    private Disposable disposable;
    //评价对象所在位置
    private int evaluationPos = -1;
    //点击评价提示所在位置
    private int evaluationTipPos = -1;

    /**
     * Supplied through setActivity; read for head images, tag colours and the destroyed/finishing
     * check before an evaluation result is applied.
     */
    private Activity activity;
    /**
     * Supplied through setContactHelper; while it is null, onContactOrEvaluation returns without
     * doing anything, so the call, chat and evaluation buttons have no effect.
     */
    private IContactHelper contactHelper;

    /**
     * Every row, job or worker, inflates the same item layout; onBindViewHolder decides per row
     * which of its views show.
     */
    public ContactRecordMeAdapter(@Nullable List<ContactRecordBean.ContactRecordDataBean> data) {
        super(R.layout.item_contact_me_record_list, data);
    }

    public void setEvaluationTipPos(int evaluationTipPos) {
        this.evaluationTipPos = evaluationTipPos;
    }

    /**
     * Runs in a fixed order: reset all optional views, fill the header and tags, fill intro or
     * expected work, then address and distance, then the tap handler. After that, closed or
     * refunded rows return early; all other rows go on to set up their action buttons. Several
     * later steps read the visibility that earlier steps in this same bind set, so reordering
     * blocks changes the output.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, ContactRecordBean.ContactRecordDataBean dataBean) {
        //标识电话未接通的状态
        baseViewHolder.setGone(R.id.tv_label_not_connect, dataBean.getTel_not_connection() != null && dataBean.getTel_not_connection());
        //标识已实名
        baseViewHolder.setGone(R.id.ll_auth_name, dataBean.is_verified() == 1);
        // In this holder, setGone(id, true) shows a view and setGone(id, false) hides it. Holders
        // are recycled, so every optional view is hidden here and later steps only switch on what
        // the current row needs.
        baseViewHolder.setGone(R.id.tv_have_img, false);
        baseViewHolder.setGone(R.id.tv_user_info, false);
        baseViewHolder.setGone(R.id.work_tag_view, false);
        baseViewHolder.setGone(R.id.ll_expect_work_full_time, false);
        baseViewHolder.setGone(R.id.ll_expect_work_part_time, false);
        //内容简介——工人
        baseViewHolder.setGone(R.id.tv_introduce, false);

        baseViewHolder.setGone(R.id.ll_worker_experience, false);
        //项目地址 or 工地地址
        baseViewHolder.setGone(R.id.tv_job_address, false);
        //重新联系
        baseViewHolder.setGone(R.id.ll_reconnect, false);
        //分割线——item内容和联系按钮之间
        baseViewHolder.setGone(R.id.view_content_line, false);
        //工人距离
        baseViewHolder.setGone(R.id.tv_distance, false);
        //工人地址
        baseViewHolder.setGone(R.id.tv_worker_address, false);
        //全职标识
        baseViewHolder.setGone(R.id.iv_full_icon, false);
        //拨打电话
        baseViewHolder.setGone(R.id.btnCall, false);
        //发起聊天
        baseViewHolder.setGone(R.id.btnMessage, false);
        //获取真实号码
        baseViewHolder.setGone(R.id.btnGetPhone, false);
        //已评价
        baseViewHolder.setGone(R.id.btnNotEvaluation, false);
        //评价有礼
        baseViewHolder.setGone(R.id.btnEvaluation, false);
        //发布时间
        baseViewHolder.setGone(R.id.tv_job_time, dataBean.getIdentity() == 1);
        // The visibility call for tv_job_title after this one replaces it, so the title shows
        // whenever job_title is non-empty, whatever the identity.
        baseViewHolder.setGone(R.id.tv_job_title, dataBean.getIdentity() == 1);
        baseViewHolder.setGone(R.id.tv_job_salary, dataBean.getIdentity() == 1);


        baseViewHolder.setGone(R.id.tv_job_title, !TextUtils.isEmpty(dataBean.getJob_title()));

        //联系时间
        baseViewHolder.setText(R.id.contactTime, DateUtil.getPublishTime(dataBean.getCreate_time() * 1000L));
        //在线标记
        if (dataBean.getIdentity() != 1) {
            // Only worker rows show an online badge from liveness; job rows hide it in the else
            // branch.
            int onlineStatus = dataBean.getLiveness();
            WorkUtil.setOnlineStatus((TextView) baseViewHolder.getView(R.id.tv_online_status), onlineStatus);
        } else {
            baseViewHolder.setGone(R.id.tv_online_status, false);
        }
        //tv_job_salary标签显示
        setSalary((TextView) baseViewHolder.getView(R.id.tv_job_salary), dataBean.getTags(), activity);
        // job_create_time is in seconds and is multiplied by 1000L so the product is a long in
        // milliseconds; for example 1,700,000,000 s becomes 1,700,000,000,000 ms, which would
        // overflow an int. A null time keeps the view hidden and skips the text.
        baseViewHolder.setGone(R.id.tv_job_time, dataBean.getJob_create_time() != null);

        if (dataBean.getJob_create_time() != null)
            baseViewHolder.setText(R.id.tv_job_time, DateUtil.getPublishTime(dataBean.getJob_create_time() * 1000L));
        baseViewHolder.setText(R.id.tv_job_title, dataBean.getJob_title());
        //头像
        WorkUtil.INSTANCE.setHeadImage(activity, baseViewHolder.getView(R.id.userHead), dataBean.getHead_pic());
        //姓名
        baseViewHolder.setText(R.id.nickName, NameUtil.setName(dataBean.getShow_name(), 5));
        //年龄 当地 籍贯  工龄
        if (dataBean.getIdentity() != 1) {
            // Only a non-empty result unhides the info line; an empty string leaves it hidden from
            // the reset above.
            String ageAndYears = setUserAgeMore(dataBean);
            if (!TextUtils.isEmpty(ageAndYears)) {
                baseViewHolder.setGone(R.id.tv_user_info, true);
                baseViewHolder.setText(R.id.tv_user_info, ageAndYears);
            }
        }
        // Reads the visibility just decided above. The auth label gets a trailing " · " only when
        // the user-info text sits beside it, so the two read as one line.
        View tvUserInfo = baseViewHolder.getView(R.id.tv_user_info);
        if (tvUserInfo != null && tvUserInfo.getVisibility() == View.VISIBLE) {
            baseViewHolder.setText(R.id.ll_auth_name, "已实名 · ");
        } else {
            baseViewHolder.setText(R.id.ll_auth_name, "已实名");
        }
        // Job rows show the server's tags, filtered and coloured by setWorkLabel. Worker rows
        // build their own tag list instead.
        if (dataBean.getIdentity() == 1 && dataBean.getTags() != null && !dataBean.getTags().isEmpty()) {
            baseViewHolder.setGone(R.id.work_tag_view, true);
            setWorkLabel((WorkTypeTagView) baseViewHolder.getView(R.id.work_tag_view), dataBean.getTags());

        } else if (dataBean.getIdentity() != 1) {
            // The expected-salary tag goes first, followed by one name tag per person_tag entry in
            // list order. An empty list hides the view, but a fresh adapter is still set on it.
            List<WorkProperty> tags = new ArrayList<>();
            String salaryExpectTag = getWorkerSalaryRangeTag(dataBean);
            if (!TextUtils.isEmpty(salaryExpectTag)) {
                WorkProperty workProperty = new WorkProperty();
                workProperty.setSalaryDesc(salaryExpectTag);
                tags.add(workProperty);
            }
            if (dataBean.getPerson_tag() != null && !dataBean.getPerson_tag().isEmpty()) {
                for (int i = 0; i < dataBean.getPerson_tag().size(); i++) {
                    String name = dataBean.getPerson_tag().get(i);
                    WorkProperty workProperty = new WorkProperty();
                    workProperty.setName(name);
                    tags.add(workProperty);
                }
            }
            baseViewHolder.setGone(R.id.work_tag_view, !tags.isEmpty());
            WorkTypeTagView tagView = ((WorkTypeTagView) baseViewHolder.getView(R.id.work_tag_view));
            // Worker tags are capped at two lines in the tag view.
            tagView.setMaxLines(2);
            tagView.setAdapter(new WorkTypeTagAdapter(activity, tags, null, null));
        }

        AppCompatTextView introduceView = (AppCompatTextView) baseViewHolder.getView(R.id.tv_introduce);
        if (dataBean.getIdentity() == 1) {
            //工作描述——项目的
            if (!TextUtils.isEmpty(dataBean.getJob_des())) {
                introduceView.setVisibility(View.VISIBLE);
                introduceView.setText(dataBean.getJob_des());
            }
        } else {
            // Sorts work types by employment type: 1 goes only to the full-time list, 2 only to
            // the part-time list, and 3 to both. Null beans and null types are skipped. For
            // example, types [1, 3, null] give full = [first, second] and part = [second].
            List<WorkTypeListBean> fullTimeWorkList = new ArrayList<>();
            List<WorkTypeListBean> partTimeWorkList = new ArrayList<>();
            List<WorkTypeListBean> workTypes = dataBean.getWork_type() == null ? new ArrayList<>() : dataBean.getWork_type();
            for (WorkTypeListBean bean : workTypes) {
                if (bean == null) {
                    continue;
                }
                Integer employmentType = bean.getEmploymentType();
                if (employmentType == null) {
                    continue;
                }
                if (employmentType == 1 || employmentType == 3) {
                    fullTimeWorkList.add(bean);
                }
                if (employmentType == 2 || employmentType == 3) {
                    partTimeWorkList.add(bean);
                }
            }
            //全职/零工
            if (dataBean.getWorker_type() == 2 || !partTimeWorkList.isEmpty()) {
                // Reached when worker_type is 2 or any type landed in the part-time list. Each
                // expected-work row shows only if its list is non-empty, so a worker_type 2 row
                // with no types shows neither.
                baseViewHolder.setGone(R.id.ll_expect_work_full_time, !fullTimeWorkList.isEmpty());
                baseViewHolder.setText(R.id.tv_expect_work_full_time, getHopeWorks(fullTimeWorkList));
                baseViewHolder.setGone(R.id.ll_expect_work_part_time, !partTimeWorkList.isEmpty());
                baseViewHolder.setText(R.id.tv_expect_work_part_time, getHopeWorks(partTimeWorkList));
                View fullTimeContainer = baseViewHolder.getView(R.id.ll_expect_work_full_time);
                TextView partTitle = (TextView) baseViewHolder.getView(R.id.tv_expect_work_title_part_time);
                Drawable d;
                // When the full-time row is visible above, the part-time title gets a transparent
                // drawable of the same size, which keeps its indent without repeating the icon.
                // Otherwise it gets the expected-work icon.
                if (fullTimeContainer.getVisibility() == View.VISIBLE) {
                    d = new ColorDrawable(ContextCompat.getColor(baseViewHolder.itemView.getContext(), R.color.scaffold_transparent));
                } else {
                    d = ContextCompat.getDrawable(baseViewHolder.itemView.getContext(), R.drawable.common_ic_user_expect_work);
                }
                if (d != null) {
                    // setCompoundDrawables draws with the bounds already set on the drawable, and
                    // a ColorDrawable has no intrinsic size. Both cases are therefore sized here
                    // to 18dp square before use.
                    d.setBounds(0, 0, DensityUtils.dp2px(18), DensityUtils.dp2px(18));
                }
                partTitle.setCompoundDrawables(d, null, null, null);
                //经验
                if (TextUtils.isEmpty(dataBean.getHas_worked_show())) {
                    // In this branch, experience text wins over the intro: the intro shows only
                    // when has_worked_show is empty.
                    if (dataBean.getIntroduce_info() != null && !TextUtils.isEmpty(dataBean.getIntroduce_info().getIntroduce())) {
                        introduceView.setVisibility(View.VISIBLE);
                        introduceView.setText(dataBean.getIntroduce_info().getIntroduce());
                    }
                } else {
                    baseViewHolder.setGone(R.id.ll_worker_experience, true);
                    baseViewHolder.setText(R.id.tv_worker_experience, dataBean.getHas_worked_show());
                }
            } else {
                //描述
                if (dataBean.getIntroduce_info() != null && !TextUtils.isEmpty(dataBean.getIntroduce_info().getIntroduce())) {
                    introduceView.setVisibility(View.VISIBLE);
                    introduceView.setText(dataBean.getIntroduce_info().getIntroduce());
                }
            }
        }
        //全职和零工同时存在，隐藏干活经验等
        View fullTimeContainer = baseViewHolder.getView(R.id.ll_expect_work_full_time);
        // Checks visibility set earlier in this bind. Job rows never reach the expected-work
        // branch, so both containers stay hidden for them and this block changes nothing there.
        View partTimeContainer = baseViewHolder.getView(R.id.ll_expect_work_part_time);
        if (fullTimeContainer != null && fullTimeContainer.getVisibility() == View.VISIBLE &&
                partTimeContainer != null && partTimeContainer.getVisibility() == View.VISIBLE) {
            baseViewHolder.setGone(R.id.ll_worker_experience, false);
            baseViewHolder.setGone(R.id.tv_introduce, false);
        }
        //工地品牌图片区域
        showCompanyPhotos(dataBean, baseViewHolder.getView(R.id.view_company_photos));
        // The pair's first value is used as the address text and its second as the distance text.
        Pair<String, String> addressAndDistance = setLocationAddress(dataBean.getLocation_info(), dataBean.getIdentity());
        // True only when the auth label, the tv_have_img view and the user-info line are all
        // visible in this bind. When true, the worker address is not shown and the distance loses
        // its leading dot.
        boolean hasInfoRow = baseViewHolder.getView(R.id.ll_auth_name).getVisibility() == View.VISIBLE
                && baseViewHolder.getView(R.id.tv_have_img).getVisibility() == View.VISIBLE
                && baseViewHolder.getView(R.id.tv_user_info).getVisibility() == View.VISIBLE;
        if (!TextUtils.isEmpty(addressAndDistance.getFirst())) {
            //项目地址
            if (dataBean.getIdentity() == 1) {
                baseViewHolder.setGone(R.id.tv_job_address, true);
                baseViewHolder.setText(R.id.tv_job_address, addressAndDistance.getFirst());
            } else {
                //工人地址
                if (!hasInfoRow) {
                    baseViewHolder.setGone(R.id.tv_worker_address, true);
                    baseViewHolder.setText(R.id.tv_worker_address, addressAndDistance.getFirst());
                }
            }

        }
        //实名、证书、用户信息任一显示时显示标签行
        baseViewHolder.setGone(R.id.ll_tags,
                baseViewHolder.getView(R.id.ll_auth_name).getVisibility() == View.VISIBLE
                        || baseViewHolder.getView(R.id.tv_have_img).getVisibility() == View.VISIBLE
                        || baseViewHolder.getView(R.id.tv_user_info).getVisibility() == View.VISIBLE
        );
        // Distance shows only for worker rows. It gets a " · " prefix when the address text is
        // non-empty and hasInfoRow is false, so a distance of "3.2km" is shown as " · 3.2km"
        // beside the address.
        if (!TextUtils.isEmpty(addressAndDistance.getSecond()) && dataBean.getIdentity() != 1) {
            //距离
            baseViewHolder.setGone(R.id.tv_distance, true);
            //工作地点和距离 同时存在 显示中间的点
            if (!TextUtils.isEmpty(addressAndDistance.getFirst()) && !hasInfoRow) {
                baseViewHolder.setText(R.id.tv_distance, " · " + addressAndDistance.getSecond());
            } else {
                baseViewHolder.setText(R.id.tv_distance, addressAndDistance.getSecond());
            }
        }
        // This overrides the visibility set in the address block: job rows show the address view
        // when they have an address, and worker rows never do.
        if (dataBean.getIdentity() == 1) {
            // A non-null job_city also shows the address view, even when the location pair gave no
            // address.
            baseViewHolder.setGone(R.id.tv_job_address, dataBean.getJob_city() != null || !TextUtils.isEmpty(addressAndDistance.getFirst()));
        } else {
            baseViewHolder.setGone(R.id.tv_job_address, false);
        }
        // When job_city is present, its formatted city/address/location text replaces the text set
        // from the location pair. This runs for worker rows too, but their address view is hidden
        // just above.
        if (dataBean.getJob_city() != null) {
            baseViewHolder.setText(R.id.tv_job_address, WorkListUtil.INSTANCE.getShowAddressForNewFindWorkForContact(dataBean.getJob_city(), dataBean.getAddress(), dataBean.getLocation()));
        }
        // The tap records this row's position in evaluationPos for updateEvaluation. A worker row
        // opens an H5 business-card page for its uid. A job row whose check_status is non-null and
        // not 0, 4 or 5 only shows a toast, with the filled message for 6 and the stopped-hiring
        // message otherwise. Any other job row opens work detail with its pid and from_page_type
        // 5.
        baseViewHolder.itemView.setOnClickListener(v -> {
            evaluationPos = baseViewHolder.getAdapterPosition();
            if (dataBean.getIdentity() != 1) {
                String url = "https://h5.app.example/businessCard?role_type=1&search=true&uid=" + dataBean.getUid();
                H5ParamsBean h5ParamsBean = new H5ParamsBean(url);
                H5Helper.openH5Page(mContext, h5ParamsBean, null);
            } else if (dataBean.getCheck_status() != null && dataBean.getCheck_status() != 0 && dataBean.getCheck_status() != 4 && dataBean.getCheck_status() != 5) {
                JgjCommonToast.instance()
                        .showShortToast(mContext, dataBean.getCheck_status() == 6 ? "该信息已招满，看看其他信息吧" : "该岗位已停止招聘，可以看看其他在招岗位", 0);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("pid", String.valueOf(dataBean.getPid()));
                bundle.putInt("from_page_type", 5);
                ARouter.getInstance().build("/work_impl/ui/work_detail/work_detail_activity").with(bundle).navigation(mContext);
            }
        });
        // Because && binds tighter than ||, this reads as (job row with a closed check_status) OR
        // refunded_bean OR is_auto_refund_bean. The two refund flags therefore send worker rows
        // down this path as well.
        if (dataBean.getIdentity() == 1 &&
                dataBean.getCheck_status() != null && dataBean.getCheck_status() != 0 && dataBean.getCheck_status() != 4 && dataBean.getCheck_status() != 5
                || Boolean.TRUE.equals(dataBean.getRefunded_bean())
                || Boolean.TRUE.equals(dataBean.is_auto_refund_bean())
        ) {
            //已自动返还，展示重新联系
            if (Boolean.TRUE.equals(dataBean.is_auto_refund_bean())) {
                baseViewHolder.setGone(R.id.ll_reconnect, true);
                // Contact types 1, 6 and -1 get the bean-refund text, and any other positive type
                // gets the rights-count text. Zero and other negative values leave the text
                // unchanged.
                if (dataBean.getContact_type() == 1 || dataBean.getContact_type() == 6 || dataBean.getContact_type() == -1) {
                    baseViewHolder.setText(R.id.tv_reconnect_content, "因您未联系上该用户，已返还1个开工豆，重新联系需消耗1个开工豆");
                } else if (dataBean.getContact_type() > 0) {
                    baseViewHolder.setText(R.id.tv_reconnect_content, "因您未联系上该用户，已返还1次权益次数");
                }
                // Reconnecting a job row opens work detail with detail_call_phone set to true. A
                // worker row opens the same business-card page as a row tap.
                baseViewHolder.getView(R.id.tv_reconnect).setOnClickListener(v -> {
                    if (dataBean.getIdentity() == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putString("pid", String.valueOf(dataBean.getPid()));
                        bundle.putInt("from_page_type", 5);
                        bundle.putBoolean("detail_call_phone", true);
                        ARouter.getInstance().build("/work_impl/ui/work_detail/work_detail_activity").with(bundle).navigation(mContext);
                    } else {
                        String url = "https://h5.app.example/businessCard?role_type=1&search=true&uid=" + dataBean.getUid();
                        H5ParamsBean html5ParamsBean = new H5ParamsBean(url);
                        H5Helper.openH5Page(mContext, html5ParamsBean, null);
                    }
                });
            }

            // Only a job row with check_status 6 shows the full icon; the reset at the top hides
            // it for all others.
            if (dataBean.getIdentity() == 1 && dataBean.getCheck_status() != null && dataBean.getCheck_status() == 6) {
                baseViewHolder.setGone(R.id.iv_full_icon, true);
            }

            // Ends binding here, so these rows never get the content divider or any call, chat,
            // real-phone or evaluation button.
            return;
        }
        // The divider is shown only for rows that reach the action buttons.
        baseViewHolder.setGone(R.id.view_content_line, true);
        // Worker rows show the call button only for contact types 12, 14 and -1; job rows always
        // show it. The click listener is attached in both cases.
        if (dataBean.getIdentity() != 1) {
            if (dataBean.getContact_type() == 12 || dataBean.getContact_type() == 14 || dataBean.getContact_type() == -1) {
                baseViewHolder.setGone(R.id.btnCall, true);
            }
        } else if (dataBean.getIdentity() == 1) {
            baseViewHolder.setGone(R.id.btnCall, true);
        }
        //添加点击
        baseViewHolder.getView(R.id.btnCall).setOnClickListener(v -> onContactOrEvaluation(dataBean, baseViewHolder.getAdapterPosition(), 1));
        // The chat button is shown, and its listener attached, only when the row has an existing
        // chat.
        if (dataBean.getHas_chat()) {
            baseViewHolder.setGone(R.id.btnMessage, true);
            baseViewHolder.getView(R.id.btnMessage).setOnClickListener(v -> onContactOrEvaluation(dataBean, baseViewHolder.getAdapterPosition(), 2));
        }
        // A null get_real_phone flag counts as false. The click sends a tracking event with pid
        // and uid before requesting the number.
        if (dataBean.getGet_real_phone() != null && dataBean.getGet_real_phone()) {
            baseViewHolder.setGone(R.id.btnGetPhone, true);
            baseViewHolder.getView(R.id.btnGetPhone).setOnClickListener(v -> {
                MeerkatMap stringListMap = MeerkatMapHelperKt.getPublicClickMap("/user/contact/history", "获取真实号码", "main", 8);
                stringListMap.put("pid", dataBean.getPid());
                stringListMap.put("uid", dataBean.getUid());
                AppMarKEventUtil.initialize().clickButton(stringListMap);
                getGetRealPhoneNum(dataBean, baseViewHolder.getAdapterPosition());
            });
        }
        // Only job rows take part in evaluation. is_evaluate 1 shows the already-evaluated label;
        // otherwise a true evaluate flag shows the evaluation-gift button, which sends type 3.
        if (dataBean.getIdentity() == 1) {
            if (dataBean.is_evaluate() == 1)//已经评价
            {
                baseViewHolder.setGone(R.id.btnNotEvaluation, true);
            } else if (dataBean.getEvaluate() != null && dataBean.getEvaluate()) {
                baseViewHolder.setGone(R.id.btnEvaluation, true);
                baseViewHolder.getView(R.id.btnEvaluation).setOnClickListener(v -> {
                    AppMarKEventUtil.initialize().clickButton("/user/contact/history", 0, "评价有礼", "info", 2);
                    onContactOrEvaluation(dataBean, baseViewHolder.getAdapterPosition(), 3);
                });

            }
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Only the most recent request is held, because each new request overwrites the field.
        // Detaching the adapter from its list cancels that request.
        if (disposable != null) {
            disposable.dispose();
        }
    }


    /**
     * Drops tags of type 0 and 3. If nothing remains, it hides the view, which overrides the show
     * done by the caller. Each remaining label is coloured by its type.
     */
    private void setWorkLabel(WorkTypeTagView workLabelView, List<WorkProperty> workProperties) {
        List<WorkProperty> workLabels = CollectionsKt.filter(workProperties, new Function1<WorkProperty, Boolean>() {
            @Override
            public Boolean invoke(WorkProperty workProperty) {
                // For example, types [0, 4, 14, 3] keep only [4, 14].
                return !(3 == workProperty.getType() || 0 == workProperty.getType());
            }
        });
        if (workLabels.isEmpty()) {
            workLabelView.setVisibility(View.GONE);
        } else {
            workLabelView.setVisibility(View.VISIBLE);
            workLabelView.setWorkLabelNoEllipsisView(workLabels, new Function2<TextView, WorkProperty, Unit>() {
                @Override
                public Unit invoke(TextView textView, WorkProperty workLabelEntity) {
                    int i = workLabelEntity.getType();
                    // Types 4 and 7 share one colour pair, 14 and 100 use the theme primary
                    // colour, and every other type uses the dark theme colour with a grey fill.
                    if (i == 4 ||
                            i == 7) {
                        textView.setTextColor(ContextCompat.getColor(activity, R.color.scaffold_other_17));
                        textView.setBackground(ThemeUtils.getDrawable(activity, R.drawable.scaffold_bg_fill_fff6f4_r2dp));
                    } else if (i == 14 ||
                            i == 100) {
                        textView.setTextColor(ThemeUtils.getThemeColor(activity, R.attr.colorPrimary));
                        textView.setBackground(ThemeUtils.getDrawable(activity, R.drawable.scaffold_bg_fill_f0fcff_r2dp));
                    } else {//其余都一样
                        textView.setTextColor(ThemeUtils.getThemeColor(activity, R.attr.scaffold_theme_dark_1_color));
                        textView.setBackground(ThemeUtils.getDrawable(activity, R.drawable.scaffold_bg_fill_f1f1f1_r2dp));
                    }

                    return null;
                }
            });

        }

    }


    /**
     * Marks the row last tapped (evaluationPos) as evaluated and rebinds it, which then shows the
     * evaluated label. It must be called only after a row tap has set evaluationPos, because the
     * initial -1 is not a valid index.
     */
    public void updateEvaluation() {
        getData().get(evaluationPos).set_evaluate(1);
        notifyItemChanged(evaluationPos);
    }

    /*
     * 获取真实电话号码
     * */
    private void getGetRealPhoneNum(ContactRecordBean.ContactRecordDataBean dataBean, int position) {
        // The object id is the pid for job rows and the uid for worker rows; type carries the
        // identity so the server can tell which one was sent.
        int objectId = dataBean.getIdentity() == 1 ? dataBean.getPid() : dataBean.getUid();
        ArrayMap<String, Object> map = new ArrayMap<>();
        //对象id
        map.put("object_id", objectId);
        map.put("type", dataBean.getIdentity());
        map.put("page_type", 0);
        map.put("uid", dataBean.getUid());
        // Network work runs on the io scheduler, and results are delivered on the main thread,
        // where the dialog and toasts are shown.
        disposable = ApiManager.getAnnotationApiService(MApiOfWorkEncrypt.class)
                .getRealPhoneApi(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(respRoot -> {
                    // On success the row is refreshed first. The dialog then shows only if the
                    // response holds at least one phone number, and only the first number is used
                    // throughout.
                    if (respRoot.success()) {
                        //刷新当前item
                        refreshItem(dataBean, position);
                        if (respRoot.data != null && respRoot.data.getTelPhone() != null && !respRoot.data.getTelPhone().isEmpty()) {
                            TextContentDoubleUnfilledBtWctDialog dialog = new TextContentDoubleUnfilledBtWctDialog
                                    .Builder<TextContentDoubleUnfilledBtWctDialog>(() -> new TextContentDoubleUnfilledBtWctDialog(mContext))
                                    .setContentText(respRoot.data.getTelPhone().get(0) + "\n\n你可以拨打此真实号码或添加微信")
                                    .setBottomStartBtText("复制号码")
                                    .setBottomEndBtText("直接拨打")
                                    .setTitleText(NameUtil.setName(dataBean.getShow_name(), 5) + "的真实电话号码")
                                    .setOnDialogViewClickListener((popup, view) -> {
                                        // The start button logs a tracking event, shows a toast
                                        // and copies the number to the clipboard; the end button
                                        // dials it. Any click, including other views, dismisses
                                        // the popup.
                                        if (view.getId() == R.id.bt_bottom_start) {
                                            MeerkatMap single= MeerkatMapHelperKt.getPublicClickMap("/user/contact/history", "复制号码", "popup", 12);
                                            single.put("pid", dataBean.getPid());
                                            single.put("uid", dataBean.getUid());
                                            AppMarKEventUtil.initialize().clickButton(single);
                                            //复制
                                            JgjCommonToast.instance().showShortToast(mContext, "复制成功", 0);
                                            ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                            ClipData cd = ClipData.newPlainText(null, respRoot.data.getTelPhone().get(0));
                                            clipboardManager.setPrimaryClip(cd);
                                        } else if (view.getId() == R.id.bt_bottom_end) {
                                            CallPhoneUtil.callPhoneSafe(mContext, respRoot.data.getTelPhone().get(0));
                                        }
                                        popup.dismissPopup();
                                    })
                                    .build();
                            // Button colours are set after build() because the binding is read
                            // from the built dialog.
                            dialog.getDoubleUnfilledBtBinding().btBottomStart.setTextColor(ContextCompat.getColor(mContext, R.color.scaffold_color_cccccc));
                            dialog.getDoubleUnfilledBtBinding().btBottomEnd.setTextColor(ThemeUtils.getThemeColor(mContext, R.attr.colorPrimary));
                            dialog.show();
                        }
                    } else {
                        // A response that is not successful shows the server message as a toast.
                        JgjCommonToast.instance().showShortToast(mContext, respRoot.msg, -1);
                    }
                }, throwable -> {
                    // Only a ParamException shows its message; any other error is ignored and
                    // nothing changes on screen.
                    if (throwable instanceof ParamException) {
                        JgjCommonToast.instance().showShortToast(mContext, ((ParamException) throwable).getErrorMessage(), -1);
                    }
                });

    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setContactHelper(IContactHelper contactHelper) {
        this.contactHelper = contactHelper;
    }

    /**
     * contactOrEvaluationType is 1 for call, 2 for chat and 3 for evaluation. Each call registers
     * a new result listener on the helper, fills the contact parameters, then starts the flow with
     * process().
     */
    private void onContactOrEvaluation(ContactRecordBean.ContactRecordDataBean dataBean, int position, int contactOrEvaluationType) {
        if (contactHelper != null) {
            contactHelper.addContactResultListener(new SimpleContactResultListener() {
                @Override
                public void onContactResult(boolean contactState, ContactCategoryEnum category, ContactTypeEnum type, ContactRespBean resp) {
                    // A successful contact refreshes this row so its buttons and flags match the
                    // server.
                    if (contactState) {
                        refreshItem(dataBean, position);
                    }
                }

                @Override
                public void onEvaluateSucceed() {
                    super.onEvaluateSucceed();
                    // The evaluation result is applied only while the activity is still alive.
                    if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                        //招工首页小红点
                        DiscoverBean bean = HomeTabRedDotUtils.getLocalFindJobRedData(mContext);
                        if (bean != null) {
                            // Lowers the locally stored red-dot count by one, from 2 to 1 for
                            // example. A count of 0 is left as it is and not written back.
                            if (bean.getIs_red_new() != 0) {
                                bean.setIs_red_new(bean.getIs_red_new() - 1);
                                HomeTabRedDotUtils.putLocalFindJobRedData(mContext, bean);
                            }

                        }
                        refreshItem(dataBean, position);
                    }

                }
            });
            // Evaluation always uses RECRUITMENT with CALL and a config built from the pid, which
            // fits because only job rows show the evaluation button.
            if (contactOrEvaluationType == 3) {
                ContactConfigParamsBean evaluationModel = ContactedEvaluationUtil.getEvaluationConfigParamsBean(dataBean.getPid(), true);
                contactHelper.contactParams(ContactCategoryEnum.RECRUITMENT,
                        ContactTypeEnum.CALL,
                        evaluationModel);
            } else {
                // Call and chat send pid, uid and contacted = true. Job rows add evaluation
                // params, and worker rows add their work type ids and source 1.
                ContactConfigParamsBean contactEvaluationParams = new ContactConfigParamsBean();
                contactEvaluationParams.pid = dataBean.getPid();
                contactEvaluationParams.uid = dataBean.getUid();
                contactEvaluationParams.contacted = true;
                if (dataBean.getIdentity() == 1) {
                    ContactConfigParamsBean.EvaluationParams evaluation = new ContactConfigParamsBean.EvaluationParams();
                    evaluation.pid = dataBean.getPid();
                    evaluation.requireShowDialog = true;
                    // evaluated is set to true when the row's evaluate flag is null or false.
                    evaluation.evaluated = dataBean.getEvaluate() == null || !dataBean.getEvaluate();
                    contactEvaluationParams.evaluationParams = evaluation;
                } else {
                    if (dataBean.getWork_type() != null) {
                        // Null entries are removed before each id is widened to long; a null
                        // work_type list sends no ids at all.
                        List<Long> workTypeIds = CollectionsKt.map(CollectionsKt.filterNotNull(dataBean.getWork_type()), new Function1<WorkTypeListBean, Long>() {
                            @Override
                            public Long invoke(WorkTypeListBean item) {
                                return (long) item.getId();
                            }
                        });
                        contactEvaluationParams.workTypeIds = workTypeIds;
                    }
                    contactEvaluationParams.source = 1;
                }
                // The category follows identity (RECRUITMENT for job rows, RESUME otherwise); type
                // 1 maps to CALL and 2 to CHAT.
                contactHelper.contactParams(dataBean.getIdentity() == 1 ?
                                ContactCategoryEnum.RECRUITMENT : ContactCategoryEnum.RESUME,
                        contactOrEvaluationType == 1 ? ContactTypeEnum.CALL : ContactTypeEnum.CHAT, contactEvaluationParams);
            }
            contactHelper.process();
        }
    }

    /**
     * Fetches the latest data for one row using the same object id rule as getGetRealPhoneNum. On
     * response code 0 it swaps the matching row for the returned bean and rebinds the list; any
     * other code or an error leaves the list unchanged.
     */
    private void refreshItem(ContactRecordBean.ContactRecordDataBean dataBean, int position) {
        int objectId = dataBean.getIdentity() == 1 ? dataBean.getPid() : dataBean.getUid();
        JsonBodyBuilder jsonBubble = JsonBodyBuilder.create();
        jsonBubble.add("object_id", objectId);
        jsonBubble.add("type", dataBean.getIdentity());
        disposable = HttpFactory.get().createApi(FindJobApiService.class).getConnectOtherDetail(jsonBubble.build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    //刷新当前数据
                    if (response.getCode() == 0) {
                        List<ContactRecordBean.ContactRecordDataBean> data = getData();
                        // Looks the row up by its object id, so this still works if rows moved or
                        // an earlier refresh replaced it. A row that is gone is left alone.
                        int index = -1;
                        // The index < 0 condition stops the loop at the first row whose identity
                        // and object id both match.
                        for (int i = 0; i < data.size() && index < 0; i++) {
                            ContactRecordBean.ContactRecordDataBean row = data.get(i);
                            if (row.getIdentity() == dataBean.getIdentity() && (row.getIdentity() == 1 ? row.getPid() : row.getUid()) == objectId) {
                                index = i;
                            }
                        }
                        if (index >= 0) {
                            data.set(index, response.getResult());

                            // The whole list is rebound, so every visible row runs
                            // onBindViewHolder again with its current data.
                            notifyDataSetChanged();
                        }

                    }
                }, throwable -> {
                    // The row keeps its current content.
                });
    }
}
