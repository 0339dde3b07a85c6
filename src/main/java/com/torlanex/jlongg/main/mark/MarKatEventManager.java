package com.torlanex.jlongg.main.mark;

import com.jz.common.meerkat.event.MarkCompatUtil;

/** The analytics' page names. */
public class MarKatEventManager {

    private static final MarKatEventManager INSTANCE = new MarKatEventManager();

    public static MarKatEventManager getInstance() {
        return INSTANCE;
    }

    /** The page on top, as the analytics name it. */
    public String getActivityPage() {
        return MarkCompatUtil.getMarKatPage();
    }
}
