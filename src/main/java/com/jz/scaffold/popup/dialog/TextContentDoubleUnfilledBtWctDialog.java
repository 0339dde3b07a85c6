/*
 * Builds a center dialog from one inflated layout holding a closeable title, a text body and two
 * unfilled buttons. The Builder only stores the four texts in the dialog's fields; build() then
 * runs applyUiAttrs, which copies them into the views, hides views whose text is empty and wires
 * the close icon and both buttons to dispatchOrDismiss. Texts must therefore be set before
 * build(); one set afterwards stays unseen until applyUiAttrs runs again.
 */
package com.jz.scaffold.popup.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Supplier;

import com.jz.scaffold.R;
import com.jz.scaffold.databinding.ScaffoldLayoutCloseableTitleBinding;
import com.jz.scaffold.databinding.ScaffoldLayoutDoubleUnfilledBtBinding;

/** A text dialog with a closeable title and two unfilled buttons; every click goes to the listener. */
public class TextContentDoubleUnfilledBtWctDialog extends CenterDialog {

    private final ScaffoldLayoutCloseableTitleBinding closeableTitleBinding;
    private final ScaffoldLayoutDoubleUnfilledBtBinding doubleUnfilledBtBinding;
    private final TextView tvContent;
    private CharSequence titleText;
    private CharSequence contentText;
    private CharSequence bottomStartBtText;
    private CharSequence bottomEndBtText;

    public TextContentDoubleUnfilledBtWctDialog(@NonNull Context context) {
        super(context);
        // Inflated without a parent; the included title and button layouts are then bound through
        // their include ids, so those ids must stay in the layout.
        View root = LayoutInflater.from(context).inflate(R.layout.scaffold_dialog_text_content_double_unfilled_bt_wct, null);
        closeableTitleBinding = ScaffoldLayoutCloseableTitleBinding.bind(root.findViewById(R.id.closeable_title));
        doubleUnfilledBtBinding = ScaffoldLayoutDoubleUnfilledBtBinding.bind(root.findViewById(R.id.double_unfilled_bt));
        tvContent = root.findViewById(R.id.tv_content);
        setContentView(root);
    }

    /**
     * Exposes the bindings so callers can restyle or reach views that applyUiAttrs doesn't set.
     */
    public ScaffoldLayoutCloseableTitleBinding getCloseableTitleBinding() {
        return closeableTitleBinding;
    }

    public ScaffoldLayoutDoubleUnfilledBtBinding getDoubleUnfilledBtBinding() {
        return doubleUnfilledBtBinding;
    }

    @Override
    protected void applyUiAttrs() {
        super.applyUiAttrs();
        setTextToView(closeableTitleBinding.tvTitle, titleText);
        setTextToView(tvContent, contentText);
        setTextToView(doubleUnfilledBtBinding.btBottomStart, bottomStartBtText);
        setTextToView(doubleUnfilledBtBinding.btBottomEnd, bottomEndBtText);
        // All three views share one handler; the listener tells them apart by the view it is
        // handed.
        closeableTitleBinding.ibClose.setOnClickListener(this::dispatchOrDismiss);
        doubleUnfilledBtBinding.btBottomStart.setOnClickListener(this::dispatchOrDismiss);
        doubleUnfilledBtBinding.btBottomEnd.setOnClickListener(this::dispatchOrDismiss);
    }

    /**
     * With a listener set, the click is only passed on and the dialog stays open until the
     * listener dismisses it; with none, any of the three views closes it.
     */
    private void dispatchOrDismiss(View view) {
        if (mOnClickListenerForPopup != null) {
            dispatchViewClickingToDefaultListener(view);
        } else {
            dismiss();
        }
    }

    public static class Builder<D extends TextContentDoubleUnfilledBtWctDialog> extends CenterDialog.Builder<D> {

        public Builder(Supplier<D> supplier) {
            super(supplier);
        }

        /**
         * The cast reaches the private field, which the type variable D doesn't expose; the value
         * shows only once build() calls applyUiAttrs, and null or empty text hides the title.
         */
        public Builder<D> setTitleText(CharSequence text) {
            ((TextContentDoubleUnfilledBtWctDialog) mDialog).titleText = text;
            return this;
        }

        public Builder<D> setContentText(CharSequence text) {
            ((TextContentDoubleUnfilledBtWctDialog) mDialog).contentText = text;
            return this;
        }

        public Builder<D> setBottomStartBtText(CharSequence text) {
            ((TextContentDoubleUnfilledBtWctDialog) mDialog).bottomStartBtText = text;
            return this;
        }

        public Builder<D> setBottomEndBtText(CharSequence text) {
            ((TextContentDoubleUnfilledBtWctDialog) mDialog).bottomEndBtText = text;
            return this;
        }

        /**
         * Overridden just to narrow the return type, so a chain that starts with these calls can
         * still reach the text setters.
         */
        @Override
        public Builder<D> setOnDialogViewClickListener(com.jz.basic.popup.OnClickListenerForPopup listener) {
            super.setOnDialogViewClickListener(listener);
            return this;
        }

        @Override
        public Builder<D> setCancelable(boolean cancelable) {
            super.setCancelable(cancelable);
            return this;
        }

        @Override
        public Builder<D> setCancelableOnTouchOutside(boolean cancelable) {
            super.setCancelableOnTouchOutside(cancelable);
            return this;
        }
    }
}
