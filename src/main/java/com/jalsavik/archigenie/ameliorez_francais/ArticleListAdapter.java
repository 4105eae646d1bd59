/*
 * Binds each cursor row's title column to the one text view of the platform's single-line list
 * item; the cursor also needs the _id column that ArticleDatabase's article queries supply.
 */
package com.jalsavik.archigenie.ameliorez_francais;

import android.content.Context;
import android.database.Cursor;
import android.widget.SimpleCursorAdapter;

/** One row per article, showing its title. */
public class ArticleListAdapter extends SimpleCursorAdapter {

    public ArticleListAdapter(Context context, Cursor cursor, int flags) {
        super(context, android.R.layout.simple_list_item_1, cursor, new String[]{"title"},
                new int[]{android.R.id.text1}, flags);
    }
}
