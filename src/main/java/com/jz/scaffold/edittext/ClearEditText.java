/*
 * Extends an edit text with a clear icon in the right compound drawable slot, which empties the
 * field when a touch is released over it. init takes the drawable from layout attributes or a
 * default, sizes it to 16dp and hides it, then registers the view as its own focus and text
 * listener; reload runs the same steps again. Focus changes and text changes both go through
 * setClearIconVisible, which swaps the right drawable and notifies one optional listener. onLayout
 * resets the right padding to 16dp on every pass, and the touch hit test relies on that value.
 */
package com.jz.scaffold.edittext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.jz.basic.tools.DisplayUtils;
import com.jz.scaffold.R;

/**
 * <p>
 * 自定义带清除按钮的 EditText
 * </p>
 *
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {
    /**
     * 删除按钮的引用
     */
    private Drawable mClearDrawable;
    private OnClearIconVisibleListener onClearIconVisibleListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(false);
    }

    private void init(boolean skipBounds) {
        // 获取图标 这里是取右边的
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            //在没有的时候设置默认的图标
            mClearDrawable = ContextCompat.getDrawable(getContext(), R.drawable.scaffold_ic_clear_edittext);
        }

        // setCompoundDrawables draws using the bounds already set on the drawable, so skipBounds
        // is only safe when the caller has sized the drawable itself.
        if (!skipBounds) {
            if (mClearDrawable != null) {
                mClearDrawable.setBounds(0, 0, DisplayUtils.dp2px(getContext(), 16), DisplayUtils.dp2px(getContext(), 16));
            }
        }

        setCompoundDrawablePadding(DisplayUtils.dp2px(getContext(), 10));

        // 默认设置隐藏图标
        setClearIconVisible(false);
        // 设置焦点改变的监听
        setOnFocusChangeListener(this);
        // 设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }

    /**
     * If the icon is hidden when this is called, the right slot is empty, so the default drawable
     * is loaded in its place.
     */
    public void reload(boolean skipBounds) {
        init(skipBounds);
    }

    /**
     * 处理删除事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Taps act only while the icon is shown, because a hidden icon leaves the right slot null.
        if (getCompoundDrawables()[2] != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The hit zone is the 16dp strip just inside the right padding, with both edges
                // excluded. For example, at 2x density on a 400px-wide view with 32px right
                // padding, x must fall strictly between 336 and 368.
                boolean isInnerWidth = (event.getX() > (getWidth() - getPaddingRight() - DisplayUtils.dp2px(getContext(), 16))) && (event.getX() < ((getWidth() - getPaddingRight())));
                if (isInnerWidth) {
                    setText("");
                }
            }
        }
        // The event is still passed on, so focus and cursor placement work as usual.
        return super.onTouchEvent(event);
    }

    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && getText() != null) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        // The left drawable is kept, while the top and bottom slots are always cleared.
        setCompoundDrawables(getCompoundDrawables()[0], null, right, null);

        if (onClearIconVisibleListener != null) {
            onClearIconVisibleListener.onVisibleListener(visible);
        }
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // This also runs after setText("") from a tap, which hides the icon again.
        setClearIconVisible(s.length() > 0);
    }

    /**
     * 设置晃动动画
     */
    public void setShakeAnimation() {
        this.startAnimation(shakeAnimation(5));
    }


    /**
     * @param counts 1秒钟晃动多少下
     */
    public static Animation shakeAnimation(int counts) {
        // The view is moved up to 10 pixels along x. CycleInterpolator makes it swing back and
        // forth counts times within the 1000ms duration.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Any right padding from XML is overwritten after each layout.
        setPadding(getPaddingLeft(), getPaddingTop(), DisplayUtils.dp2px(getContext(), 16), getPaddingBottom());
    }

    public interface OnClearIconVisibleListener{
        void onVisibleListener(boolean visible);
    }

    public void setOnClearIconVisibleListener(OnClearIconVisibleListener onClearIconVisibleListener) {
        // Only one listener is held, and a new one replaces the previous one.
        this.onClearIconVisibleListener = onClearIconVisibleListener;
    }
}
