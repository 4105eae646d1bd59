/*
 * Passes every argument to ArticleListAdapter unchanged; ArticleListTest expects this type as the
 * list's adapter when adapterMode is 4.
 */
package com.jalsavik.archigenie.ameliorez_francais;

import android.content.Context;
import android.database.Cursor;

/** One row per article, showing its title. */
public class ExerciseListAdapter extends ArticleListAdapter {

    public ExerciseListAdapter(Context context, Cursor cursor, int flags) {
        super(context, cursor, flags);
    }
}
