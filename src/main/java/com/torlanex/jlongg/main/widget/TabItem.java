package com.torlanex.jlongg.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.torlanex.jlongg.R;

/**
 * One tab of the main page's bottom bar: its label, drawn in the theme colour while selected.
 */
public class TabItem extends AppCompatTextView {

    public TabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(ContextCompat.getColorStateList(context, R.color.main_tab_text));
    }
}
