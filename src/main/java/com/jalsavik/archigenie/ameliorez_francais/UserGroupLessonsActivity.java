/*
 * Creates the article database if needed, opens it and shows its groups in a ListView built in
 * code, with no layout file. A tap sets the static adapter mode to 1, then starts the article list
 * with the row's id, its name and ListMode.GROUPS as extras. The helper stays open for the
 * activity's whole life and is closed in onDestroy.
 */
package com.jalsavik.archigenie.ameliorez_francais;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher: lists the lesson groups, after an entry for all articles, and opens the tapped one
 * in AllArticlesListViewActivity.
 */
public class UserGroupLessonsActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    private ArticleDatabase articleDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        articleDatabase = new ArticleDatabase(getApplicationContext());
        articleDatabase.createDatabase();
        articleDatabase.openDatabase();

        ListView listView = new ListView(this);
        // This cursor stays open as the adapter's data; its first row has id 0 and the
        // all_articles_menu_title text.
        Cursor groups = articleDatabase.getGroups(getString(R.string.all_articles_menu_title));
        listView.setAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1, groups,
                new String[]{"name"}, new int[]{android.R.id.text1}, 0));
        listView.setOnItemClickListener(this);
        setContentView(listView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Cursor group = (Cursor) parent.getItemAtPosition(position);
        // adapterMode is static, so the value 1 stays in force for every list opened afterwards
        // until other code changes it.
        AllArticlesListViewActivity.adapterMode = 1;
        Intent intent = new Intent(this, AllArticlesListViewActivity.class);
        // id is the row's _id: 0 for the all-articles row, otherwise the group's own id.
        intent.putExtra("group_id", id);
        intent.putExtra("group_name", group.getString(group.getColumnIndexOrThrow("name")));
        intent.putExtra("status_what_show", ListMode.GROUPS);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        articleDatabase.close();
    }
}
