/*
 * Builds in code a titled single-line input. Its title, hint, input type and length limit come
 * from the WorkPostJobEditView XML attributes, and the input keeps its own background and height.
 * Callers read and write the text and hear edits through the three public methods.
 */
package com.torlanex.workimpl.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.core.widget.TextViewKt;

import com.jz.workimpl.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A field of the post-job form: its title above a one-line input. */
public class WorkPostJobEditView extends LinearLayout {
    private final AppCompatEditText input;

    public WorkPostJobEditView(Context context) {
        this(context, null);
    }

    public WorkPostJobEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        AppCompatTextView title = new AppCompatTextView(context);
        TextViewCompat.setTextAppearance(title, R.style.PostJobTitle);
        title.setPadding(0, dp(16), 0, dp(8));
        input = new AppCompatEditText(context);
        input.setBackgroundResource(R.drawable.scaffold_bg_fill_white_border1dp_f5f5f5_r4dp);
        input.setPadding(dp(12), 0, dp(12), 0);
        input.setMinHeight(dp(48));
        input.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        input.setHintTextColor(ContextCompat.getColor(context, R.color.scaffold_fg_dark_4));
        input.setSingleLine(true);
        // attrs is null when the view is built from code; then every attribute below falls back to
        // its default.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WorkPostJobEditView);
        title.setText(a.getString(R.styleable.WorkPostJobEditView_workTitleText));
        input.setHint(a.getString(R.styleable.WorkPostJobEditView_android_hint));
        // Without the attribute, the field takes plain text.
        input.setInputType(a.getInt(R.styleable.WorkPostJobEditView_android_inputType, InputType.TYPE_CLASS_TEXT));
        // A missing (0) or negative value adds no filter; maxLength 20 caps both typed and set
        // text at 20 characters.
        int maxLength = a.getInt(R.styleable.WorkPostJobEditView_android_maxLength, 0);
        if (maxLength > 0) {
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        // The TypedArray must be recycled once read, and no attribute may be read from it
        // afterwards.
        a.recycle();
        addView(title);
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public Editable getText() {
        return input.getText();
    }

    public void setText(CharSequence text) {
        input.setText(text);
    }

    public void doAfterTextChanged(Function1<? super Editable, Unit> action) {
        TextViewKt.doAfterTextChanged(input, action);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
