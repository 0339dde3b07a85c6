/*
 * Builds in code a vertical block of three parts: a header row with the title and the AI-writing
 * button, a multi-line input, and a row holding the clear and voice buttons. The host reads and
 * writes the text through getText and setText, and hears edits through doAfterTextChanged. Each
 * button is wired with its own listener setter, and the widget attaches no behaviour of its own to
 * any button.
 */
package com.torlanex.workimpl.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.core.widget.TextViewKt;

import com.jz.workimpl.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The job detail field of the post-job form, with its AI writing, clearing and voice input buttons. */
public class WorkPostJobDetailWidget extends LinearLayout {
    private final AppCompatEditText input;
    private final AppCompatTextView aiGenerate;
    private final AppCompatTextView clear;
    private final AppCompatTextView voice;

    public WorkPostJobDetailWidget(Context context) {
        this(context, null);
    }

    public WorkPostJobDetailWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout head = new LinearLayout(context);
        head.setGravity(Gravity.CENTER_VERTICAL);
        head.setPadding(0, dp(16), 0, dp(8));
        AppCompatTextView title = new AppCompatTextView(context);
        TextViewCompat.setTextAppearance(title, R.style.PostJobTitle);
        title.setText("岗位详情");
        // Width 0 with weight 1 gives the title all the free space in the row, which pushes the AI
        // button to the right end.
        head.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        aiGenerate = button(context, "AI帮我写");
        head.addView(aiGenerate);
        input = new AppCompatEditText(context);
        input.setBackgroundResource(R.drawable.scaffold_bg_fill_white_border1dp_f5f5f5_r4dp);
        // Text starts at the top of the five-line box instead of its vertical centre.
        input.setGravity(Gravity.TOP);
        input.setMinLines(5);
        input.setPadding(dp(12), dp(12), dp(12), dp(12));
        input.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        input.setHint("请描述工作内容、工作要求、工资待遇等");
        input.setHintTextColor(ContextCompat.getColor(context, R.color.scaffold_fg_dark_4));
        LinearLayout tools = new LinearLayout(context);
        tools.setGravity(Gravity.END);
        clear = button(context, "清空");
        voice = button(context, "语音输入");
        tools.addView(clear);
        tools.addView(voice);
        addView(head);
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // A vertical LinearLayout gives children full width by default, so the tools row spans the
        // widget and its END gravity puts both buttons at the right edge.
        addView(tools);
    }

    public CharSequence getText() {
        // Returns the input's own Editable, which may be null; moveCursorToEnd allows for that
        // case.
        return input.getText();
    }

    public void setText(CharSequence text) {
        input.setText(text);
    }

    public void doAfterTextChanged(Function1<? super Editable, Unit> action) {
        TextViewKt.doAfterTextChanged(input, action);
    }

    public void moveCursorToEnd() {
        Editable text = input.getText();
        // The cursor goes after the last character, or to 0 when there is no text; after
        // setText("abc") it goes to 3.
        input.setSelection(text == null ? 0 : text.length());
    }

    public void setAiGenerateButtonText(CharSequence text) {
        aiGenerate.setText(text);
    }

    public void setOnAiGenerateClickListener(OnClickListener listener) {
        aiGenerate.setOnClickListener(listener);
    }

    public void setOnClearDetailClickListener(OnClickListener listener) {
        clear.setOnClickListener(listener);
    }

    public void setOnVoiceInputClickListener(OnClickListener listener) {
        voice.setOnClickListener(listener);
    }

    /**
     * Each button is a text view in the primary colour. Padding on the left only keeps
     * neighbouring buttons apart while the last one sits flush with the edge.
     */
    private AppCompatTextView button(Context context, String text) {
        AppCompatTextView button = new AppCompatTextView(context);
        button.setText(text);
        button.setTextColor(ContextCompat.getColor(context, R.color.scaffold_primary));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        button.setPadding(dp(12), dp(8), 0, dp(8));
        return button;
    }

    private int dp(int value) {
        // Converts dp to pixels with the screen density and rounds; 12 dp at density 2.75 gives 33
        // px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
