package com.torlanex.userimpl.bean;

import com.torlanex.userimpl.bean.vo.MyWorkBlockFlipperVo;

import java.util.List;

/** Flipper texts with a priority: a higher one replaces a lower one. A tap opens the link, if any. */
public class MyWorkBlockFlipperCompat implements MyWorkBlockFlipperVo {
    private final int priority;
    private final List<String> texts;
    private final String link;

    public MyWorkBlockFlipperCompat(int priority, List<String> texts, String link) {
        this.priority = priority;
        this.texts = texts;
        this.link = link;
    }

    public int getPriority() {
        return priority;
    }

    @Override
    public List<String> getTexts() {
        return texts;
    }

    public String getLink() {
        return link;
    }
}
