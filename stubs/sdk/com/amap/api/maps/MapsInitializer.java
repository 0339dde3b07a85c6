// Stand-in for the AMap map SDK: only the members the app calls. The served AMap map jars
// predate these privacy calls.
package com.amap.api.maps;

import android.content.Context;

public class MapsInitializer {

    public static void updatePrivacyShow(Context context, boolean shown, boolean hasPolicy) {
    }

    public static void updatePrivacyAgree(Context context, boolean agreed) {
    }
}
