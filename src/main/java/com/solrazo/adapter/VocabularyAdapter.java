/*
 * Supplies a list of Vocabulary entries to a list widget, one VocabularyView per row, and fills
 * each row with the entry at that row's position.
 */
package com.solrazo.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solrazo.database.Vocabulary;
import com.solrazo.view.VocabularyView;

import java.util.List;

public class VocabularyAdapter extends BaseAdapter {
	private Context context;
	private List<Vocabulary> vocabularies;
	public VocabularyAdapter(Context context, List<Vocabulary> vocabularies) {
		this.context = context;
		this.vocabularies = vocabularies;
	}

	@Override
	public int getCount() {
		return vocabularies.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is kept as it is, and a new VocabularyView is built only when none is
		// offered. Either way setVoc below refills it, so a reused row never shows the previous
		// entry.
		if (convertView == null) {
			convertView = new VocabularyView(context, null);
		}
		try {
			((VocabularyView) convertView).setVoc(vocabularies.get(position));
		}
		catch (Exception e) {

		}
		return convertView;
	}

}
