/*
 * Opens the article that was tapped before an ad was requested. It reads the adapter view and
 * position saved in the listener's DelayedAdRunnable, starts WebViewActivity with that row's html
 * and title, and then loads a fresh interstitial. It runs 100 ms after the ad closes, or at once
 * if the ad fails to load.
 */
package com.jalsavik.archigenie.ameliorez_francais;

import android.content.Intent;
import android.database.Cursor;

class ArticleOpenRunnable implements Runnable {

    final InterstitialAdListener listener;

    ArticleOpenRunnable(InterstitialAdListener listener) {

        this.listener = listener;
    }

    @Override
    public void run() {
        DelayedAdRunnable delayedAdRunnable = listener.delayedAdRunnable;
        // The adapter is read when this runs, so the row used is whatever sits at the saved
        // position at that moment.
        Cursor clickedItemCursor = ((Cursor) delayedAdRunnable.adapterView.getItemAtPosition(delayedAdRunnable.position));

        String html = clickedItemCursor.getString(clickedItemCursor.getColumnIndexOrThrow("html"));
        String articleTitle = clickedItemCursor.getString(clickedItemCursor.getColumnIndexOrThrow("title"));

        Intent openArticleIntent = new Intent(delayedAdRunnable.clickListener.activity.getApplicationContext(), WebViewActivity.class);
        openArticleIntent.putExtra("html", html);
        openArticleIntent.putExtra("lesson_name", articleTitle);

        delayedAdRunnable.clickListener.activity.startActivity(openArticleIntent);

        //Load another interstitial ad.
        delayedAdRunnable.clickListener.activity.loadInterstitialAd();
    }
}
