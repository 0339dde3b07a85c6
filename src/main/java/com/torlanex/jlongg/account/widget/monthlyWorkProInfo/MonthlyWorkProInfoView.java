/*
 * A LinearLayout for the bookkeeping head's project row that adds no behaviour of its own.
 */
package com.torlanex.jlongg.account.widget.monthlyWorkProInfo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The bookkeeping head's project row. */
public class MonthlyWorkProInfoView extends LinearLayout {

    public MonthlyWorkProInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
