/*
 * A LinearLayout for the bookkeeping page's side drawer that adds no behaviour of its own.
 */
package com.torlanex.jlongg.account.widget.drawer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The bookkeeping page's side drawer. */
public class MainDrawerLayoutProView extends LinearLayout {

    public MainDrawerLayoutProView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
