/*
 * Plugs the shared permission layout into PermissionX as a RationaleDialog, filled from the bean's
 * denied texts with a fixed positive label. PermissionX reads the two buttons and the permission
 * list through the overrides below.
 */
package com.jz.basic.tools.permissionx.dialog;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.jz.basic.tools.permissionx.bean.PermissionBean;
import com.permissionx.guolindev.dialog.RationaleDialog;

import java.util.Arrays;
import java.util.List;

/** Sends the user to the app's settings for permissions that were denied for good. */
public class DeniedPermissionXDialog extends RationaleDialog {
    private final PermissionDialogViews views;
    private final List<String> permissions;

    public DeniedPermissionXDialog(@NonNull Activity activity, PermissionBean bean, String... permissions) {
        super(activity, com.jz.basic.R.style.BasicPermissionDialog);
        // A fixed-size list backed by the varargs array; passing no permissions gives an empty
        // list.
        this.permissions = Arrays.asList(permissions);
        views = new PermissionDialogViews(this, bean.getOpenPermDrawable(), bean.getDeniedPermistitle(),
                bean.getDeniedPermisContent(), bean.getDeniedLeftText(), "去设置");
    }

    @NonNull
    @Override
    public View getPositiveButton() {
        return views.btPositive;
    }

    @Override
    public View getNegativeButton() {
        // Returning the layout's negative button gives the dialog a way to decline.
        return views.btNegative;
    }

    @NonNull
    @Override
    public List<String> getPermissionsToRequest() {
        return permissions;
    }
}
