/*
 * Each helper reads Robolectric's record of started intents and builds the next screen from the
 * exact intent the app sent, so extras reach it as they would on a device. openGroup begins every
 * walk, openArticle and the tap helpers build on it, and next checks that the expected screen is
 * the one that was started.
 */
package com.jalsavik.archigenie.ameliorez_francais;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import org.robolectric.Robolectric;

/** Walks the app as a user does, from the launcher's group list on. */
public final class FromLauncher {

    /**
     * Starts the app afresh, with its counters at 0, taps the launcher's row at position (0: all
     * articles) and shows the list that it opens.
     */
    public static AllArticlesListViewActivity openGroup(int position) {
        // These fields are static, so without this reset they would keep counts from earlier tests
        // in the same run.
        AllArticlesListViewActivity.articleClickCount = 0;
        AllArticlesListViewActivity.adClickCount = 0;
        WebViewActivity.timerStarted = 0;
        UserGroupLessonsActivity launcher = Robolectric.buildActivity(UserGroupLessonsActivity.class).setup().get();
        // The launcher sets a bare ListView as its content view, so it is the only child of the
        // content frame.
        ListView groups = (ListView) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        // Passing the adapter's row id means onItemClick sees the _id, which is 0 for the
        // all-articles row.
        groups.performItemClick(null, position, groups.getItemIdAtPosition(position));
        return next(launcher, AllArticlesListViewActivity.class);
    }

    /** Opens the first article of the list of conjugation lessons. */
    public static WebViewActivity openArticle() {
        AllArticlesListViewActivity list = openGroup(2);
        tapRow(list, 0);
        return next(list, WebViewActivity.class);
    }

    /** Shows the activity that from started last, which must be of type screen. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the arrow or toggle at the start of the activity's toolbar. */
    static void tapToolbarArrow(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // Every ImageButton child is clicked; the navigation arrow or toggle is one of them.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    /** Taps the list's row at position. */
    static void tapRow(AllArticlesListViewActivity list, int position) {
        ListView rows = list.findViewById(R.id.listViewArticles);
        // This works like a user tap: onItemClick receives the row's position and its _id.
        rows.performItemClick(null, position, rows.getItemIdAtPosition(position));
    }
}
