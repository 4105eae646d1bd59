/*
 * Holds the tapped row (its adapter view and position) and the click listener. When run on the UI
 * thread, it turns on the AdColony pre- and post-popups and gives the activity's new interstitial
 * its unit id. It then loads the ad with a request that names a test device and attaches an
 * InterstitialAdListener, which carries the flow on to showing the ad and opening the article.
 */
package com.jalsavik.archigenie.ameliorez_francais;

import android.widget.AdapterView;

import com.google.android.gms.ads.AdRequest;
import com.jirbo.adcolony.AdColonyBundleBuilder;

class DelayedAdRunnable implements Runnable {

    final AdapterView adapterView;
    final int position;
    final ArticleItemClickListener clickListener;

    DelayedAdRunnable(ArticleItemClickListener caller, AdapterView adapterView, int position) {
        clickListener = caller;
        this.adapterView = adapterView;
        this.position = position;
    }

    @Override
    public void run() {
        AdColonyBundleBuilder.setShowPrePopup(true);
        AdColonyBundleBuilder.setShowPostPopup(true);
        // Sets up the instance ArticleItemClickListener just created, which is the one the
        // listener will later show.
        this.clickListener.activity.interstitialAd.setAdUnitId(clickListener.activity.getString(R.string.admob_interstitial_id));
        AdRequest.Builder builder = new AdRequest.Builder();

        String deviceId = "TEST_DEVICE_ID_PLACEHOLDER";
        // Requests from a device with this id are marked as test requests.
        builder.addTestDevice(deviceId);
        AdRequest adRequest = builder.build();
        this.clickListener.activity.interstitialAd.loadAd(adRequest);

        this.clickListener.activity.interstitialAd.setAdListener(new InterstitialAdListener(this));
    }
}
