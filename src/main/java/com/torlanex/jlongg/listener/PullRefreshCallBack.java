package com.torlanex.jlongg.listener;

/** A paged list asks for a page: pulled up (next page) or pulled down (page 1). */
public interface PullRefreshCallBack {
    void callBackPullUpToRefresh(int pageNum);

    void callBackPullDownToRefresh(int pageNum);
}
