/*
 * Adapts the shared permission layout to PermissionX's RationaleDialog for the explanation shown
 * before a request, using the bean's open and granted texts. The library attaches its own handlers
 * to the returned buttons.
 */
package com.jz.basic.tools.permissionx.dialog;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.jz.basic.tools.permissionx.bean.PermissionBean;
import com.permissionx.guolindev.dialog.RationaleDialog;

import java.util.Arrays;
import java.util.List;

/** Tells why permissions are asked, before the system asks for them. */
public class GrantedPermissionXDialog extends RationaleDialog {
    private final PermissionDialogViews views;
    private final List<String> permissions;

    public GrantedPermissionXDialog(@NonNull Activity activity, PermissionBean bean, String... permissions) {
        super(activity, com.jz.basic.R.style.BasicPermissionDialog);
        this.permissions = Arrays.asList(permissions);
        // A null negative label makes PermissionDialogViews show its default cancel text.
        views = new PermissionDialogViews(this, bean.getOpenPermDrawable(), bean.getOpenPermContent(),
                bean.getGrantedPermContent(), null, bean.getGrantRightText());
    }

    @NonNull
    @Override
    public View getPositiveButton() {
        return views.btPositive;
    }

    @Override
    public View getNegativeButton() {
        return views.btNegative;
    }

    @NonNull
    @Override
    public List<String> getPermissionsToRequest() {
        // The varargs array as a fixed-size list, in the order given.
        return permissions;
    }
}
