/*
 * Binds the common_dialog_discount_coupon_layout layout: two ImageViews and one TextView under a
 * root FrameLayout. Callers inflate through either overload or pass an existing view to bind. bind
 * looks up iv_close, iv_use and tv_num in that order and builds the binding only when all three
 * exist.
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
 * The views of common_dialog_discount_coupon_layout.xml.
 */
public final class CommonDialogDiscountCouponLayoutBinding implements ViewBinding {
    /**
     * The root here is a FrameLayout, so bind casts its argument to that type. Any other top view
     * throws ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivUse;

    @NonNull
    public final TextView tvNum;

    private CommonDialogDiscountCouponLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose, @NonNull ImageView ivUse, @NonNull TextView tvNum) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivUse = ivUse;
        this.tvNum = tvNum;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonDialogDiscountCouponLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the returned root is attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonDialogDiscountCouponLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach. The view joins parent only by the explicit addView
        // below, and a null parent with attachToParent true throws there.
        View root = inflater.inflate(R.layout.common_dialog_discount_coupon_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view of the layout that is missing.
     */
    @NonNull
    public static CommonDialogDiscountCouponLayoutBinding bind(@NonNull View rootView) {
        int id;
        // A missing view breaks out of the labelled block, leaving id at the id that failed.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_use;
            ImageView ivUse = ViewBindings.findChildViewById(rootView, id);
            if (ivUse == null) {
                break missingId;
            }

            id = R.id.tv_num;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            // Reached only when all three lookups returned views.
            return new CommonDialogDiscountCouponLayoutBinding((FrameLayout) rootView, ivClose, ivUse, tvNum);
        }
        // For example, if iv_use is absent, the message names its resource in the form
        // package:id/iv_use, not iv_close or tv_num.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
