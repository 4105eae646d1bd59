package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdListener; each event does nothing unless overridden. */
public abstract class AdListener {

    /** The ad was closed. */
    public void a() {
    }

    /** The ad was loaded. */
    public void d() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
