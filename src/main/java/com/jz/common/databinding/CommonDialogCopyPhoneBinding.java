/*
 * Holds the views of the common_dialog_copy_phone layout: a root LinearLayout, one ImageView and
 * two TextViews, all found once in bind. The inflate overloads build the view tree and pass it to
 * bind. bind checks each id in turn and stops at the first one it cannot find.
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
 * The views of common_dialog_copy_phone.xml.
 */
public final class CommonDialogCopyPhoneBinding implements ViewBinding {
    /**
     * Filled by casting bind's argument to LinearLayout, so the layout's top view must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvCopyPhone;

    private CommonDialogCopyPhoneBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvContent, @NonNull TextView tvCopyPhone) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvContent = tvContent;
        this.tvCopyPhone = tvCopyPhone;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonDialogCopyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach give a free-standing view that the caller must add somewhere
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonDialogCopyPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater. The view is added by hand only after
        // inflating, and a null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.common_dialog_copy_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view of the layout that is missing.
     */
    @NonNull
    public static CommonDialogCopyPhoneBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup leaves the labelled block by break, so only a pass that finds all three
        // views reaches the return.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_copy_phone;
            TextView tvCopyPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvCopyPhone == null) {
                break missingId;
            }

            return new CommonDialogCopyPhoneBinding((LinearLayout) rootView, ivClose, tvContent, tvCopyPhone);
        }
        // For example, if tv_copy_phone is absent, id still holds R.id.tv_copy_phone here, and
        // getResourceName turns it into a name of the form package:id/tv_copy_phone for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
