/*
 * Binds each row of a contact-history list and decides, per record, which labels, tags, texts,
 * address and action buttons to show. Records with identity 1 are treated as job posts; all other
 * identities are treated as worker profiles. Because rows are recycled, the binding method first
 * hides every optional view and then turns views back on. Several later steps read the visibility
 * left by earlier steps, so the order of the steps matters. Call and chat go through an
 * IContactHelper supplied by setContactHelper. The real-phone lookup keeps its Disposable and the
 * row that started it in fields, so onViewDetachedFromWindow can cancel it.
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

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hcs.uclient.utils.CallPhoneUtil;
import com.torlanex.jlongg.R;
import com.torlanex.jlongg.main.bean.WorkTypeListBean;
import com.torlanex.jlongg.main.util.DateUtil;
import com.torlanex.jlongg.new_base_ui.activity.ContactRecordMoreJobActivity;
import com.torlanex.jlongg.new_base_ui.bean.ContactRecordBean;
import com.torlanex.library.base.utils.NameUtil;
import com.torlanex.library.core.exception.ParamException;
import com.torlanex.workimpl.bean.CallPhoneListBean;
import com.torlanex.workimpl.bean.workdetail.WorkProperty;
import com.torlanex.workimpl.net.MApiOfWorkEncrypt;
import com.torlanex.workimpl.ui.findwork.adapter.WorkTypeTagAdapter;
import com.torlanex.workimpl.ui.findwork.view.WorkTypeTagView;
import com.torlanex.workimpl.util.WorkUtil;
import com.torlanex.workimpl.util.worklist.WorkListUtil;
import com.torlanex.workimpl.widget.CompanyPhotosContainer;
import com.jz.basic.network.ApiManager;
import com.jz.basic.tools.ThemeUtils;
import com.jz.common.contact.bean.ContactCategoryEnum;
import com.jz.common.contact.bean.ContactConfigParamsBean;
import com.jz.common.contact.bean.ContactTypeEnum;
import com.jz.common.contact.interf.IContactHelper;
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
 * Every row uses the single item layout passed to the parent constructor; the data list is handed
 * straight to the parent.
 */
public class ContactRecordOtherAdapter extends ContactRecordNativeAdAdapter {
    /**
     * Used for image loading, tag colours, toasts and navigation. It stays null when the
     * one-argument constructor is used, until setActivity is called.
     */
    private Activity  activity;
    /**
     * Holds only the latest real-phone request. Starting a new request overwrites this field and
     * does not dispose the previous one.
     */
    private Disposable disposable;
    /**
     * The row whose button started the request held in disposable; onViewDetachedFromWindow
     * compares holders against it by identity.
     */
    private BaseViewHolder disposableHolder;
    /**
     * When this is null, onContactAction does nothing, so the call and chat buttons have no
     * effect.
     */
    private IContactHelper contactHelper;

