// Stand-in for the StartApp ad network's SDK entry point. The ad service is not rebuilt here.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;

public class StartAppSDK {
    /**
     * Empty here; StartApp initializes its SDK with this app id.
     */
    public static void init(Activity activity, String appId, SDKAdPreferences preferences) {
    }
}
