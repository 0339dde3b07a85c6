package com.torlanex.userimpl.bean.vo;

/** One cell of a mine-page function grid. */
public interface MineBlockFuncCellVo {
    long id();

    CharSequence title();

    /** Where a tap goes: an ARouter path or an http(s) page. */
    String link();

    CharSequence readUnreadText();

    void writeUnreadText(CharSequence unreadText);
}
