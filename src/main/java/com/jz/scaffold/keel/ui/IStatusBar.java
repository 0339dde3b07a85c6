/*
 * Lets a screen reach its ImmersionBar and set its status bar color.
 */
package com.jz.scaffold.keel.ui;

import com.gyf.immersionbar.ImmersionBar;

public interface IStatusBar {
    ImmersionBar getImmersionBar();

    void setStatusBarColor(int color);
}
