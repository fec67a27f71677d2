// Stand-in for the Facebook Audience Network SDK, which no registry here serves: only the members
// that this app calls. There is no ad server, so no ad ever loads.
package com.facebook.ads;

import android.content.Context;

public class NativeAdsManager {
    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
    }

    public void loadAds() {
    }

    /** The next loaded ad, or null: none loads here. */
    public NativeAd nextNativeAd() {
        return null;
    }
}
