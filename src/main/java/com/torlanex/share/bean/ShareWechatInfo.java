package com.torlanex.share.bean;

import android.graphics.Bitmap;

/** What a WeChat share sends: texts, image (icon, or share_pic_bitmap when set), link, mini program. */
public class ShareWechatInfo {
    public String icon;
    public String redirect_url;
    public String title;
    public String describe;
    /** Not serialized: the share logs the bean as JSON. */
    public transient Bitmap share_pic_bitmap;
    public MiniProgram mini_program;

    public static class MiniProgram {
        public String app_id;
        public String path;
    }
}
