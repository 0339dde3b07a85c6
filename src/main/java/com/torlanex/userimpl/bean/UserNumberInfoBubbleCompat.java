/*
 * A mutable holder for a counter's bubble. The no-argument constructor leaves the drawable and
 * text null and the animation 0; the text constructor sets only the text. Callers fill the rest
 * through the setters before the UserNumberInfoBubbleVo getters read it.
 */
package com.torlanex.userimpl.bean;

import android.graphics.drawable.Drawable;

import com.torlanex.userimpl.bean.vo.UserNumberInfoBubbleVo;

public class UserNumberInfoBubbleCompat implements UserNumberInfoBubbleVo {
    private Drawable bubbleDrawableStart;
    /**
     * Stays 0 unless set, so the bubble does not bounce by default.
     */
    private int bubbleAnimation;
    private CharSequence bubbleText;

    public UserNumberInfoBubbleCompat() {
    }

    public UserNumberInfoBubbleCompat(CharSequence bubbleText) {
        this.bubbleText = bubbleText;
    }

    @Override
    public Drawable getBubbleDrawableStart() {
        return bubbleDrawableStart;
    }

    public void setBubbleDrawableStart(Drawable bubbleDrawableStart) {
        this.bubbleDrawableStart = bubbleDrawableStart;
    }

    @Override
    public int getBubbleAnimation() {
        return bubbleAnimation;
    }

    public void setBubbleAnimation(int bubbleAnimation) {
        this.bubbleAnimation = bubbleAnimation;
    }

    @Override
    public CharSequence getBubbleText() {
        return bubbleText;
    }

    public void setBubbleText(CharSequence bubbleText) {
        this.bubbleText = bubbleText;
    }
}
