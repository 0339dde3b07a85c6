package com.torlanex.jongg.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

/** A ViewPager of fragment pages, as high as its current page. */
public class ResetHeightViewPager extends ViewPager {

    public ResetHeightViewPager(@NonNull Context context) {
        this(context, null);
    }

    public ResetHeightViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        View child = null;
        // Children are in the order their fragments were added, not by position; the fragment
        // adapter shows the menu of its current page alone.
        for (int i = 0; i < getChildCount() && child == null; i++) {
            if (FragmentManager.findFragment(getChildAt(i)).isMenuVisible()) child = getChildAt(i);
        }
        if (child != null) {
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = child.getMeasuredHeight();
        }
        super.onMeasure(widthMeasureSpec, height > 0 ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY) : heightMeasureSpec);
    }

    /** Measures again for the page at position. */
    public void resetHeight(int position) {
        requestLayout();
    }
}