    /**
     * Leaves activity null; call setActivity before rows are bound.
     */
    public ContactRecordOtherAdapter(List<ContactRecordBean.ContactRecordDataBean> data) {
        super(R.layout.item_contact_record_list, data);
    }
    public ContactRecordOtherAdapter(List<ContactRecordBean.ContactRecordDataBean> data, Activity activity) {
        super(R.layout.item_contact_record_list, data);
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder helper, ContactRecordBean.ContactRecordDataBean item) {
        // setGone shows the view when the flag is true and removes it from layout otherwise, so
        // the verified label appears only when is_verified equals 1.
        helper.setGone(R.id.ll_auth_name, item.is_verified() == 1);
        // Reset block: a recycled row may still show views from its previous record, so each
        // optional view is hidden here and re-enabled below only when this record needs it.
        helper.setGone(R.id.tv_have_img, false);
        helper.setGone(R.id.tv_user_info, false);
        helper.setGone(R.id.work_tag_view, false);
        helper.setGone(R.id.tv_introduce, false);//重置介绍
        helper.setGone(R.id.ll_worker_experience, false);//重置工作经验
        helper.setGone(R.id.ll_expect_work_full_time, false);
        helper.setGone(R.id.ll_expect_work_part_time, false);
        helper.setGone(R.id.tv_job_address, false);//重置显示地址
        helper.setGone(R.id.tv_distance, false);//重置显示距离
        helper.setGone(R.id.tv_worker_address, false);//重置显示地址
        helper.setGone(R.id.iv_full_icon, false);
        helper.setGone(R.id.btnMessage, false);
        helper.setGone(R.id.btnCall, false);
        helper.setGone(R.id.btnGetPhone, false);
        helper.setGone(R.id.btnMore, false);
        // Time, salary and title start visible only for job posts; tv_job_time is decided again
        // from the job creation time a few lines down.
        helper.setGone(R.id.tv_job_time, item.getIdentity() == 1);//重置工作投稿时间
        helper.setGone(R.id.tv_job_salary, item.getIdentity() == 1);//重置工作薪资
        helper.setGone(R.id.tv_job_title, item.getIdentity() == 1 && !TextUtils.isEmpty(item.getJob_title()));//重置工作标题
        // Server times are in seconds. Multiplying by 1000L forces long arithmetic, so a value
        // such as 1,700,000,000 does not overflow int on its way to milliseconds.
        helper.setText(R.id.contactTime, DateUtil.getPublishTime(item.getCreate_time() * 1000L));
        //------------------------------------------------------数据赋值-------------------------------------------------------//
        helper.setGone(R.id.tv_job_time, item.getJob_create_time() != null);
        if (item.getJob_create_time() != null) {
            helper.setText(R.id.tv_job_time, DateUtil.getPublishTime(item.getJob_create_time() * 1000L));
        }
        //设置用户信息
        WorkUtil.INSTANCE.setHeadImage(activity, helper.getView(R.id.userHead), item.getHead_pic());
        helper.setText(R.id.nickName, NameUtil.setName(item.getShow_name(), 5));
        // Online status applies only to worker rows; job rows remove the view entirely.
        if (item.getIdentity() != 1) {
            //设置用户在线状态
            int liveState = item.getLiveness();
            TextView online_tv = helper.getView(R.id.tv_online_status);
            WorkUtil.setOnlineStatus(online_tv, liveState);
        }else{
            helper.setGone(R.id.tv_online_status,false);
        }
        //设置用户信息
        if (item.getIdentity() != 1) {
            // The user info line is built only for worker rows. For job rows it stays hidden from
            // the reset.
            String user_info = setUserAgeMore(item);
            if (!TextUtils.isEmpty(user_info)) {
                helper.setGone(R.id.tv_user_info, true);
                helper.setText(R.id.tv_user_info, user_info);
            }
        }
        // The auth label sits before the user info line, so it gets a trailing separator only when
        // that line ended up visible.
        View user_info_view = helper.getView(R.id.tv_user_info);
        if (user_info_view != null && user_info_view.getVisibility() == View.VISIBLE) {
            helper.setText(R.id.ll_auth_name, "已实名 · ");
        } else {
            helper.setText(R.id.ll_auth_name, "已实名");
        }
        helper.setText(R.id.tv_job_title, item.getJob_title());//工作标题
        // Salary is written for every row, but its view is visible only for job posts.
        setSalary(helper.getView(R.id.tv_job_salary), item.getTags(), activity);//设置工作薪资
        // Job posts show their own tags; worker rows build a tag list from the expected salary
        // range and person tags instead.
        if (item.getIdentity() == 1 && item.getTags() != null && !item.getTags().isEmpty()) {//显示标签
            helper.setGone(R.id.work_tag_view, true);
            WorkTypeTagView work_tag_view = helper.getView(R.id.work_tag_view);
            setWorkLabel(work_tag_view, item.getTags());
        } else if (item.getIdentity() != 1 && item.getPerson_tag() != null && !item.getPerson_tag().isEmpty()) {
            // The salary range tag goes first when it is present, followed by one plain-named tag
            // per person tag, shown in at most two lines.
            List<WorkProperty> tags = new ArrayList<>();
            //设置期望薪资范围标签
            String salary_range_text = getWorkerSalaryRangeTag(item);
            if (!TextUtils.isEmpty(salary_range_text)) {
                WorkProperty property = new WorkProperty();
                property.setSalaryDesc(salary_range_text);
                tags.add(property);
            }
            if (item.getPerson_tag() != null && !item.getPerson_tag().isEmpty()) {
                for (int i = 0; i < item.getPerson_tag().size(); i++) {
                    String person_tag = item.getPerson_tag().get(i);
                    WorkProperty property = new WorkProperty();
                    property.setName(person_tag);
                    tags.add(property);
                }
            }
            // The tag view is hidden when the list is empty; that can happen only if the salary
            // text is empty and every person tag is skipped.
            helper.setGone(R.id.work_tag_view, !tags.isEmpty());
            WorkTypeTagView work_tag_view = helper.getView(R.id.work_tag_view);
            work_tag_view.setMaxLines(2);
            work_tag_view. setAdapter(new WorkTypeTagAdapter(activity, tags,null,null));
        }
        //设置介绍
        AppCompatTextView tv_introduce  = helper.getView(R.id.tv_introduce);
        if (item.getIdentity() == 1) {
            if (!TextUtils.isEmpty(item.getJob_des())) {
                tv_introduce.setVisibility(View.VISIBLE);
                tv_introduce.setText(item.getJob_des());
            }
        }else{//找活
            // Employment type 1 counts as full time, 2 as part time and 3 as both. For example,
            // types [1, 3, 2] put the first two into the full list and the last two into the part
            // list. Null entries and entries with a null type are skipped.
            List<WorkTypeListBean> full_work_type = new ArrayList<>();
            List<WorkTypeListBean> part_work_type = new ArrayList<>();
            List<WorkTypeListBean> work_type_list = item.getWork_type() == null?new ArrayList<>():item.getWork_type();
            for (WorkTypeListBean  beanI : work_type_list) {
                if (beanI == null || beanI.getEmploymentType() == null){
                    continue;
                }
                if (beanI.getEmploymentType() == 1 || beanI.getEmploymentType() == 3){
                    full_work_type.add(beanI);
                }
                if (beanI.getEmploymentType() == 2 || beanI.getEmploymentType() == 3){
                    part_work_type.add(beanI);
                }
            }
            // Expectation rows are used when worker_type is 2 or at least one part-time type
            // exists. Otherwise only the introduction text can appear.
            if (item.getWorker_type() == 2 || !part_work_type.isEmpty()) {
                helper.setGone(R.id.ll_expect_work_full_time, !full_work_type.isEmpty());
                helper.setText(R.id.tv_expect_work_full_time, getHopeWorks(full_work_type));
                helper.setGone(R.id.ll_expect_work_part_time, !part_work_type.isEmpty());
                helper.setText(R.id.tv_expect_work_part_time, getHopeWorks(part_work_type));
                //根据是否显示全职动态设置标签
                View full_time_view = helper.getView(R.id.ll_expect_work_full_time);
                TextView part_time_tv = helper.getView(R.id.tv_expect_work_title_part_time);
                Drawable drawable;
                if (full_time_view.getVisibility() == View.VISIBLE) {
                    drawable = new ColorDrawable(ContextCompat.getColor(helper.itemView.getContext(), R.color.scaffold_transparent));
                } else {
                    drawable = ContextCompat.getDrawable(helper.itemView.getContext(), R.drawable.common_ic_user_expect_work);
                }
                // setCompoundDrawables draws using the drawable's own bounds, so they must be set
                // here; getDrawable can return null, which leaves the title without an icon.
                if (drawable != null) {
                    drawable.setBounds(0, 0, DensityUtils.dp2px(18), DensityUtils.dp2px(18));
                }
                part_time_tv.setCompoundDrawables(drawable, null, null, null);
                // Work experience text takes priority over the introduction. The introduction
                // shows only when has_worked_show is empty.
                if (TextUtils.isEmpty(item.getHas_worked_show())){
                    //设置工作信息
                    if (item.getIntroduce_info() != null && !TextUtils.isEmpty(item.getIntroduce_info().getIntroduce())) {
                        tv_introduce.setVisibility(View.VISIBLE);
                        tv_introduce.setText(item.getIntroduce_info().getIntroduce());
                    }
                }else {
                    helper.setGone(R.id.ll_worker_experience, true);
                    helper.setText(R.id.tv_worker_experience, item.getHas_worked_show());//工作经验
                }
            }else {
                //设置工作信息
                if (item.getIntroduce_info() != null && !TextUtils.isEmpty(item.getIntroduce_info().getIntroduce())) {
                    tv_introduce.setVisibility(View.VISIBLE);
                    tv_introduce.setText(item.getIntroduce_info().getIntroduce());
                }
            }
        }

        // When both the full-time and part-time rows are visible, experience and introduction are
        // hidden again, whatever the branches above chose.
        View full_time_view = helper.getView(R.id.ll_expect_work_full_time);
        View part_time_view = helper.getView(R.id.ll_expect_work_part_time);
        if (full_time_view != null && full_time_view.getVisibility() == View.VISIBLE && part_time_view != null && part_time_view.getVisibility() == View.VISIBLE){
            helper.setGone(R.id.ll_worker_experience,false);
            helper.setGone(R.id.tv_introduce,false);
        }

        //设置企业截图：
        CompanyPhotosContainer photos_view = helper.getView(R.id.view_company_photos);
        showCompanyPhotos(item, photos_view);

        // The first value of the pair is used as address text and the second as distance text.
        Pair<String,String> address_pair = setLocationAddress(item.getLocation_info(),item.getIdentity());
        // True only when the auth label, image label and user info line are all visible; in that
        // case the worker address is not shown, to keep the tag row short.
        boolean hind_other_view = helper.getView(R.id.ll_auth_name).getVisibility() == View.VISIBLE &&
                helper.getView(R.id.tv_have_img).getVisibility() == View.VISIBLE && helper.getView(R.id.tv_user_info).getVisibility() == View.VISIBLE;
        // Job posts always show a non-empty address; worker rows show it only when hind_other_view
        // is false.
        if (!TextUtils.isEmpty(address_pair.getFirst())){
            if (item.getIdentity() == 1){
                helper.setGone(R.id.tv_job_address, true);
                helper.setText(R.id.tv_job_address, address_pair.getFirst());
            }else if (!hind_other_view) {
                helper.setGone(R.id.tv_worker_address, true);
                helper.setText(R.id.tv_worker_address, address_pair.getFirst());
            }
        }
        // The tag row containing the three labels shows when at least one of them is visible.
        boolean have_view = helper.getView(R.id.ll_auth_name).getVisibility() == View.VISIBLE ||
                helper.getView(R.id.tv_have_img).getVisibility() == View.VISIBLE ||
                helper.getView(R.id.tv_user_info).getVisibility() == View.VISIBLE;
        helper.setGone(R.id.ll_tags, have_view);
        // Distance is shown only for worker rows. It gets a " · " prefix only when address text
        // was actually shown before it, so "3km" becomes " · 3km".
        if (!TextUtils.isEmpty(address_pair.getSecond()) && item.getIdentity() != 1){
            helper.setGone(R.id.tv_distance, true);
            if (!TextUtils.isEmpty(address_pair.getFirst()) && !hind_other_view){
                helper.setText(R.id.tv_distance, " · " + address_pair.getSecond());
            }else {
                helper.setText(R.id.tv_distance, address_pair.getSecond());
            }
        }

        //判断设置工作地点显示
        helper.setGone(R.id.tv_job_address, item.getIdentity() == 1 && (item.getJob_city() != null || !TextUtils.isEmpty(address_pair.getFirst())));
        // When job_city is present, this text replaces the address written earlier from the
        // location pair.
        if (item.getJob_city() != null){
            helper.setText(R.id.tv_job_address, WorkListUtil.INSTANCE.getShowAddressForNewFindWorkForContact(item.getJob_city(),item.getAddress(),item.getLocation()));
        }
        // Row tap: worker rows open their business card page by uid. Job posts with other jobs
        // open the more-jobs list. Otherwise a non-zero pid opens the job detail page, and pid 0
        // shows a stopped-recruiting toast.
        helper.itemView.setOnClickListener(v -> {
            if (item.getIdentity() != 1){
                String url="https://h5.jobapp.example/businessCard?role_type=1&search=true&uid="+item.getUid()+"&page_type=1";
                H5ParamsBean h5ParamsBean = new H5ParamsBean(url);
                H5Helper.openH5Page(mContext, h5ParamsBean,  null);
            }else {
                if (item.getHas_job()){
                    moreClick(item);
                }else {
                    if (item.getPid() != 0){
                        Bundle bundle = new Bundle();
                        bundle.putString("pid", String.valueOf(item.getPid()));
                        bundle.putInt("from_page_type", 5);
                        ARouter.getInstance().build("/work_impl/ui/work_detail/work_detail_activity").with(bundle).navigation(mContext);
                    }else {
                        JgjCommonToast.instance().showShortToast(activity, "该岗位已停止招聘，可以看看其它在招岗位", 0);
                    }
                }

            }
        });
        // A closed job post (non-zero pid, no other jobs, identity 1, check_status 6) shows the
        // full icon and returns early. Its four action buttons stay hidden from the reset and get
        // no listeners in this binding.
        if (item.getPid() != 0 && !item.getHas_job() && item.getIdentity() == 1 && item.getCheck_status() != null && item.getCheck_status() == 6){
            helper.setGone(R.id.iv_full_icon,true);
            return;
        }else {
            // setVisible switches between visible and invisible, so the divider keeps its space
            // even when no action button applies.
            helper.setVisible(R.id.view_content_line, item.getHas_chat() || !TextUtils.isEmpty(item.getTelephone()) || (item.getGet_real_phone() != null && item.getGet_real_phone()) || item.getHas_job());
        }
        // Each action button is shown only when its own condition holds; the divider above uses
        // the same four conditions.
        helper.setGone(R.id.btnMessage, item.getHas_chat());//是否可以点击聊天按钮
        helper.setGone(R.id.btnCall, !TextUtils.isEmpty(item.getTelephone()));//是否可以点击拨打电话按钮
        helper.setGone(R.id.btnGetPhone, item.getGet_real_phone() != null && item.getGet_real_phone());//是否可以查看真实号码
        helper.setGone(R.id.btnMore, item.getHas_job());//是否可以点击全部Job按钮
        // Job posts with pid 0 cannot be called and show the stopped-recruiting toast instead.
        helper.getView(R.id.btnCall).setOnClickListener(v -> {
            if (item.getIdentity() == 1 && item.getPid() == 0){
                JgjCommonToast.instance().showShortToast(activity, "该岗位已停止招聘，可以看看其它在招岗位", 0);
                return;
            }
            onContactAction(item, false);
        });
        helper.getView(R.id.btnMessage).setOnClickListener(v -> {
            onContactAction(item, true);
        });
        helper.getView(R.id.btnMore).setOnClickListener(v -> {
            moreClick(item);
        });
        // A click event is logged first. The object id is then the pid for job posts, which must
        // have a pid or other jobs, and the uid for worker rows.
        helper.getView(R.id.btnGetPhone).setOnClickListener(v -> {//查看真实号码
            MeerkatMap clickButton = MeerkatMapHelperKt.getPublicClickMap("/user/contact/history",  "查看真实号码", "main",9);
            clickButton.put("pid", item.getPid());
            clickButton.put("uid", item.getUid());
            AppMarKEventUtil.initialize().clickButton(clickButton);
            int id;
            if (item.getIdentity() == 1) {
                if (!item.getHas_job() && item.getPid() == 0){
                    JgjCommonToast.instance().showShortToast(activity, "该岗位已停止招聘，可以看看其它在招岗位", 0);
                    return;
                }
                id = item.getPid();
            } else {
                id = item.getUid();
            }
            // The request carries the chosen object id, the identity as type, a fixed page type of
            // 1 and the uid.
            ArrayMap<String, Object> params = new ArrayMap<>();
            params.put("object_id", id);
            params.put("type", item.getIdentity());
            params.put("page_type", 1);
            params.put("uid", item.getUid());
            // The holder is recorded before subscribing, so a detach of this row can find and
            // cancel the request.
            disposableHolder = helper;
            // The request runs on the io scheduler and its result is handled on the main thread,
            // where the dialog and toasts are created.
            disposable = ApiManager.getAnnotationApiService(MApiOfWorkEncrypt.class)
                    .getRealPhoneApi(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(root -> {
                        // The dialog appears only when the response holds at least one number, and
                        // only the first number is used. A failed response shows its message as a
                        // toast.
                        if (root.success()) {
                            if (root.data != null && root.data.getTelPhone() != null && !root.data.getTelPhone().isEmpty()){
                                TextContentDoubleUnfilledBtWctDialog dialog = (TextContentDoubleUnfilledBtWctDialog) new TextContentDoubleUnfilledBtWctDialog.Builder<>(() -> new TextContentDoubleUnfilledBtWctDialog(mContext))
                                        .setContentText(root.data.getTelPhone().get(0) + "\n\n你可以拨打此真实号码或复制后添加微信")
                                        .setBottomStartBtText("复制号码")
                                        .setBottomEndBtText("直接拨打")
                                        .setTitleText(NameUtil.setName(item.getShow_name(), 5) + "的真实电话号码")
                                        .setOnDialogViewClickListener((popup, view) -> {
                                            // The start button logs a copy event and puts the
                                            // number on the clipboard. The end button dials it.
                                            // Both then close the dialog.
                                            if (view.getId() == R.id.bt_bottom_start) {
                                                MeerkatMap copy_phone = MeerkatMapHelperKt.getPublicClickMap(
                                                        "/user/contact/history",
                                                        "复制号码",
                                                        "popup",
                                                        12
                                                );
                                                copy_phone.put("pid", item.getPid());
                                                copy_phone.put("uid", item.getUid());
                                                AppMarKEventUtil.initialize().clickButton(copy_phone);
                                                JgjCommonToast.instance().showShortToast(mContext, "复制成功", 0);
                                                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                                cmb.setPrimaryClip(ClipData.newPlainText(null, root.data.getTelPhone().get(0)));
                                            } else if (view.getId() == R.id.bt_bottom_end) {
                                                CallPhoneUtil.callPhoneSafe(mContext, root.data.getTelPhone().get(0));
                                            }
                                            popup.dismissPopup();
                                        })
                                        .build();
                                // Button colours are applied through the dialog's binding after
                                // build and before show.
                                dialog.getDoubleUnfilledBtBinding()//设置button字体颜色
                                        .btBottomStart
                                        .setTextColor(ContextCompat.getColor(mContext, R.color.scaffold_color_cccccc));
                                dialog.getDoubleUnfilledBtBinding()
                                        .btBottomEnd
                                        .setTextColor(ThemeUtils.getThemeColor(mContext, R.attr.colorPrimary));
                                dialog.show();
                            }
                        } else {
                            JgjCommonToast.instance().showShortToast(mContext, root.msg, -1);
                        }
                    }, throwable -> {
                        // Only ParamException errors reach the user as a toast; other errors are
                        // dropped silently.
                        if (throwable instanceof ParamException){
                            JgjCommonToast.instance().showShortToast(mContext, ((ParamException)throwable).getErrorMessage(), -1);
                        }
                    });
        });
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // The disposable field is shared by every row, so only the row that started the pending
        // real-phone request cancels it when it scrolls off screen.
        if (disposable != null && holder == disposableHolder){
            // The field is not cleared, so a later detach of the same holder disposes it again; Rx
            // disposables ignore repeated dispose calls.
            disposable.dispose();
        }
    }

    /**
     * Opens the more-jobs screen, passing the record's uid as a string under the key that screen
     * exposes.
     */
    private void moreClick(ContactRecordBean.ContactRecordDataBean item) {
        ARouter.getInstance().build("/contact/record/more_job").withString(ContactRecordMoreJobActivity.getLOAD_MORE_JOB_UID(), String.valueOf(item.getUid())).navigation(activity);
    }

    /**
     * Keeps only tags whose type is neither 0 nor 3 and hides the view when none remain, even
     * though the caller has just made it visible. Types 4 and 7, types 14 and 100, and all other
     * types each get their own text colour and background.
     */
    private void setWorkLabel(WorkTypeTagView typeTagView, List<WorkProperty> tags) {
        List<WorkProperty> click_tags = CollectionsKt.filter(tags, new Function1<WorkProperty, Boolean>() {
            @Override
            public Boolean invoke(WorkProperty workProperty) {
                return 3 != workProperty.getType() && workProperty.getType() != 0;
            }
        });
        if (click_tags.isEmpty()){
            typeTagView.setVisibility(View.GONE);
        }else {
            typeTagView.setVisibility(View.VISIBLE);
            typeTagView.setWorkLabelNoEllipsisView(click_tags, new Function2<TextView, WorkProperty, Unit>() {

                @Override
                public Unit invoke(TextView tv, WorkProperty workProperty) {
                    int type = workProperty.getType();
                    if (type == 4 || type == 7) {
                        tv.setTextColor(ContextCompat.getColor(activity, R.color.scaffold_other_17));
                        tv.setBackground(ThemeUtils.getDrawable(activity, com.torlanex.jlongg.R.drawable.scaffold_bg_fill_fff6f4_r2dp));
                    } else if (type == 14 || type == 100) {
                        tv.setTextColor(ThemeUtils.getThemeColor(activity, R.attr.colorPrimary));
                        tv.setBackground(ThemeUtils.getDrawable(activity, com.torlanex.jlongg.R.drawable.scaffold_bg_fill_f0fcff_r2dp));
                    } else {
                        tv.setTextColor(ThemeUtils.getThemeColor(activity, R.attr.scaffold_theme_dark_1_color));
                        tv.setBackground(ThemeUtils.getDrawable(activity, com.torlanex.jlongg.R.drawable.scaffold_bg_fill_f1f1f1_r2dp));
                    }
                    return null;
                }
            });
        }
    }


    /**
     * Must be called before binding when the one-argument constructor was used.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setContactHelper(IContactHelper contactHelper) {
        this.contactHelper = contactHelper;
    }

    /**
     * Fills the contact parameters and hands them to the helper. Job posts become a recruitment
     * contact and worker rows a resume contact, with the type chosen by isChat. contactParams must
     * run before process.
     */
    private void onContactAction(ContactRecordBean.ContactRecordDataBean item, boolean isChat) {
        if (contactHelper != null){
            ContactConfigParamsBean contactConfigParams = new ContactConfigParamsBean();
            contactConfigParams.pid = item.getPid();
            contactConfigParams.uid = item.getUid();
            // The source is fixed at 1 and the record is marked as already contacted.
            contactConfigParams.contacted = true;
            contactConfigParams.source = 1;
            if (item.getIdentity() == 1){
                contactConfigParams.scene = 1;
            }else {
                contactConfigParams.scene = 1;
                if (item.getWork_type() != null){
                    // Each work type id is widened to long; null entries are skipped. A null
                    // work_type list leaves workTypeIds unset.
                    contactConfigParams.workTypeIds = CollectionsKt.map(CollectionsKt.filterNotNull(item.getWork_type()), new Function1<WorkTypeListBean, Long>() {
                        @Override
                        public Long invoke(WorkTypeListBean workTypeListBean) {
                            return (long)workTypeListBean.getId();
                        }
                    }) ;
                }
            }
            contactHelper.contactParams(item.getIdentity() == 1?ContactCategoryEnum.RECRUITMENT:ContactCategoryEnum.RESUME, isChat?ContactTypeEnum.CHAT:ContactTypeEnum.CALL, contactConfigParams);
            contactHelper.process();
        }
    }
}
