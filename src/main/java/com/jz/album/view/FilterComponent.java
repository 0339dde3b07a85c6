/*
 * Builds one equally weighted white label per filter type, in enum order; tapping a label selects
 * that type. Selecting filters the kept source afresh, so filters never stack. The result is
 * stored for getBitmap, and only the matching label is marked selected. A new bitmap resets the
 * selection to no filter.
 */
package com.jz.album.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jz.album.filter.FilterTools;

/**
 * A row of filters for the image; the picked one gives {@link #getBitmap()}.
 */
public class FilterComponent extends LinearLayout {
    private Bitmap source;
    private Bitmap filtered;
    private FilterTools.FilterType curType = FilterTools.FilterType.NO_FILTER;

    public FilterComponent(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setBackgroundColor(0xCC000000);
        // This is 12 dp in pixels, for example 36 px at density 3.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (FilterTools.FilterType type : FilterTools.FilterType.values()) {
            TextView item = new TextView(context);
            item.setText(type.title);
            item.setTextColor(Color.WHITE);
            item.setGravity(Gravity.CENTER);
            item.setPadding(pad, pad, pad, pad);
            item.setOnClickListener(v -> select(type));
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setBitmap(Bitmap bitmap) {
        source = bitmap;
        select(FilterTools.FilterType.NO_FILTER);
    }

    public void select(FilterTools.FilterType type) {
        curType = type;
        // No filter, or no source, gives the source itself rather than a copy.
        filtered = source == null || type == FilterTools.FilterType.NO_FILTER ? source : FilterTools.apply(source, type);
        // Child i is matched to the i-th enum value. This holds only while the labels are the only
        // children, in enum order.
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(FilterTools.FilterType.values()[i] == type);
    }

    public FilterTools.FilterType getCurType() {
        return curType;
    }

    public Bitmap getBitmap() {
        return filtered;
    }

    public void destory() {
        source = null;
        filtered = null;
    }
}
