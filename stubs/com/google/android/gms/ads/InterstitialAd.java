// Stand-in for the ad service's full-screen ad (no ad server here): every load succeeds at once
// and is reported to the listener; show() shows nothing and uses the loaded ad up.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private AdListener mListener;
    private boolean mLoaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public void loadAd(AdRequest request) {
        mLoaded = true;
        if (mListener != null)
            mListener.onAdLoaded();
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        mLoaded = false;
    }
}
