/*
 * Loads every stored word once, in onCreate on the main thread, through a new session on
 * DatabaseMaster.DATABASE_NAME, and gives the list to VocabularyAdapter; words saved later appear
 * only when the activity is created again.
 */
package com.solrazo;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalsavik.archigenie.ameliorez_francais.R;
import com.solrazo.adapter.VocabularyAdapter;
import com.solrazo.database.DatabaseMaster;

/** Lists the stored words, each with its pronunciation, favourite flag and play button. */
public class ListVocDicActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_voc_dic);
        ListView listView = findViewById(R.id.listVocDic);
        listView.setAdapter(new VocabularyAdapter(this, DatabaseMaster
                .newDevSession(this, DatabaseMaster.DATABASE_NAME).getVocabularyDao().loadAll()));
    }
}
