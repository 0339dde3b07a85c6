/*
 * Builds the permission layout inside a given dialog and exposes its views to the dialog classes,
 * which attach their own button handlers. Construction sets the content view, fills in the icon,
 * texts and labels, and makes the dialog non-cancelable.
 */
package com.jz.basic.tools.permissionx.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.jz.basic.R;

/** The shared layout of the permission dialogs: icon, title, content and two buttons. */
final class PermissionDialogViews {
    final ImageView ivIcon;
    final TextView tvTitle;
    final TextView tvContent;
    final TextView btNegative;
    final TextView btPositive;

    PermissionDialogViews(Dialog dialog, int icon, String title, String content, String negative, String positive) {
        // The content view must be set before the findViewById calls below, or they return null.
        dialog.setContentView(R.layout.basic_dialog_permission);
        Window window = dialog.getWindow();
        // A transparent window background lets the layout's own background show without the
        // default dialog frame.
        if (window != null) window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ivIcon = dialog.findViewById(R.id.iv_permission_icon);
        tvTitle = dialog.findViewById(R.id.tv_permission_title);
        tvContent = dialog.findViewById(R.id.tv_permission_content);
        btNegative = dialog.findViewById(R.id.bt_permission_negative);
        btPositive = dialog.findViewById(R.id.bt_permission_positive);
        if (icon != 0) {
            ivIcon.setImageResource(icon);
        } else {
            ivIcon.setVisibility(View.GONE);
        }
        tvTitle.setText(title);
        tvContent.setText(content);
        // Empty or null labels fall back to fixed defaults.
        btNegative.setText(TextUtils.isEmpty(negative) ? "取消" : negative);
        btPositive.setText(TextUtils.isEmpty(positive) ? "去开启" : positive);
        dialog.setCancelable(false);
    }
}
