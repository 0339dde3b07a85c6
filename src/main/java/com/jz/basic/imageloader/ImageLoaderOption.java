/*
 * Carries the settings ImageLoaderProxy reads for each load: placeholder and failure drawable ids
 * and a corner radius in pixels. A zero in any of these means unset and is skipped. A gif flag
 * switches the request to gif decoding; asGif returns this so it can be chained.
 */
package com.jz.basic.imageloader;

/** Options of one image load. */
public class ImageLoaderOption {
    private int resFail;
    private int resPlaceHolder;
    private int roundingRadius;
    private boolean gif;

    public ImageLoaderOption asGif() {
        gif = true;
        return this;
    }

    public boolean isGif() {
        return gif;
    }

    public int getResFail() {
        return resFail;
    }

    public void setResFail(int resFail) {
        this.resFail = resFail;
    }

    public int getResPlaceHolder() {
        return resPlaceHolder;
    }

    public void setResPlaceHolder(int resPlaceHolder) {
        this.resPlaceHolder = resPlaceHolder;
    }

    public int getRoundingRadius() {
        return roundingRadius;
    }

    public void setRoundingRadius(int roundingRadius) {
        this.roundingRadius = roundingRadius;
    }
}
