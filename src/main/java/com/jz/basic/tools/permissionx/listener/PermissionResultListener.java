/*
 * Callback pair for a permission request's granted and denied outcomes.
 */
package com.jz.basic.tools.permissionx.listener;

public interface PermissionResultListener {
    void GrantedPermission();

    void DeniedPermission();
}
