// Stand-in for the StartApp SDK, which no registry here serves: only the members that this app
// calls. There is no ad server, so it shows nothing.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {
    public static void disableSplash() {
    }

    public static void showAd(Context context) {
    }
}
