/*
 * Extends SwipeRefreshLayout with a load-more trigger: when a RecyclerView child is scrolled down
 * to its end, autoLoadMoreNosense calls the load-more listener, and loadingMore blocks further
 * calls until finishLoadMore resets it. A pull or autoRefresh runs the refresh listener, and
 * finishRefresh hides the spinner.
 */
package com.jz.scaffold.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull to refresh, and load more when its list is scrolled to the end (while load-more is enabled
 * and there is more data).
 */
public class RefreshLayout extends SwipeRefreshLayout {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Kept here because setRefreshing(true) alone doesn't call onRefresh, so autoRefresh invokes
     * the listener directly.
     */
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private boolean loadingMore;
    private int reboundDuration = 300;

    public RefreshLayout(@NonNull Context context) {
        this(context, null);
    }

    public RefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnRefreshListener(@Nullable OnRefreshListener listener) {
        refreshListener = listener;
        super.setOnRefreshListener(listener);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only RecyclerViews added directly to this layout get the scroll check.
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // dy > 0 means a scroll toward the end, and canScrollVertically(1) being false
                    // means the end is reached; every such scroll event calls through, relying on
                    // the guard in autoLoadMoreNosense.
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) autoLoadMoreNosense();
                }
            });
        }
    }

    /** Shows the refreshing state and refreshes. */
    public void autoRefresh() {
        setRefreshing(true);
        if (refreshListener != null) refreshListener.onRefresh();
    }

    /** Loads more without showing it. */
    public void autoLoadMoreNosense() {
        // Any of these stops it; without a later finishLoadMore, loadingMore stays true and no
        // further load-more starts.
        if (!enableLoadMore || noMoreData || loadingMore || loadMoreListener == null) return;
        loadingMore = true;
        loadMoreListener.onLoadMore();
    }

    public void finishRefresh() {
        setRefreshing(false);
    }

    public void finishLoadMore() {
        loadingMore = false;
    }

    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
    }

    public void setNoMoreData(boolean noMore) {
        noMoreData = noMore;
    }

    /** How long (ms) the pulled content takes to spring back. */
    public void setReboundDuration(int duration) {
        reboundDuration = duration;
    }

    public int getReboundDuration() {
        return reboundDuration;
    }
}
