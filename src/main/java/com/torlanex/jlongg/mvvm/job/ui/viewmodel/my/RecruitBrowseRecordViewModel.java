/*
 * Requests a page of the user's published jobs from the FindJobApiService that HttpFactory builds,
 * on an IO thread. Each successful page is published to recruitBrowseRecordLD on the main thread.
 * A server error code or a network failure shows a toast instead and leaves the LiveData as it
 * was. Every request joins one CompositeDisposable, which is cleared with the view model.
 */
package com.torlanex.jlongg.mvvm.job.ui.viewmodel.my;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ToastUtils;
import com.torlanex.jlongg.mvvm.job.network.FindJobApiService;
import com.torlanex.jlongg.network.HttpFactory;
import com.torlanex.jlongg.work.bean.MyPublishRecruitBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/** The user's published jobs, a page at a time, with how often each was viewed. */
public class RecruitBrowseRecordViewModel extends AndroidViewModel {

    static final String MY_PUBLISH_URL = "https://mapi.jobs-service.example/service/jobs/my-publish";
    /**
     * The number of jobs asked for per request; the page number comes from the caller.
     */
    static final int PAGE_SIZE = 20;

    public final MutableLiveData<MyPublishRecruitBean> recruitBrowseRecordLD = new MutableLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public RecruitBrowseRecordViewModel(@NonNull Application application) {
        super(application);
    }

    public void getMyPublishRecruit(int page) {
        disposables.add(HttpFactory.get().createApi(FindJobApiService.class)
                .getMyPublishRecruit(MY_PUBLISH_URL, page, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 0) {
                        // setValue has to run on the main thread, which the observeOn step above
                        // provides.
                        recruitBrowseRecordLD.setValue(response.getResult());
                    } else {
                        ToastUtils.showLong(response.getMsg());
                    }
                }, throwable -> ToastUtils.showLong("网络异常，请稍后重试")));
    }

    @Override
    protected void onCleared() {
        // Disposes the pending requests, so no reply updates the LiveData or shows a toast after
        // the view model is cleared.
        disposables.clear();
    }
}
