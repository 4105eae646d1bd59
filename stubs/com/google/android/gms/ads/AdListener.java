package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdListener; each event does nothing unless overridden. */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
