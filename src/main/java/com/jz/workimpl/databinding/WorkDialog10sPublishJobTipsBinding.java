/*
 * Binds the views of work_dialog_10s_publish_job_tips to final fields: a publish button, a close
 * button and two text views under a LinearLayout root. Both inflate overloads funnel into bind.
 * bind looks up four ids in a fixed order and builds the instance through the private constructor
 * only when all are present.
 */
package com.jz.workimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jz.workimpl.R;

/** The views of work_dialog_10s_publish_job_tips.xml. */
public final class WorkDialog10sPublishJobTipsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btLaunchPublish;

    @NonNull
    public final AppCompatImageButton ibClose;

    @NonNull
    public final AppCompatTextView tvLocation;

    @NonNull
    public final AppCompatTextView tvWorkType;

    private WorkDialog10sPublishJobTipsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btLaunchPublish, @NonNull AppCompatImageButton ibClose, @NonNull AppCompatTextView tvLocation, @NonNull AppCompatTextView tvWorkType) {
        this.rootView = rootView;
        this.btLaunchPublish = btLaunchPublish;
        this.ibClose = ibClose;
        this.tvLocation = tvLocation;
        this.tvWorkType = tvWorkType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WorkDialog10sPublishJobTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent carries no nullability annotation, yet the one-argument overload passes null here.
     * That is accepted because attachToParent is then false and addView is never reached.
     */
    @NonNull
    public static WorkDialog10sPublishJobTipsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false so the inflater returns the layout's own root, which bind
        // needs. The parent still supplies layout params.
        View root = inflater.inflate(R.layout.work_dialog_10s_publish_job_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorkDialog10sPublishJobTipsBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id still set to the missing view. The order
        // bt_launch_publish, ib_close, tv_location, tv_work_type decides which id is named when
        // several are absent.
        missingId: {
            id = R.id.bt_launch_publish;
            AppCompatButton btLaunchPublish = ViewBindings.findChildViewById(rootView, id);
            if (btLaunchPublish == null) {
                break missingId;
            }
            id = R.id.ib_close;
            AppCompatImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
            if (ibClose == null) {
                break missingId;
            }
            id = R.id.tv_location;
            AppCompatTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }
            id = R.id.tv_work_type;
            AppCompatTextView tvWorkType = ViewBindings.findChildViewById(rootView, id);
            if (tvWorkType == null) {
                break missingId;
            }
            return new WorkDialog10sPublishJobTipsBinding((LinearLayout) rootView, btLaunchPublish, ibClose, tvLocation, tvWorkType);
        }
        // The numeric id is turned into its package:type/entry resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
