/*
 * Checks the article list's options menu: About opens AboutProgramActivity, whose arrow finishes
 * it, while more apps, rate and share start outside intents that are checked by action and data.
 * Share wraps a text intent in a chooser; its text is share_text, a newline and the web store link
 * for this package. The About page is chosen by the default locale, with French for any language
 * that has no page of its own.
 */
package com.jalsavik.archigenie.ameliorez_francais;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class OptionsMenuTest {

    private static final String PACKAGE = "com.jalsavik.archigenie.ameliorez_francais";

    @Test
    public void theMenuOpensAboutAndStartsMoreAppsRateAndShare() {
        AllArticlesListViewActivity list = FromLauncher.openGroup(0);

        shadowOf(list).clickMenuItem(R.id.about_program_menu_item);
        AboutProgramActivity about = FromLauncher.next(list, AboutProgramActivity.class);
        FromLauncher.tapToolbarArrow(about);
        assertTrue(about.isFinishing());

        shadowOf(list).clickMenuItem(R.id.menu_moreapp);
        Intent moreApps = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
        assertEquals(Uri.parse(list.getString(R.string.play_more_apps)), moreApps.getData());

        shadowOf(list).clickMenuItem(R.id.menu_rateapp);
        assertEquals("market://details?id=" + PACKAGE, shadowOf(list).getNextStartedActivity().getDataString());

        shadowOf(list).clickMenuItem(R.id.menu_share);
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(list.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(list.getString(R.string.share_text) + "\nhttps://play.google.com/store/apps/details?id=" + PACKAGE,
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateFallsBackToTheWebLinkWhenNoStoreAppAnswers() {
        AllArticlesListViewActivity list = FromLauncher.openGroup(0);
        // The web form of the store link, registered below as resolved by a browser activity that
        // exists only in the package manager's shadow.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + PACKAGE));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(list.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With activity checking on, starting an intent that nothing resolves fails, so only the
        // web link can start and the menu has to fall back to it.
        shadowOf(list.getApplication()).checkActivities(true);

        shadowOf(list).clickMenuItem(R.id.menu_rateapp);
        assertEquals(web.getData(), shadowOf(list).getNextStartedActivity().getData());
    }

    @Test
    public void aboutLoadsThePageOfTheLanguageAndFrenchForAnyOther() throws Exception {
        Locale before = Locale.getDefault();
        // Pairs of locale language and expected page; de has no page of its own and gets about_fr.
        String[][] pages = {{"en", "about_en"}, {"ar", "about_ar"}, {"fr", "about_fr"}, {"de", "about_fr"}};
        try {
            for (String[] page : pages) {
                Locale.setDefault(new Locale(page[0]));
                AboutProgramActivity about = Robolectric.buildActivity(AboutProgramActivity.class).setup().get();
                WebView view = about.findViewById(R.id.webViewAboutProgram);
                assertEquals("file:///android_asset/about/" + page[1] + ".html", shadowOf(view).getLastLoadedUrl());
                // Opening the asset throws if the page file is absent, which fails the test even
                // when the URL matched.
                about.getAssets().open("about/" + page[1] + ".html").close();
            }
        } finally {
            // The default Locale is process-wide, so it is restored for the tests that follow.
            Locale.setDefault(before);
        }
    }
}
