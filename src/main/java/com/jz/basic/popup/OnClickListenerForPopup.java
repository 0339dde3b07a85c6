/*
 * Receives a click on a view inside a popup, together with that popup.
 */
package com.jz.basic.popup;

import android.view.View;

public interface OnClickListenerForPopup {
    void onViewClick(TaggedPopup popup, View view);
}
