/*
 * An AppCompatTextView that adds only the code and XML constructors; the code constructor passes
 * null attributes, so it behaves as a plain text view.
 */
package com.torlanex.jongg.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.appcompat.widget.AppCompatTextView;

/** A TextView for money amounts. */
public class MoneyTextView extends AppCompatTextView {

    public MoneyTextView(@NonNull Context context) {
        this(context, null);
    }

    public MoneyTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
