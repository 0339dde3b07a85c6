/*
 * Inflates the navbar layout into this FrameLayout and keeps its left area and title view. The
 * public methods only forward title text and left clicks to those views, or hand the left view
 * out.
 */
package com.jz.scaffold.navbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jz.scaffold.R;

/** A title bar: a back button on the left and a title in the middle. */
public class NavbarView extends FrameLayout {

    private final View navbarLeftLayoutView;
    private final TextView tvTitle;

    public NavbarView(@NonNull Context context) {
        this(context, null);
    }

    public NavbarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true makes the inflated views children of this view, so the lookups below
        // find them and must come after this call.
        LayoutInflater.from(context).inflate(R.layout.scaffold_compound_navbar, this, true);
        navbarLeftLayoutView = findViewById(R.id.navbar_left_layout);
        tvTitle = findViewById(R.id.navbar_title);
    }

    /**
     * Gives callers the left view itself, for anything the two setters don't cover.
     */
    public View getNavbarLeftLayoutView() {
        return navbarLeftLayoutView;
    }

    public void setNavbarTitleText(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setOnNavbarLeftClickListener(View.OnClickListener listener) {
        navbarLeftLayoutView.setOnClickListener(listener);
    }
}
