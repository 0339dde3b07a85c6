package com.jz.scaffold.popup.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.util.Supplier;

import com.jz.basic.popup.OnClickListenerForPopup;
import com.jz.basic.popup.dialog.dialog.DialogTagged;
import com.jz.scaffold.R;

/**
 * A dialog in the middle of the screen. Subclasses set their content, bind it in
 * {@link #applyUiAttrs()} and size the window in {@link #adjustWindowSize()}; clicks that the
 * caller handles go to the listener set through the {@link Builder}.
 */
public class CenterDialog extends AppCompatDialog implements DialogTagged {

    @Nullable
    protected OnClickListenerForPopup mOnClickListenerForPopup;

    public CenterDialog(@NonNull Context context) {
        this(context, R.style.ScaffoldDialogCenter);
    }

    public CenterDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adjustWindowSize();
    }

    /** Sizes the window; called when the dialog is first shown. */
    protected void adjustWindowSize() {
    }

    /** Binds the dialog's values and clicks to its views; the Builder's build() calls it again. */
    protected void applyUiAttrs() {
    }

    @Override
    public void dismissPopup() {
        dismiss();
    }

    /** Hands a click to the listener set through the Builder. */
    protected void dispatchViewClickingToDefaultListener(View view) {
        if (mOnClickListenerForPopup != null) {
            mOnClickListenerForPopup.onViewClick(this, view);
        }
    }

    /** Shows the text, or hides the view when there is none. */
    protected void setTextToView(TextView view, @Nullable CharSequence text) {
        if (view == null) return;
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public static class Builder<D extends CenterDialog> {
        protected D mDialog;

        public Builder(Supplier<D> supplier) {
            mDialog = supplier.get();
        }

        public Builder<D> setOnDialogViewClickListener(OnClickListenerForPopup listener) {
            mDialog.mOnClickListenerForPopup = listener;
            return this;
        }

        public Builder<D> setCancelable(boolean cancelable) {
            mDialog.setCancelable(cancelable);
            return this;
        }

        public Builder<D> setCancelableOnTouchOutside(boolean cancelable) {
            mDialog.setCanceledOnTouchOutside(cancelable);
            return this;
        }

        public D build() {
            mDialog.applyUiAttrs();
            return mDialog;
        }
    }
}
