/*
 * Gives typed access to the common_recyclerview_week layout: four TextViews, tv_day_txt1 to
 * tv_day_txt4, under a root LinearLayout. The inflate overloads create the view tree and pass it
 * to bind. bind finds the four views in numeric order and builds the binding, or throws on the
 * first one it cannot find.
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

/**
 * The views of common_recyclerview_week.xml, one row of four weeks.
 */
public final class CommonRecyclerviewWeekBinding implements ViewBinding {
    /**
     * Set by casting bind's argument to LinearLayout. A differently typed top view fails in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The four day fields match the four ids one to one, and bind fills them in numeric order.
     */
    @NonNull
    public final TextView tvDayTxt1;

    @NonNull
    public final TextView tvDayTxt2;

    @NonNull
    public final TextView tvDayTxt3;

    @NonNull
    public final TextView tvDayTxt4;

    private CommonRecyclerviewWeekBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDayTxt1, @NonNull TextView tvDayTxt2, @NonNull TextView tvDayTxt3, @NonNull TextView tvDayTxt4) {
        this.rootView = rootView;
        this.tvDayTxt1 = tvDayTxt1;
        this.tvDayTxt2 = tvDayTxt2;
        this.tvDayTxt3 = tvDayTxt3;
        this.tvDayTxt4 = tvDayTxt4;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonRecyclerviewWeekBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the view stays detached until the caller places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonRecyclerviewWeekBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by addView rather than by the inflater. attachToParent true with a
        // null parent throws there.
        View root = inflater.inflate(R.layout.common_recyclerview_week, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view of the layout that is missing.
     */
    @NonNull
    public static CommonRecyclerviewWeekBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup jumps past the return with id still holding the id that failed.
        missingId: {
            id = R.id.tv_day_txt1;
            TextView tvDayTxt1 = ViewBindings.findChildViewById(rootView, id);
            if (tvDayTxt1 == null) {
                break missingId;
            }

            id = R.id.tv_day_txt2;
            TextView tvDayTxt2 = ViewBindings.findChildViewById(rootView, id);
            if (tvDayTxt2 == null) {
                break missingId;
            }

            id = R.id.tv_day_txt3;
            TextView tvDayTxt3 = ViewBindings.findChildViewById(rootView, id);
            if (tvDayTxt3 == null) {
                break missingId;
            }

            id = R.id.tv_day_txt4;
            TextView tvDayTxt4 = ViewBindings.findChildViewById(rootView, id);
            if (tvDayTxt4 == null) {
                break missingId;
            }

            // Built only after all four day views were found.
            return new CommonRecyclerviewWeekBinding((LinearLayout) rootView, tvDayTxt1, tvDayTxt2, tvDayTxt3, tvDayTxt4);
        }
        // For example, if tv_day_txt3 is missing, the first two lookups succeed and id ends at
        // R.id.tv_day_txt3. Its resource name, of the form package:id/tv_day_txt3, goes into the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
