package com.torlanex.workimpl.ui.findwork.fragment;

import com.torlanex.workimpl.bean.sortfilter.SortFilterBean;
import com.torlanex.workimpl.ui.labelfilter.WorkLabelsBean;
import com.jz.common.bean.RxBusAddressBean;
import com.jz.common.city.bean.CityDataBean;

import java.util.List;

/** A job list page, as its home page drives it. */
public interface IFindWorkChildExternal {

    void onSelectedCityData(List<CityDataBean> cityDataList);

    void onSelectedSortFilterData(SortFilterBean sortFilterBean);

    void onSelectedNearbyCityData(RxBusAddressBean nearbyCityData);

    void onSelectedLabelFilterData(List<WorkLabelsBean> labelList);

    void removeRecTipView();

    void onStartBrowseRecruitTimer();

    /** Refreshes the page when it is the tab at index. */
    void refreshAssignTab(int index);

    void onParentFragmentHidden(boolean hidden);
}
