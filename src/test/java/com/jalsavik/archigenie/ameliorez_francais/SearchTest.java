/*
 * Drives the search field through the list's menu action. One test shows that the filter is
 * confined to the group shown and that the field stays full width while it holds text. The other
 * shows the empty-text view when nothing matches, the full list returning after the field is
 * cleared, and the field shrinking to width 0 when it is tapped while empty. Both helpers idle the
 * main looper, so posted layout and filter work finishes before the asserts.
 */
package com.jalsavik.archigenie.ameliorez_francais;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void typingFiltersTheGroupShownAndTextKeepsTheFieldOpen() {
        AllArticlesListViewActivity list = FromLauncher.openGroup(3);
        ListView rows = list.findViewById(R.id.listViewArticles);
        EditText field = list.findViewById(R.id.editTextSearchField);

        tapSearch(list);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, field.getLayoutParams().width);
        assertTrue(field.hasFocus());

        // Matching ignores case, so les matches titles beginning with Les, listed in _id order.
        type(field, "les");
        assertEquals(3, rows.getCount());
        assertEquals("Les salutations", ArticleListTest.title(rows, 0));
        assertEquals("Les couleurs", ArticleListTest.title(rows, 2));

        tapSearch(list);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, field.getLayoutParams().width);
    }

    @Test
    public void noMatchShowsTheEmptyTextUntilClearedAndAnEmptyFieldShrinks() {
        AllArticlesListViewActivity list = FromLauncher.openGroup(0);
        ListView rows = list.findViewById(R.id.listViewArticles);
        View empty = list.findViewById(R.id.emptyListTextView);
        EditText field = list.findViewById(R.id.editTextSearchField);

        tapSearch(list);
        type(field, "xyz");
        assertEquals(View.GONE, rows.getVisibility());
        assertEquals(View.VISIBLE, empty.getVisibility());

        type(field, "");
        assertEquals(View.VISIBLE, rows.getVisibility());
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(19, rows.getCount());

        tapSearch(list);
        // Width 0 is how the closed field is hidden.
        assertEquals(0, field.getLayoutParams().width);
    }

    private static void type(EditText field, String text) {
        field.setText(text);
        shadowOf(getMainLooper()).idle();
    }

    private static void tapSearch(AllArticlesListViewActivity list) {
        shadowOf(list).clickMenuItem(R.id.action_show_search_field);
        shadowOf(getMainLooper()).idle();
    }
}
