/*
 * Drives the article list under Robolectric against the bundled lessons, so the expected counts
 * come from that data: 19 articles in all, 12 in the group at launcher position 1 and 4 at
 * position 2. Most tests enter through FromLauncher.openGroup, which passes the launcher's real
 * extras; position 0 is the all-articles row. The adapter test instead builds the list with no
 * extras after setting the static adapterMode itself.
 */
package com.jalsavik.archigenie.ameliorez_francais;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ArticleListTest {

    /**
     * Given to openDrawer and isDrawerOpen as the drawer's gravity.
     */
    private static final int START = 8388611;

    @Test
    public void aGroupFromTheLauncherListsOnlyItsArticlesUnderABackArrow() {
        AllArticlesListViewActivity list = FromLauncher.openGroup(1);
        ListView rows = list.findViewById(R.id.listViewArticles);
        Toolbar toolbar = list.findViewById(R.id.toolbar);

        assertEquals("Grammaire", toolbar.getTitle().toString());
        assertEquals(12, rows.getCount());
        assertEquals("Les articles définis", title(rows, 0));
        assertEquals("La question", title(rows, 11));
        // A group list shows a plain back arrow instead of the drawer toggle, and tapping it
        // finishes the list rather than opening a drawer.
        assertFalse(toolbar.getNavigationIcon() instanceof DrawerArrowDrawable);
        FromLauncher.tapToolbarArrow(list);
        assertTrue(list.isFinishing());
    }

    @Test
    public void allArticlesShowWithTheDrawerToggle() {
        AllArticlesListViewActivity list = FromLauncher.openGroup(0);
        Toolbar toolbar = list.findViewById(R.id.toolbar);

        assertEquals("Tous les articles", toolbar.getTitle().toString());
        assertEquals(19, ((ListView) list.findViewById(R.id.listViewArticles)).getCount());
        assertTrue(toolbar.getNavigationIcon() instanceof DrawerArrowDrawable);
    }

    @Test
    public void eachAdapterModeFillsAndFiltersTheList() {
        Class<?>[] adapters = {ArticleListAdapter.class, ThemeListAdapter.class, GroupListAdapter.class,
                ExerciseListAdapter.class};
        // Mode n expects adapters[n - 1]. adapterMode is left at 4 afterwards, but later tests are
        // not affected because the launcher sets it back to 1 on every tap.
        for (int mode = 1; mode <= 4; mode++) {
            AllArticlesListViewActivity.adapterMode = mode;
            AllArticlesListViewActivity list = Robolectric.buildActivity(AllArticlesListViewActivity.class).setup().get();
            ListView rows = list.findViewById(R.id.listViewArticles);
            assertEquals(adapters[mode - 1], rows.getAdapter().getClass());
            assertEquals(19, rows.getCount());

            shadowOf(list).clickMenuItem(R.id.action_show_search_field);
            // Search works in every mode: the word article leaves 3 of the 19 titles.
            list.<android.widget.EditText>findViewById(R.id.editTextSearchField).setText("article");
            assertEquals(3, rows.getCount());
        }
    }

    @Test
    public void theFabShowsOverTenRowsAndScrollsToTheTop() {
        AllArticlesListViewActivity longList = FromLauncher.openGroup(1);
        ListView rows = longList.findViewById(R.id.listViewArticles);
        View fab = longList.findViewById(R.id.fab);
        assertEquals(View.VISIBLE, fab.getVisibility());
        // Selecting row 11 and idling the looper lays the list out scrolled down, so the later
        // check for position 0 proves that the fab really scrolled.
        rows.setSelection(11);
        shadowOf(getMainLooper()).idle();
        assertTrue(rows.getFirstVisiblePosition() > 0);
        fab.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(0, rows.getFirstVisiblePosition());

        // Four rows are not more than ten, so the fab is hidden here.
        AllArticlesListViewActivity shortList = FromLauncher.openGroup(2);
        assertEquals(4, ((ListView) shortList.findViewById(R.id.listViewArticles)).getCount());
        assertEquals(View.INVISIBLE, shortList.findViewById(R.id.fab).getVisibility());
    }

    @Test
    public void backClosesAnOpenDrawerThenOpensTheGroupsWithAStatusFilterElseLeaves() {
        AllArticlesListViewActivity list = FromLauncher.openGroup(0);
        DrawerLayout drawer = list.findViewById(R.id.drawer_layout);
        drawer.openDrawer(START, false);
        list.onBackPressed();
        // Closing is animated: each pass advances the drawer's scroll and 16 ms of looper time,
        // and the loop stops once the drawer is closed or after 100 frames, about 1.6 s.
        for (int frame = 0; frame < 100 && drawer.isDrawerOpen(START); frame++) {
            drawer.computeScroll();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertFalse(drawer.isDrawerOpen(START));
        // The first back press only closes the drawer, so no activity has been started.
        assertNull(shadowOf(list).getNextStartedActivity());

        // With the drawer closed and status_what_show set by the launcher, back starts the
        // launcher's group list and keeps this activity open.
        list.onBackPressed();
        assertEquals(UserGroupLessonsActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertFalse(list.isFinishing());

        // Only group_id is set, so there is no status filter and back simply finishes.
        Intent noFilter = new Intent(RuntimeEnvironment.getApplication(), AllArticlesListViewActivity.class)
                .putExtra("group_id", 2L);
        AllArticlesListViewActivity unfiltered = Robolectric.buildActivity(AllArticlesListViewActivity.class, noFilter)
                .setup().get();
        unfiltered.onBackPressed();
        assertTrue(unfiltered.isFinishing());
    }

    /**
     * getItemAtPosition returns the adapter's cursor moved to that row, so the title is read
     * straight from it; SearchTest uses this helper too.
     */
    static String title(ListView rows, int position) {
        Cursor row = (Cursor) rows.getItemAtPosition(position);
        return row.getString(row.getColumnIndexOrThrow("title"));
    }
}
