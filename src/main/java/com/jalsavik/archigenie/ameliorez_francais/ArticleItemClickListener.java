/*
 * Handles taps on article rows. It sets WebViewActivity's mode to 1, then either opens the tapped
 * article at once from the row's cursor, or, when online and the counters allow, makes a new
 * interstitial. In that case it posts a DelayedAdRunnable to the UI thread, which loads the ad and
 * later opens the article.
 */
package com.jalsavik.archigenie.ameliorez_francais;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.gms.ads.InterstitialAd;

class ArticleItemClickListener implements AdapterView.OnItemClickListener {

    final AllArticlesListViewActivity activity;

    ArticleItemClickListener(AllArticlesListViewActivity allArticles) {

        this.activity = allArticles;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        WebViewActivity.webViewMode = 1;
        //1. Don't show ad if no network available.
        //2. Show ad only when the ad counter is 2 or more than 2 articles were opened.

        if ((activity.isNetworkConnected()) && (AllArticlesListViewActivity.adClickCount == 2 || AllArticlesListViewActivity.articleClickCount > 2)) {
            try {
                // Replaces the activity's interstitial with a new one; DelayedAdRunnable then sets
                // up and loads this instance.
                activity.interstitialAd = new InterstitialAd(activity.getApplicationContext());
                activity.runOnUiThread(new DelayedAdRunnable(this, adapterView, position));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With a cursor adapter, the item is the cursor moved to that row.
            // getColumnIndexOrThrow throws if the "html" or "title" column is missing.
            Cursor clickedItemCursor = ((Cursor)adapterView.getItemAtPosition(position));
            String html = clickedItemCursor.getString(clickedItemCursor.getColumnIndexOrThrow("html"));
            String articleTitle = clickedItemCursor.getString(clickedItemCursor.getColumnIndexOrThrow("title"));

            Intent openArticleIntent = new Intent(activity.getApplicationContext(), WebViewActivity.class);
            openArticleIntent.putExtra("html", html);
            openArticleIntent.putExtra("lesson_name", articleTitle);

            activity.startActivity(openArticleIntent);
        }
    }
}
