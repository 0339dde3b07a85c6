/*
 * Holds the crop frame's settings in final fields, built through a fluent builder whose setters
 * each return the builder. build copies the builder's current values, so setting them afterwards
 * leaves any option already built unchanged.
 */
package com.jz.album.builder;

import com.jz.album.view.CropOverlayView;

/** The crop frame: its shape and size in view pixels. */
public class CropImageOption {
    public final CropOverlayView.CropShape cropShape;
    public final float cropCircleRadius;
    public final float cropRectX;
    public final float cropRectY;

    private CropImageOption(Builder builder) {
        cropShape = builder.cropShape;
        cropCircleRadius = builder.cropCircleRadius;
        cropRectX = builder.cropRectX;
        cropRectY = builder.cropRectY;
    }

    public static class Builder {
        /**
         * Without setters, the frame is a 300 by 300 rectangle, and the circle radius is 300.
         */
        private CropOverlayView.CropShape cropShape = CropOverlayView.CropShape.RECTANGLE;
        private float cropCircleRadius = 300;
        private float cropRectX = 300;
        private float cropRectY = 300;

        public Builder setCropShape(CropOverlayView.CropShape cropShape) {
            this.cropShape = cropShape;
            return this;
        }

        public Builder setCropCircleRadius(float cropCircleRadius) {
            this.cropCircleRadius = cropCircleRadius;
            return this;
        }

        public Builder setCropRectX(float cropRectX) {
            this.cropRectX = cropRectX;
            return this;
        }

        public Builder setCropRectY(float cropRectY) {
            this.cropRectY = cropRectY;
            return this;
        }

        /**
         * Each call makes a separate snapshot, so one builder can produce several options.
         */
        public CropImageOption build() {
            return new CropImageOption(this);
        }
    }
}
