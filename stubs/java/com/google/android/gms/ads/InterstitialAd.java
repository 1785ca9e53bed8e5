package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Google Mobile Ads interstitial: no ad service is reached. loadAd marks one
 * loaded, and show() "shows" it by logging, uses it up and tells the listener that it closed.
 */
public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String str) {
        this.adUnitId = str;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        this.loaded = true;
        Log.i("InterstitialAd", "loaded " + this.adUnitId);
    }

    /** Whether an interstitial is loaded and can be shown. */
    public boolean isLoaded() {
        return this.loaded;
    }

    /** Shows the loaded interstitial, which closes at once. */
    public void show() {
        if (!this.loaded) {
            return;
        }
        this.loaded = false;
        Log.i("InterstitialAd", "shown " + this.adUnitId);
        if (this.adListener != null) {
            this.adListener.onAdClosed();
        }
    }
}
