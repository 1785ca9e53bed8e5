package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the Google Mobile Ads banner view: no ad service is reached. A loaded banner shows
 * the word "Ad" in place of an ad.
 */
public class AdView extends TextView {
    public AdView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void loadAd(AdRequest adRequest) {
        setText("Ad");
    }
}
