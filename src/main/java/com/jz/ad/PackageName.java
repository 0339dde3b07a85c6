package com.jz.ad;

/**
 * The host apps the ad layer serves, by application id (PrivacySdkManager passes ZGZ's). The ad
 * configs map each one to its network app ids.
 */
public enum PackageName {
    JGJ("com.torlanex.jlongg.jgj"),
    JGJZ("com.torlanex.jlongg.jgjz"),
    JZGDZP("com.torlanex.jlongg.jzgdzp"),
    ZGZ("com.torlanex.jlongg.zgz"),
    JZZG("com.torlanex.jlongg.jzzg"),
    GDKQ("com.torlanex.jlongg.gdkq"),
    KQB("com.torlanex.jlongg.kqb"),
    GDZG("com.torlanex.jlongg.gdzg"),
    JGKQ("com.torlanex.jlongg.jgkq"),
    JZB("com.torlanex.jlongg.jzb"),
    GDJJB("com.torlanex.jlongg.gdjjb"),
    SDZP("com.torlanex.jlongg.sdzp");

    private final String packageName;

    PackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
