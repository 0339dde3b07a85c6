/*
 * Wraps the views of the work_activity_release_recruitment_b_step1 layout: a release button and a
 * description field under a LinearLayout root. inflate builds the tree and calls bind. bind looks
 * up bt_release, then et_description, and throws on the first one that is missing. A returned
 * binding therefore always has both fields filled.
 */
package com.jz.workimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jz.workimpl.R;

/** The views of work_activity_release_recruitment_b_step1.xml. */
public final class WorkActivityReleaseRecruitmentBStep1Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btRelease;

    @NonNull
    public final AppCompatEditText etDescription;

    private WorkActivityReleaseRecruitmentBStep1Binding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btRelease, @NonNull AppCompatEditText etDescription) {
        this.rootView = rootView;
        this.btRelease = btRelease;
        this.etDescription = etDescription;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WorkActivityReleaseRecruitmentBStep1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WorkActivityReleaseRecruitmentBStep1Binding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root takes layout params for parent without being attached. The explicit add follows
        // only for a true attachToParent, and then parent must be non-null.
        View root = inflater.inflate(R.layout.work_activity_release_recruitment_b_step1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorkActivityReleaseRecruitmentBStep1Binding bind(@NonNull View rootView) {
        // Tracks the id of the lookup in progress, so the error path can report which view was
        // absent.
        int id;
        missingId: {
            id = R.id.bt_release;
            // Looks among the children of rootView only. The generic result is cast to
            // AppCompatButton, so a view of another class with this id throws ClassCastException.
            AppCompatButton btRelease = ViewBindings.findChildViewById(rootView, id);
            if (btRelease == null) {
                break missingId;
            }
            // Reached only when bt_release was found. If both views are missing, the error names
            // bt_release.
            id = R.id.et_description;
            AppCompatEditText etDescription = ViewBindings.findChildViewById(rootView, id);
            if (etDescription == null) {
                break missingId;
            }
            // The root is cast to LinearLayout here, after both children were found.
            return new WorkActivityReleaseRecruitmentBStep1Binding((LinearLayout) rootView, btRelease, etDescription);
        }
        // Example: with et_description absent, id equals R.id.et_description at the break. The
        // message then ends with a name of the form package:id/et_description.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
