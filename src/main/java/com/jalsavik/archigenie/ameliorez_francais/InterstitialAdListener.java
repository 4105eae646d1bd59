/*
 * Reacts to the interstitial's events. When the ad loads, it shows it, zeroes both click counters,
 * resets WebViewActivity's timer flag and cancels its countdown. When the ad closes, it posts
 * ArticleOpenRunnable with a 100 ms delay; when loading fails, it logs the code and opens the
 * article at once.
 */
package com.jalsavik.archigenie.ameliorez_francais;

import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {
    final DelayedAdRunnable delayedAdRunnable;

    InterstitialAdListener(DelayedAdRunnable delayedAdRunnable) {
        this.delayedAdRunnable = delayedAdRunnable;
    }

    @Override public void onAdClosed() {
        // A Handler made with no arguments uses the calling thread's Looper, so the article opens
        // on that same thread after the delay.
        Handler handler = new Handler();
        handler.postDelayed(new ArticleOpenRunnable(this), 100);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        String error = "Full ADS Error" + errorCode;
        Log.e("Full", error);
        // No ad to show, so the clicked article opens at once.
        new ArticleOpenRunnable(this).run();
        super.onAdFailedToLoad(errorCode);
    }

    @Override
    public void onAdLoaded() {
        delayedAdRunnable.clickListener.activity.showInterstitialAd();
        // Zeroing both counters means the next taps open articles directly until the counters
        // qualify again.
        AllArticlesListViewActivity.adClickCount = 0;
        AllArticlesListViewActivity.articleClickCount = 0;
        WebViewActivity.timerStarted = 0;
        // countDownTimer must be non-null when an ad loads.
        WebViewActivity.countDownTimer.cancel();

    }
}
