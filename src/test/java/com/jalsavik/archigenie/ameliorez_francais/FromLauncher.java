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
final class FromLauncher {

    /** Taps the launcher's row at position (0: all articles) and shows the list that it opens. */
    static AllArticlesListViewActivity openGroup(int position) {
        UserGroupLessonsActivity launcher = Robolectric.buildActivity(UserGroupLessonsActivity.class).setup().get();
        ListView groups = (ListView) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        groups.performItemClick(null, position, groups.getItemIdAtPosition(position));
        return next(launcher, AllArticlesListViewActivity.class);
    }

    /** Shows the activity that from started last, which must be of type screen. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the arrow or toggle at the start of the activity's toolbar. */
    static void tapToolbarArrow(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    /** Taps the list's row at position. */
    static void tapRow(AllArticlesListViewActivity list, int position) {
        ListView rows = list.findViewById(R.id.listViewArticles);
        rows.performItemClick(null, position, rows.getItemIdAtPosition(position));
    }
}
