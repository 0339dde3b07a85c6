/*
 * Holds the views of the common_dialog_repurchase_discount layout: two ImageViews and two
 * TextViews under a root FrameLayout. Every path to a binding passes through bind. bind resolves
 * iv_close, iv_receive, tv_amount and tv_discount_amount in that order and throws naming the first
 * one missing.
 */
package com.jz.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jz.common.R;

/**
 * The views of common_dialog_repurchase_discount.xml.
 */
public final class CommonDialogRepurchaseDiscountBinding implements ViewBinding {
    /**
     * The root is a FrameLayout, and bind casts its argument to that type to fill this field.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivReceive;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvDiscountAmount;

    private CommonDialogRepurchaseDiscountBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose, @NonNull ImageView ivReceive, @NonNull TextView tvAmount, @NonNull TextView tvDiscountAmount) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivReceive = ivReceive;
        this.tvAmount = tvAmount;
        this.tvDiscountAmount = tvDiscountAmount;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonDialogRepurchaseDiscountBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonDialogRepurchaseDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view. It is added after inflating only when
        // attachToParent is true, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.common_dialog_repurchase_discount, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view of the layout that is missing.
     */
    @NonNull
    public static CommonDialogRepurchaseDiscountBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup so the code after this block knows which one came back
        // null.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_receive;
            ImageView ivReceive = ViewBindings.findChildViewById(rootView, id);
            if (ivReceive == null) {
                break missingId;
            }

            id = R.id.tv_amount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            // Looked up last. It is only reported missing when the three earlier views were found.
            id = R.id.tv_discount_amount;
            TextView tvDiscountAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscountAmount == null) {
                break missingId;
            }

            // All four fields are non-null here, matching their @NonNull marks.
            return new CommonDialogRepurchaseDiscountBinding((FrameLayout) rootView, ivClose, ivReceive, tvAmount, tvDiscountAmount);
        }
        // For example, a layout lacking tv_amount reaches here with id equal to R.id.tv_amount.
        // getResourceName gives a name of the form package:id/tv_amount for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
