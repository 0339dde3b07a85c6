/*
 * Fetches the full city list and stores it locally. getAllCityInfoListNew first subscribes to
 * CityDataRepo, converts the returned list into CityDataPo rows and flushes them through the
 * AppDatabase city DAO. If nothing is converted, because the data is missing, empty or conversion
 * throws, or if the stream fails, it falls back to getAllCityInfoList. That older HTTP request
 * inserts the CityInfoMode results into the "jlg_city_data" table through BaseInfoService.
 * Subscriptions are collected so that release can drop them.
 */
package com.torlanex.jlongg.main.util;

import android.content.Context;

import com.torlanex.jlongg.db.BaseInfoService;
import com.torlanex.jlongg.main.bean.CityInfoMode;
import com.torlanex.lib.network.listener.CommonRequestCallBack;
import com.torlanex.lib.network.request.CommonsHttpRequest;
import com.torlanex.lib.network.util.RequestParamsToken;
import com.jz.basic.log.LogProxy;
import com.jz.common.city.db.CityDataPo;
import com.jz.common.city.db.CityDataPoUtils;
import com.jz.common.city.repo.CityDataRepo;

import database.AppDatabase;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

@SuppressWarnings("unchecked")
public class CityInfoClientHttpUtil {

    private static CityInfoClientHttpUtil httpUtils;

    /**
     * RxJava生命周期管理
     */
    protected final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Creates the shared instance on the first call and returns that instance on later calls.
     */
    public static CityInfoClientHttpUtil initialize() {
        if (httpUtils == null) {
            synchronized (CityInfoClientHttpUtil.class) {
                httpUtils = new CityInfoClientHttpUtil();
            }
        }
        return httpUtils;
    }

    /**
     * 获取所有的城市数据信息
     */
    public void getAllCityInfoList(final Context context) {
        String url = "https://napi.example/sys/get-all-city-list";
        RequestParams params = RequestParamsToken.getExpandRequestParams(context, url);
        params.addBodyParameter("type", 1);
        CommonsHttpRequest.commonRequest(context, CityInfoMode.class, true, params, false, new CommonRequestCallBack<List<CityInfoMode>>() {
            @Override
            public void onSuccess(List<CityInfoMode> mode) {
                // A null or empty response leaves the stored city data as it is, and onFailure
                // does nothing at all.
                if (mode != null && mode.size() > 0) {
                    BaseInfoService.getInstance(context).insertAllCityInfo("jlg_city_data", mode, null);
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }


    public void getAllCityInfoListNew(final Context context) {

        Disposable disposable = CityDataRepo.getAllCityData().subscribe(
                jzRespRoot -> {
                    // The list stays empty unless conversion fully succeeds, and an empty list
                    // triggers the HTTP fallback below.
                    List<CityDataPo> flushData = new ArrayList<>();
                    try {
                        if (jzRespRoot != null && jzRespRoot.data != null && jzRespRoot.data.list != null && !jzRespRoot.data.list.isEmpty()) {
                            flushData.addAll(CityDataPoUtils.getCityDataPoList(jzRespRoot.data.list));
                        }
                    } catch (Exception e) {
                        // A conversion exception is swallowed here so that control still reaches
                        // the fallback check.
                        e.printStackTrace();
                    }

                    if (!flushData.isEmpty()) {
                        AppDatabase.Companion.getInstance().cityDataDao().flushCityDataList(flushData);
                    } else {
                        getAllCityInfoList(context);
                    }
                },
                throwable -> {
                    LogProxy.instance().e("getAllCityInfoListNew", "throwable: " + throwable.getMessage());
                    // A stream error falls back to the same HTTP request as the empty-data case.
                    getAllCityInfoList(context);
                });

        // 保存订阅对象
        mCompositeDisposable.add(disposable);
    }

    /**
     * release
     */
    public void release() {

        // rx订阅生命周期管理
        if (mCompositeDisposable.size() > 0) {
            // clear disposes every held subscription but keeps the container usable, so later
            // calls to getAllCityInfoListNew can still add to it.
            mCompositeDisposable.clear();
        }
    }
}
