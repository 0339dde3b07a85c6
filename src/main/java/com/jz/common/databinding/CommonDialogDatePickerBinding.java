/*
 * Gives typed access to the views of the common_dialog_date_picker layout: three TextViews and a
 * DatePickerView under a root LinearLayout. Inflating always goes through bind, which resolves the
 * four ids in a fixed order. A successful bind yields a binding whose fields are all non-null. A
 * failed one throws before any binding exists.
 */
package com.jz.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jz.common.R;
import com.jz.pickerview.view.DatePickerView;

/**
 * The views of common_dialog_date_picker.xml.
 */
public final class CommonDialogDatePickerBinding implements ViewBinding {
    /**
     * Set from bind's argument through a cast to LinearLayout. It is the view getRoot hands back.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvComplete;

    @NonNull
    public final TextView tvPickDate;

    /**
     * The lookup in bind is generic, so a view under view_date_picker that is not a DatePickerView
     * fails with ClassCastException at the assignment.
     */
    @NonNull
    public final DatePickerView viewDatePicker;

    private CommonDialogDatePickerBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel, @NonNull TextView tvComplete, @NonNull TextView tvPickDate, @NonNull DatePickerView viewDatePicker) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvComplete = tvComplete;
        this.tvPickDate = tvPickDate;
        this.viewDatePicker = viewDatePicker;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonDialogDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes have nothing to build layout params
        // from. The caller sizes the view where it is placed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonDialogDatePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and then adds the view only when asked. A null parent is allowed only
        // while attachToParent is false.
        View root = inflater.inflate(R.layout.common_dialog_date_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view of the layout that is missing.
     */
    @NonNull
    public static CommonDialogDatePickerBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order tv_cancel, tv_complete, tv_pick_date, view_date_picker. That
        // order decides which id the error names when several are missing.
        missingId: {
            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_complete;
            TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
            if (tvComplete == null) {
                break missingId;
            }

            id = R.id.tv_pick_date;
            TextView tvPickDate = ViewBindings.findChildViewById(rootView, id);
            if (tvPickDate == null) {
                break missingId;
            }

            id = R.id.view_date_picker;
            DatePickerView viewDatePicker = ViewBindings.findChildViewById(rootView, id);
            if (viewDatePicker == null) {
                break missingId;
            }

            // Reached only when all four views were found.
            return new CommonDialogDatePickerBinding((LinearLayout) rootView, tvCancel, tvComplete, tvPickDate, viewDatePicker);
        }
        // id holds the last id tried, which is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
