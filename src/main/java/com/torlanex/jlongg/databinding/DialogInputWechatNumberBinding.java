/*
 * Inflates dialog_input_wechat_number and fills three views from it. The private constructor does
 * all the lookups with findViewById on the LinearLayout root, and inflate is the only way to get
 * an instance.
 */
package com.torlanex.jlongg.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torlanex.jlongg.R;

/** View binding for dialog_input_wechat_number. */
public final class DialogInputWechatNumberBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final EditText etNumber;
    @NonNull
    public final FrameLayout flSave;
    @NonNull
    public final ImageView imgClose;

    /**
     * The fields are set here in the constructor, in declaration order, from views found under the
     * given root.
     */
    private DialogInputWechatNumberBinding(@NonNull LinearLayout root) {
        rootView = root;
        etNumber = root.findViewById(R.id.et_number);
        flSave = root.findViewById(R.id.fl_save);
        imgClose = root.findViewById(R.id.img_close);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInputWechatNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the cast applies to the layout's root rather than
        // the parent. The cast throws if that root is not a LinearLayout.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.dialog_input_wechat_number, parent, false);
        // A null parent skips attaching even when attachToParent is true, rather than throwing.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new DialogInputWechatNumberBinding(root);
    }
}
