// Stand-in for Google Mobile Ads' InterstitialAd (an ad service: there is no ad network here).
// No ad ever loads, so isLoaded() answers false and show() has nothing to show.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    /**
     * The listener is never called here, unlike the SDK, which calls it back after loading.
     */
    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }
}
