package com.torlanex.jlongg.main.util;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;

public class ActionStartUtils {

    public static final int REQUEST_PUBLISH_RECRUIT = 1;

    /** Opens the post-a-job page for a result; from tells it which page sent the user. */
    public static void actionStartPublishRecruit(Activity activity, int from) {
        ARouter.getInstance().build("/work_impl/ui/publish_recruit/publish_recruitment_activity")
                .withInt("publish_type", 1)
                .withInt("from", from)
                .navigation(activity, REQUEST_PUBLISH_RECRUIT);
    }
}
