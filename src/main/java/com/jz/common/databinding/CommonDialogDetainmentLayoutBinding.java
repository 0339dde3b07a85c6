/*
 * Collects the views of the common_dialog_detainment_layout layout, an ImageView and two TextViews
 * under a root LinearLayout, so code can use fields rather than lookups. Both inflate overloads
 * end in bind. bind resolves each id under the root in turn and either returns the full binding or
 * throws on the first absent one.
 */
package com.jz.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jz.common.R;

/**
 * The views of common_dialog_detainment_layout.xml.
 */
public final class CommonDialogDetainmentLayoutBinding implements ViewBinding {
    /**
     * bind casts the root it receives to LinearLayout to fill this, and getRoot returns it
     * unchanged.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivDetainment;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    private CommonDialogDetainmentLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDetainment, @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.ivDetainment = ivDetainment;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonDialogDetainmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonDialogDetainmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is added to parent by hand after inflating, never by the inflater.
        // attachToParent true needs a non-null parent, or addView throws.
        View root = inflater.inflate(R.layout.common_dialog_detainment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view of the layout that is missing.
     */
    @NonNull
    public static CommonDialogDetainmentLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup overwrites id before it runs, and a null result breaks out of this block
        // with that id still set.
        missingId: {
            id = R.id.iv_detainment;
            ImageView ivDetainment = ViewBindings.findChildViewById(rootView, id);
            if (ivDetainment == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            // Constructed only after iv_detainment, tv_cancel and tv_confirm were all found.
            return new CommonDialogDetainmentLayoutBinding((LinearLayout) rootView, ivDetainment, tvCancel, tvConfirm);
        }
        // For example, a layout missing tv_confirm reaches this line with id equal to
        // R.id.tv_confirm. The message then carries its resource name, of the form
        // package:id/tv_confirm.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
