/*
 * Adds nothing to the library class; both constructors pass straight to it, so it behaves exactly
 * like the library class.
 */
package com.torlanex.jlongg.main.custom;

import android.content.Context;
import android.util.AttributeSet;

/** The app module's name for {@link com.torlanex.library.base.custom.TextViewTouchChangeAlpha}. */
public class TextViewTouchChangeAlpha extends com.torlanex.library.base.custom.TextViewTouchChangeAlpha {

    public TextViewTouchChangeAlpha(Context context) {
        super(context);
    }

    public TextViewTouchChangeAlpha(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
