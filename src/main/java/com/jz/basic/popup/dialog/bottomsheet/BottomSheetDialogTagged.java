/*
 * A Material bottom sheet dialog that can be closed as a TaggedPopup. When it is first created, on
 * its first show, it calls applyUiAttrs. Then, if fixedHeight gives a value, it sets that height
 * on the sheet container and opens the sheet fully. Clicks that subclasses pass to
 * dispatchViewClickingToDefaultListener reach the listener set through the Builder.
 */
package com.jz.basic.popup.dialog.bottomsheet;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.core.util.Supplier;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jz.basic.popup.OnClickListenerForPopup;
import com.jz.basic.popup.TaggedPopup;

/**
 * A bottom sheet. Subclasses bind their views in {@link #applyUiAttrs()} (called when shown first
 * and by the Builder) and may fix the sheet's height.
 */
public class BottomSheetDialogTagged extends BottomSheetDialog implements TaggedPopup {

    @Nullable
    protected OnClickListenerForPopup mOnClickListenerForPopup;

    public BottomSheetDialogTagged(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyUiAttrs();
        Integer height = fixedHeight(getContext());
        if (height != null) {
            // This is the Material container holding the content; resizing it resizes the sheet.
            FrameLayout sheet = findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (sheet != null) {
                ViewGroup.LayoutParams params = sheet.getLayoutParams();
                params.height = height;
                sheet.setLayoutParams(params);
            }
            // A peek height equal to the full height, with the state set to expanded, shows the
            // whole sheet at once rather than a collapsed part.
            getBehavior().setPeekHeight(height);
            getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /** The sheet's height in px, or null to wrap its content. */
    @Nullable
    public Integer fixedHeight(Context context) {
        return null;
    }

    protected void applyUiAttrs() {
    }

    @Override
    public void dismissPopup() {
        dismiss();
    }

    protected void dispatchViewClickingToDefaultListener(View view) {
        // With no listener set, clicks are dropped.
        if (mOnClickListenerForPopup != null) {
            mOnClickListenerForPopup.onViewClick(this, view);
        }
    }

    public static class Builder<D extends BottomSheetDialogTagged> {
        protected D mDialog;

        public Builder(Supplier<D> supplier) {
            // The dialog is made once here, every setter changes that same dialog, and build
            // returns it, so one builder yields one dialog.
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
            return mDialog;
        }
    }
}
