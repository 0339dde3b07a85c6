/*
 * Wraps the work_item_job_skill_certificate_item layout, a FrameLayout root with a single required
 * text view, in a typed binding object. Both inflate methods end in bind, which either finds
 * tv_skill_name and returns the binding or throws with that id's name.
 */
package com.jz.workimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jz.workimpl.R;

/** The views of work_item_job_skill_certificate_item.xml. */
public final class WorkItemJobSkillCertificateItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatTextView tvSkillName;

    /**
     * Private; bind calls it only once tvSkillName has been found.
     */
    private WorkItemJobSkillCertificateItemBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView tvSkillName) {
        this.rootView = rootView;
        this.tvSkillName = tvSkillName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WorkItemJobSkillCertificateItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WorkItemJobSkillCertificateItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the FrameLayout root that bind casts, not the
        // parent.
        View root = inflater.inflate(R.layout.work_item_job_skill_certificate_item, parent, false);
        if (attachToParent) {
            // parent has no nullability annotation here, but it must be non-null when
            // attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorkItemJobSkillCertificateItemBinding bind(@NonNull View rootView) {
        int id;
        // The one lookup that can fail breaks to the throw below.
        missingId: {
            id = R.id.tv_skill_name;
            AppCompatTextView tvSkillName = ViewBindings.findChildViewById(rootView, id);
            if (tvSkillName == null) {
                break missingId;
            }
            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new WorkItemJobSkillCertificateItemBinding((FrameLayout) rootView, tvSkillName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
