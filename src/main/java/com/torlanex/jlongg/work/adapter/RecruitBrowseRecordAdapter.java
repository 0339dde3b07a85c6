/*
 * Backs a ListView with its own copy of the jobs list. updateList replaces the list and addList
 * extends it, and each then redraws. getView reuses the recycled row when one is given and fills
 * in the title, the publish time with status, and the view count. It attaches two click actions:
 * the row opens the job detail through ARouter, and the view-count text shares the job to a WeChat
 * chat. share builds the card from the job's title and address with a solid-colour square as its
 * picture, and needs the context to be a FragmentActivity.
 */
package com.torlanex.jlongg.work.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.torlanex.jlongg.R;
import com.torlanex.jlongg.main.util.DateUtil;
import com.torlanex.jlongg.work.bean.MyPublishRecruitBean;
import com.torlanex.share.bean.ShareWechatInfo;
import com.torlanex.share.util.ShareUtils;

import java.util.ArrayList;
import java.util.List;

/** The user's published jobs: title, views, time; a job opens its detail or is shared to WeChat. */
public class RecruitBrowseRecordAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Filled by copying, so later changes to the caller's list don't reach the rows. getList hands
     * out this list itself.
     */
    private final List<MyPublishRecruitBean.ProjectListBean> list = new ArrayList<>();

    public RecruitBrowseRecordAdapter(Context context, List<MyPublishRecruitBean.ProjectListBean> list) {
        this.context = context;
        this.list.addAll(list);
    }

    public void updateList(List<MyPublishRecruitBean.ProjectListBean> list) {
        this.list.clear();
        // addList already notifies, so a replace redraws once.
        addList(list);
    }

    public void addList(List<MyPublishRecruitBean.ProjectListBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public List<MyPublishRecruitBean.ProjectListBean> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the job id as the row id.
        return list.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row. Both click listeners are set again below, so a reused row never
        // keeps a previous job's actions.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.records_item_work_record, parent, false);
        MyPublishRecruitBean.ProjectListBean job = list.get(position);
        ((TextView) view.findViewById(R.id.tv_record_title)).setText(job.getTitle());
        ((TextView) view.findViewById(R.id.tv_record_detail)).setText(DateUtil.getPublishTime(job.getCreate_time() * 1000L)
                + "  " + (job.getStatus() == 1 ? "招工中" : "已停止"));
        TextView views = view.findViewById(R.id.tv_record_money);
        views.setText("浏览 " + job.getView_count() + " 次  分享");
        // This text has its own listener, so tapping it shares the job instead of opening the
        // detail.
        views.setOnClickListener(v -> share(job));
        view.setOnClickListener(v -> ARouter.getInstance().build("/work_impl/ui/work_detail/work_detail_activity")
                .withString("pid", String.valueOf(job.getId()))
                .withInt("from_page_type", 5)
                .navigation(context));
        return view;
    }

    /** The job's page, to a WeChat chat. */
    private void share(MyPublishRecruitBean.ProjectListBean job) {
        ShareWechatInfo info = new ShareWechatInfo();
        info.title = job.getTitle();
        info.describe = job.getAddress();
        info.redirect_url = "https://h5.app.example/job/detail?pid=" + job.getId();
        // A 120x120 bitmap filled with the primary colour serves as the share card's picture.
        info.share_pic_bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        info.share_pic_bitmap.eraseColor(ContextCompat.getColor(context, R.color.scaffold_primary));
        // The cast requires the adapter's context to be a FragmentActivity. WXSceneSession sends
        // the card to a single chat.
        ShareUtils.INSTANCE.shareToWXApp((FragmentActivity) context, info, SendMessageToWX.Req.WXSceneSession, ShareUtils.SHARE_URL);
    }
}
