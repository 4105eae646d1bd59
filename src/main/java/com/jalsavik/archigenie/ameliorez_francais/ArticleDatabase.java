/*
 * Builds a SQLite database once from the bundled SQL script and serves read queries on it.
 * createDatabase forces the build, since onCreate runs only while the file is absent; openDatabase
 * then stores the readable handle that every query method uses, so it must be called before any
 * query. The cursors returned are open and belong to the caller; only getGroupName closes its own.
 */
package com.jalsavik.archigenie.ameliorez_francais;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * The lessons and their groups. The database is built on first use from assets/articles.sql, one
 * statement per ";" at a line end. Article rows carry _id, title and html.
 */
public class ArticleDatabase extends SQLiteOpenHelper {

    /**
     * Each article query appends its own WHERE and ORDER BY to this prefix, so every result holds
     * _id, title and html; the trailing space separates the appended text.
     */
    private static final String ARTICLES = "SELECT a._id, a.title, a.html FROM articles a ";

    private final Context context;
    private SQLiteDatabase database;

    public ArticleDatabase(Context context) {
        // An existing articles.db is kept as it is, so changes to articles.sql reach only devices
        // that do not have the file yet.
        super(context, "articles.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try (InputStream in = context.getAssets().open("articles.sql");
             Scanner statements = new Scanner(in, "UTF-8").useDelimiter(";\\s*\\n")) {
            while (statements.hasNext()) {
                db.execSQL(statements.next());
            }
        } catch (IOException e) {
            // onCreate cannot throw the checked IOException, so the exception is rethrown as the
            // unchecked SQLException with the original as its cause.
            throw new SQLException("articles.sql can't be read", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Builds the database from the bundled lessons when it doesn't exist yet. */
    public void createDatabase() {
        getWritableDatabase();
    }

    public void openDatabase() {
        database = getReadableDatabase();
    }

    public Cursor getAllArticles() {
        return database.rawQuery(ARTICLES + "ORDER BY a._id", null);
    }

    public Cursor getArticlesByGroup(long groupId) {
        return database.rawQuery(ARTICLES + "WHERE a.group_id = ? ORDER BY a._id",
                new String[]{String.valueOf(groupId)});
    }

    /** Null when no group has this id. */
    public String getGroupName(long groupId) {
        try (Cursor cursor = database.rawQuery("SELECT name FROM groups WHERE _id = ?",
                new String[]{String.valueOf(groupId)})) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** Articles whose title holds text; only those of the named group unless groupName is null. */
    public Cursor searchArticles(String text, String groupName) {
        // SQLite LIKE ignores ASCII case, so text "les" becomes %les% and matches "Les couleurs".
        String pattern = "%" + text + "%";
        if (groupName == null) {
            return database.rawQuery(ARTICLES + "WHERE a.title LIKE ? ORDER BY a._id", new String[]{pattern});
        }
        return database.rawQuery(ARTICLES + "JOIN groups g ON g._id = a.group_id"
                + " WHERE g.name = ? AND a.title LIKE ? ORDER BY a._id", new String[]{groupName, pattern});
    }

    /** The groups with _id and name, after a first row of id 0 that stands for all articles. */
    public Cursor getGroups(String allArticlesName) {
        // The literal first row puts all articles at id 0, so a group stored with _id 0 could not
        // be told apart from it; the _id column name is what CursorAdapter requires.
        return database.rawQuery("SELECT 0 AS _id, ? AS name UNION ALL SELECT _id, name FROM groups",
                new String[]{allArticlesName});
    }
}
