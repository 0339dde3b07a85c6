/*
 * Holds the texts and icon that the permission dialogs read through its getters, and each dialog
 * takes a different subset. The rationale dialog uses the open and granted fields, while the
 * denied dialog and ContentAndTitleDialog use the denied ones.
 */
package com.jz.basic.tools.permissionx.bean;

/** The texts and icon of a permission's rationale dialogs. */
public class PermissionBean {
    /** why the permission is asked (granted dialog's content) */
    private String grantedPermContent;
    /** granted dialog's title */
    private String openPermContent;
    /**
     * Icon resource for every dialog; 0 hides the icon.
     */
    private int openPermDrawable;
    /** denied (go to settings) dialog's title and content */
    private String deniedPermistitle;
    private String deniedPermisContent;
    /**
     * Negative button label in the denied dialog and ContentAndTitleDialog; null or empty gives
     * the default label.
     */
    private String deniedLeftText;
    /**
     * Positive button label in the rationale dialog and ContentAndTitleDialog;
     * DeniedPermissionXDialog uses its own fixed label instead.
     */
    private String grantRightText;

    public String getGrantedPermContent() {
        return grantedPermContent;
    }

    public void setGrantedPermContent(String grantedPermContent) {
        this.grantedPermContent = grantedPermContent;
    }

    public String getOpenPermContent() {
        return openPermContent;
    }

    public void setOpenPermContent(String openPermContent) {
        this.openPermContent = openPermContent;
    }

    public int getOpenPermDrawable() {
        return openPermDrawable;
    }

    public void setOpenPermDrawable(int openPermDrawable) {
        this.openPermDrawable = openPermDrawable;
    }

    public String getDeniedPermistitle() {
        return deniedPermistitle;
    }

    public void setDeniedPermistitle(String deniedPermistitle) {
        this.deniedPermistitle = deniedPermistitle;
    }

    public String getDeniedPermisContent() {
        return deniedPermisContent;
    }

    public void setDeniedPermisContent(String deniedPermisContent) {
        this.deniedPermisContent = deniedPermisContent;
    }

    public String getDeniedLeftText() {
        return deniedLeftText;
    }

    public void setDeniedLeftText(String deniedLeftText) {
        this.deniedLeftText = deniedLeftText;
    }

    public String getGrantRightText() {
        return grantRightText;
    }

    public void setGrantRightText(String grantRightText) {
        this.grantRightText = grantRightText;
    }
}
