/*
 * Passes every argument to ArticleListAdapter unchanged; ArticleListTest expects this type as the
 * list's adapter when adapterMode is 2.
 */
package com.jalsavik.archigenie.ameliorez_francais;

import android.content.Context;
import android.database.Cursor;

/** One row per article, showing its title. */
public class ThemeListAdapter extends ArticleListAdapter {

    public ThemeListAdapter(Context context, Cursor cursor, int flags) {
        super(context, cursor, flags);
    }
}
