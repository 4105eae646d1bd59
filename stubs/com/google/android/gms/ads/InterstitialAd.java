package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd, with no network: every request is served. After
 * loadAd the ad reports loaded to its listener later, on the main looper; show reports it closed.
 */
public class InterstitialAd {

    /** Set by a test to have every request fail with this error code instead, as with no fill. */
    public static int failingErrorCode = -1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /**
     * Ignored, so loadAd works without an id, unlike the real InterstitialAd, which throws
     * IllegalStateException then.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (failingErrorCode != -1) {
                    if (adListener != null) {
                        adListener.onAdFailedToLoad(failingErrorCode);
                    }
                    return;
                }
                loaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    /** Whether an ad is loaded and not shown yet. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad, which closes at once. */
    public void show() {
        // Reports closed even when nothing is loaded, unlike the real ad, which then shows
        // nothing.
        loaded = false;
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
