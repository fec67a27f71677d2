// Stand-in for the Facebook Audience Network SDK, which no registry here serves: only the members
// that this app calls. There is no ad server, so no ad ever loads.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean isAdInvalidated() {
        return false;
    }

    /** Returns whether an ad was shown: never, as none loads. */
    public boolean show() {
        return false;
    }

    public void setAdListener(InterstitialAdExtendedListener listener) {
    }
}
