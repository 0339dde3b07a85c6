/*
 * Shows a two-button permission dialog built from a PermissionBean's denied title, content and
 * left text plus its grant text, and reports the user's choice through the callback interface.
 */
package com.jz.basic.tools.permissionx.dialog;

import android.app.Activity;
import android.app.Dialog;

import androidx.annotation.NonNull;

import com.jz.basic.tools.permissionx.bean.PermissionBean;

/** A title and content with a confirm and a refuse button (e.g. to switch location on). */
public class ContentAndTitleDialog extends Dialog {

    public interface PermissonIntetcface {
        void PermissonSuccess();

        void PermissonFail();
    }

    public ContentAndTitleDialog(@NonNull Activity activity, PermissionBean bean, PermissonIntetcface callback) {
        super(activity, com.jz.basic.R.style.BasicPermissionDialog);
        PermissionDialogViews views = new PermissionDialogViews(this, bean.getOpenPermDrawable(), bean.getDeniedPermistitle(),
                bean.getDeniedPermisContent(), bean.getDeniedLeftText(), bean.getGrantRightText());
        // Each button dismisses the dialog first, then calls back if a callback was given. Since
        // the dialog is not cancelable, these buttons are its usual way out.
        views.btPositive.setOnClickListener(v -> {
            dismiss();
            if (callback != null) callback.PermissonSuccess();
        });
        views.btNegative.setOnClickListener(v -> {
            dismiss();
            if (callback != null) callback.PermissonFail();
        });
    }
}
