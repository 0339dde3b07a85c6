/*
 * Binds the four views of a merge layout: two text buttons, a help icon and a return text, all
 * inflated straight into a parent that the caller supplies. Unlike the other bindings, the root is
 * the View passed in, not a view the layout creates, and there is no inflate overload without a
 * parent. bind searches that root for each id and throws, naming the first id it cannot find.
 */
package com.jz.workimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jz.workimpl.R;

/** The views of work_view_my_recruitment_navbar.xml. */
public final class WorkViewMyRecruitmentNavbarBinding implements ViewBinding {
    /**
     * Typed as a plain View because the root is the caller's container, not a view the layout
     * defines.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatTextView btOpenVip;

    @NonNull
    public final AppCompatTextView btPublishRecruitmentTop;

    @NonNull
    public final AppCompatImageView ivHelp;

    @NonNull
    public final AppCompatTextView tvReturn;

    private WorkViewMyRecruitmentNavbarBinding(@NonNull View rootView, @NonNull AppCompatTextView btOpenVip, @NonNull AppCompatTextView btPublishRecruitmentTop, @NonNull AppCompatImageView ivHelp, @NonNull AppCompatTextView tvReturn) {
        this.rootView = rootView;
        this.btOpenVip = btOpenVip;
        this.btPublishRecruitmentTop = btPublishRecruitmentTop;
        this.ivHelp = ivHelp;
        this.tvReturn = tvReturn;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The layout is a merge: its views go straight into the parent, which becomes the root. */
    @NonNull
    public static WorkViewMyRecruitmentNavbarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
        // parent, which a merge layout requires.
        inflater.inflate(R.layout.work_view_my_recruitment_navbar, parent);
        // The parent is bound as the root, so getRoot returns the caller's own container.
        return bind(parent);
    }

    @NonNull
    public static WorkViewMyRecruitmentNavbarBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup reassigns id first. For example, if bt_open_vip exists and
        // bt_publish_recruitment_top does not, the break leaves the second id for the message.
        missingId: {
            id = R.id.bt_open_vip;
            AppCompatTextView btOpenVip = ViewBindings.findChildViewById(rootView, id);
            if (btOpenVip == null) {
                break missingId;
            }
            id = R.id.bt_publish_recruitment_top;
            AppCompatTextView btPublishRecruitmentTop = ViewBindings.findChildViewById(rootView, id);
            if (btPublishRecruitmentTop == null) {
                break missingId;
            }
            id = R.id.iv_help;
            AppCompatImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
            if (ivHelp == null) {
                break missingId;
            }
            id = R.id.tv_return;
            AppCompatTextView tvReturn = ViewBindings.findChildViewById(rootView, id);
            if (tvReturn == null) {
                break missingId;
            }
            // There is no cast here, so a root of any View type is accepted.
            return new WorkViewMyRecruitmentNavbarBinding(rootView, btOpenVip, btPublishRecruitmentTop, ivHelp, tvReturn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
