/*
 * Binds the common_dialog_guide_vip_purchase layout: a FrameLayout, an ImageButton and two
 * ImageViews under a root LinearLayout. Both inflate overloads lead to bind, which looks up all
 * four ids under the root. It returns a binding only when none is missing and throws naming the
 * first that is.
 */
package com.jz.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jz.common.R;

/**
 * The views of common_dialog_guide_vip_purchase.xml: ivButton sits in the FrameLayout flBackground, which and ibClose sit in the root LinearLayout.
 */
public final class CommonDialogGuideVipPurchaseBinding implements ViewBinding {
    /**
     * bind casts the root it is given to LinearLayout to set this, and getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * A container view kept as a field of its own. Its id is the first one bind checks.
     */
    @NonNull
    public final FrameLayout flBackground;

    /**
     * Declared as ImageButton, so the view under ib_close must be one, or the assignment in bind
     * fails with ClassCastException.
     */
    @NonNull
    public final ImageButton ibClose;

    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final ImageView ivButton;

    private CommonDialogGuideVipPurchaseBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flBackground, @NonNull ImageButton ibClose, @NonNull ImageView ivBackground, @NonNull ImageView ivButton) {
        this.rootView = rootView;
        this.flBackground = flBackground;
        this.ibClose = ibClose;
        this.ivBackground = ivBackground;
        this.ivButton = ivButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonDialogGuideVipPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false leave the root unattached and without layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonDialogGuideVipPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attached by the inflater. The addView below does it when asked, and with a null
        // parent that call throws.
        View root = inflater.inflate(R.layout.common_dialog_guide_vip_purchase, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view of the layout that is missing.
     */
    @NonNull
    public static CommonDialogGuideVipPurchaseBinding bind(@NonNull View rootView) {
        int id;
        // Checks fl_background, ib_close, iv_background and iv_button in this order. The first
        // null ends the block.
        missingId: {
            id = R.id.fl_background;
            FrameLayout flBackground = ViewBindings.findChildViewById(rootView, id);
            if (flBackground == null) {
                break missingId;
            }

            id = R.id.ib_close;
            ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
            if (ibClose == null) {
                break missingId;
            }

            id = R.id.iv_background;
            ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.iv_button;
            ImageView ivButton = ViewBindings.findChildViewById(rootView, id);
            if (ivButton == null) {
                break missingId;
            }

            // Reached only with all four views found.
            return new CommonDialogGuideVipPurchaseBinding((LinearLayout) rootView, flBackground, ibClose, ivBackground, ivButton);
        }
        // For example, if only iv_background is missing, id was last set to R.id.iv_background, so
        // the message names that resource in the form package:id/iv_background.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
