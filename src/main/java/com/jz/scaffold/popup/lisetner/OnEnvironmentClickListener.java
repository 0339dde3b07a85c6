package com.jz.scaffold.popup.lisetner;

import android.view.View;

/** A click on a view of some environment (a dialog, a page...), told with that environment. */
public interface OnEnvironmentClickListener<T> {
    void onSourceViewClick(T env, View view);
}
