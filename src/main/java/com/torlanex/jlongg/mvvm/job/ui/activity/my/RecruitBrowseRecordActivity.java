/*
 * Shows the user's recruitment posts with their browse records as a paged, pull-to-refresh list.
 * Setting up the screen wires the list, sends a local "refresh_find_job" broadcast and starts a
 * first load at page 1. Each load asks the view model for the list's current page. The LiveData
 * result then goes to setAdapter, which replaces the rows on page 1 and appends them on later
 * pages. Each resume also stores the WeChat official-account binding flag, and result code 105
 * from a child screen is passed back to the caller.
 */
package com.torlanex.jlongg.mvvm.job.ui.activity.my;

import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torlanex.jlongg.R;
import com.torlanex.jlongg.databinding.ActivityRecruitBrowseRecordBinding;
import com.torlanex.jlongg.listener.PullRefreshCallBack;
import com.torlanex.jlongg.main.util.ActionStartUtils;
import com.torlanex.jlongg.mvvm.job.ui.viewmodel.my.RecruitBrowseRecordViewModel;
import com.torlanex.jlongg.new_base_ui.model.UserSettingApi;
import com.torlanex.jlongg.work.adapter.RecruitBrowseRecordAdapter;
import com.torlanex.jlongg.work.bean.MyPublishRecruitBean;
import com.torlanex.library.core.base.BaseActivity;
import com.jz.basic.datastore.DataStoreProxy;
import com.jz.basic.network.ApiManager;
import com.jz.common.meerkat.event.AppMarKEventUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 招聘 - 招聘记录
 */
public class RecruitBrowseRecordActivity extends BaseActivity<ActivityRecruitBrowseRecordBinding, RecruitBrowseRecordViewModel> {

    /**
     * Created by the first setAdapter call and reused after that, so only later loads go through
     * the page-number check.
     */
    private RecruitBrowseRecordAdapter adapter;

    @Override
    protected void dataObserve() {

    }

    @Override
    protected void preActive() {
        setStatusBarColor();
        initView();
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("refresh_find_job"));
    }


    @Override
    protected void subscribeObserver() {
        // A null result is ignored, so the list and the empty view keep their previous state.
        mViewModel.recruitBrowseRecordLD.observe(this, result -> {
            if (result != null) {
                setAdapter(result.getProject_list());
            }
        });
    }

    private void initView() {
        mViewBinding.titleLayout.title.setText(R.string.recruit_browse_record);

        mViewBinding.listview.setPullUpToRefreshView(loadMoreDataView());
        mViewBinding.listview.setPullDownToRefreshView(mViewBinding.swipeLayout);
        // The pageNum argument is not used; loadData reads the page number from the list view
        // itself.
        mViewBinding.listview.setPullRefreshCallBack(new PullRefreshCallBack() {
            @Override
            public void callBackPullUpToRefresh(int pageNum) {
                loadData();
            }

            @Override
            public void callBackPullDownToRefresh(int pageNum) {
                loadData();
            }
        });
        autoRefresh();

        mViewBinding.tvJump.setOnClickListener(v -> {
            ActionStartUtils.actionStartPublishRecruit(this, 4);
            AppMarKEventUtil.initialize().publishRecruitmentInfo(4, "/user/recruit/info/view/history");
        });
    }

    public void autoRefresh() {
        // Resets the page to 1 before loading, so the result replaces the rows instead of
        // appending them.
        mViewBinding.swipeLayout.post(() -> {
            mViewBinding.listview.setPageNum(1);
            mViewBinding.swipeLayout.setRefreshing(true);
            mViewBinding.listview.setSelection(0);
            loadData();
        });
    }

    private void loadData() {
        mViewModel.getMyPublishRecruit(mViewBinding.listview.getPageNum());
    }

    @Override
    public void onResume() {
        super.onResume();
        // 获取是否绑定到公众号
        getWechatStatus();
    }

    /**
     * The flag is stored only on success; errors are swallowed and leave the stored value
     * unchanged.
     */
    private void getWechatStatus() {
        ApiManager.getAnnotationApiService(UserSettingApi.class)
                .getWxBindStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.success()) {
                        DataStoreProxy.instance().putValue("common_wechat_bind_official", result.data.is_bind_official_account());
                    }
                }, throwable -> {
                });
    }

    private void setAdapter(List<MyPublishRecruitBean.ProjectListBean> recruitList) {
        // A null list becomes empty, so loadDataFinish and the empty-view check still run.
        if (recruitList == null) {
            recruitList = new ArrayList<>();
        }
        if (adapter == null) {
            adapter = new RecruitBrowseRecordAdapter(this, recruitList);
            mViewBinding.listview.setAdapter(adapter);
        } else {
            // For example, page 1 with 3 items replaces the rows, while page 2 with 0 items
            // appends nothing and the adapter keeps 3.
            if (mViewBinding.listview.getPageNum() == 1) {
                adapter.updateList(recruitList);
            } else {
                adapter.addList(recruitList);
            }
        }
        mViewBinding.listview.loadDataFinish(recruitList);
        // The empty view depends on the adapter's total rows, not on this page alone.
        if (adapter.getList().size() == 0) {
            mViewBinding.layoutDefault.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.layoutDefault.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes result 105 and its data on to the caller, then closes this screen.
        if (resultCode == 105) {
            setResult(resultCode, data);
            finish();
        }
    }
}
