package com.torlanex.userimpl.bean.vo;

import android.graphics.drawable.Drawable;

/** The bubble above a mine-page counter. */
public interface UserNumberInfoBubbleVo {
    Drawable getBubbleDrawableStart();

    /** 1: the bubble bounces. */
    int getBubbleAnimation();

    CharSequence getBubbleText();
}
