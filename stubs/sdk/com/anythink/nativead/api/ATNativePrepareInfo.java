// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: only the members the app calls.
package com.anythink.nativead.api;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** The views of a self-rendered ad that click (and the one that closes). */
public class ATNativePrepareInfo {
    private List<View> clickViewList = new ArrayList<>();
    private View closeView;

    public void setClickViewList(List<View> clickViewList) {
        this.clickViewList = clickViewList;
    }

    public List<View> getClickViewList() {
        return clickViewList;
    }

    public void setCloseView(View closeView) {
        this.closeView = closeView;
    }

    public View getCloseView() {
        return closeView;
    }
}
