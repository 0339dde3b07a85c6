package com.torlanex.workimpl.widget.worktypeselector.secondary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The debug page's work type selector (two levels). */
public class WorkTypeSecondarySelectorView extends LinearLayout {

    public WorkTypeSecondarySelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
