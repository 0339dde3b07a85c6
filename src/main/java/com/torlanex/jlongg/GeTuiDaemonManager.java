package com.torlanex.jlongg;

import android.app.Application;

/**
 * Keeps GeTui's push service alive in the background. The GeTui stand-in of this build runs no
 * service, so there is nothing to keep alive.
 */
public class GeTuiDaemonManager {

    public static void initializeDaemonConfig(Application application) {
    }
}
