/*
 * A ListView that drives paging. A pull-down resets the page to 1 and asks for it, and scrolling
 * to the list's end asks for the current page number. loadDataFinish carries the answer: a full
 * page of 20 attaches the pull-up footer and advances the page, while a shorter page removes the
 * footer. The loading flag keeps further scroll events from asking again until that answer
 * arrives.
 */
package com.torlanex.jongg.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.widget.AbsListView;
import android.widget.ListView;
import android.view.View;
import java.util.List;

import com.torlanex.jlongg.listener.PullRefreshCallBack;

/** A paged list: page numbers from 1, a footer while more pages may come. */
public class PageListView extends ListView {

    public PageListView(@NonNull Context context) {
        this(context, null);
    }

    public PageListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private static final int PAGE_SIZE = 20;
    private int pageNum = 1;
    private View pullUpView;
    private androidx.swiperefreshlayout.widget.SwipeRefreshLayout pullDownView;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPullUpToRefreshView(View view) {
        pullUpView = view;
    }

    public void setPullDownToRefreshView(androidx.swiperefreshlayout.widget.SwipeRefreshLayout view) {
        pullDownView = view;
    }

    private boolean loading;

    /** Asks for page 1 when pulled down, and for the next page when scrolled to a full page's end. */
    public void setPullRefreshCallBack(PullRefreshCallBack callBack) {
        // pullDownView is read at this moment, so setPullDownToRefreshView must be called before
        // this method or no refresh listener is set.
        if (pullDownView != null) {
            pullDownView.setOnRefreshListener(() -> {
                pageNum = 1;
                callBack.callBackPullDownToRefresh(pageNum);
            });
        }
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // Asks only while a footer is attached, which loadDataFinish adds only after a
                // full page; onScroll fires many times per scroll, so loading blocks duplicate
                // requests.
                if (!loading && getFooterViewsCount() > 0 && first + visible >= total) {
                    loading = true;
                    callBack.callBackPullUpToRefresh(pageNum);
                }
            }
        });
    }

    /** A page arrived: stops refreshing, and moves to the next page while pages are full. */
    public void loadDataFinish(List<?> data) {
        loading = false;
        if (pullDownView != null) pullDownView.setRefreshing(false);
        int size = data == null ? 0 : data.size();
        if (pullUpView != null) {
            if (size >= PAGE_SIZE && getFooterViewsCount() == 0) addFooterView(pullUpView);
            else if (size < PAGE_SIZE && getFooterViewsCount() > 0) removeFooterView(pullUpView);
        }
        // Example: 20 rows for page 1 attach the footer and make pageNum 2, so the next scroll to
        // the end asks for page 2; 7 rows keep pageNum and remove the footer.
        if (size >= PAGE_SIZE) pageNum++;
    }
}
