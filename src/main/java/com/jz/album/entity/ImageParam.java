package com.jz.album.entity;

import java.io.Serializable;

/**
 * What the image editor gets: the image, the functions (1 crop, 2 filter, other both) and the
 * crop frame (cropShape 0 rectangle of cropRectX by cropRectY px, else a circle of cropCircleRadius).
 */
public class ImageParam implements Serializable {
    public String editorImagePath;
    public int editorFunction;
    public int cropShape = -1;
    public float cropCircleRadius = 300;
    public float cropRectX = 300;
    public float cropRectY = 300;
}
