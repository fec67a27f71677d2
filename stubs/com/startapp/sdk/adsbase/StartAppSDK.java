// Stand-in for the StartApp SDK, which no registry here serves: only the members that this app
// calls. There is no ad server, so it shows nothing.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAdsEnabled) {
    }
}
