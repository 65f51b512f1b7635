// Stand-in for Google Mobile Ads' InterstitialAd (see AdView): nothing is ever loaded here.
package com.google.android.gms.ads;

public class InterstitialAd {
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
