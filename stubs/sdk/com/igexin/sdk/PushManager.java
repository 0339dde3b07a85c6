// Stand-in for the GeTui push SDK (push needs GeTui's servers): only the members the app calls.
// No pushes arrive.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }
}
