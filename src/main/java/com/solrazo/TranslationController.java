/*
 * Drives a translation dialog for French words. The constructor parses a fixed language list and
 * builds an input dialog. translateWord or the dialog's controls then hand the text to
 * showTranslation, which opens a WebView dialog on Google Translate from French to a target
 * language. The target language is kept in the default shared preferences as a key and a spinner
 * position; both the input dialog's spinner and the web dialog's spinner write it, and the input
 * spinner also writes to AppPreferences. The save button toggles the current word in or out of a
 * greenDAO vocabulary table, using savedId and lastQuery as shared state.
 */
package com.solrazo;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalsavik.archigenie.ameliorez_francais.R;
import com.rey.material.widget.EditText;

import com.solrazo.database.DatabaseMaster;
import com.solrazo.database.Vocabulary;
import com.solrazo.database.VocabularyDao;
import com.solrazo.database.VocabularySession;

import java.util.ArrayList;

import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Translation/dictionary controller.
 */
public class TranslationController implements TranslationListener {
	/**
	 * Activity that owns the dialogs and starts the word list screen.
	 */
	Activity activity;
	Context context;

	/** App preferences. */
	AppPreferences prefs;
	/**
	 * Row id returned by the last save-button insert, or 0 when the shown word is not stored; the
	 * save button deletes when it is above 0 and inserts otherwise.
	 */
	long savedId = 0;

	/**
	 * Raw text of the last lookup, untrimmed, or the word that the save button stored last. The
	 * save button's delete matches stored words against it, and dismissing the input dialog clears
	 * it.
	 */
	private String lastQuery = "";
	/**
	 * Lookup details copied into a Vocabulary row when the save button inserts; they start empty.
	 */
	private String definition = "";
	private String example = "";
	private String synonyms = "";

	private String pronunciation = "";
	private String wordType = "";
	private String phonetic = "";
	/** Translation dialog  */
	com.rey.material.app.Dialog dialog;
	ImageView saveButton;
	EditText wordInput;

	/**
	 * Vocabulary table access from vocabularySession, used by the save button to insert and delete
	 * rows.
	 */
	VocabularyDao favoritesStore;
	VocabularySession vocabularySession;
	Spinner languageSpinner;
	/**
	 * languageItems and languageNames are filled together from the JSON list. The web spinner
	 * shows languageNames, and its listener reads languageItems at the same position.
	 */
	ArrayList<LanguageItem> languageItems = new ArrayList<>();
	String[] languageNames;
	JSONArray languages;

	/**
	 * Creates a new translation controller, saves the activity and configures the translation dialog.
	 * @param hostActivity The activity.
	 */
	public TranslationController(Activity hostActivity) {
		activity = hostActivity;
		// The application context, not the activity, serves the preferences, the database session
		// and the web dialog's adapter.
		context = hostActivity.getApplicationContext();
		prefs = new AppPreferences(hostActivity);
		// Opens the session for DatabaseMaster.DATABASE_NAME before setupDialog runs, because the
		// save button uses favoritesStore.
		vocabularySession = DatabaseMaster.newDevSession(context, DatabaseMaster.DATABASE_NAME);
		favoritesStore = vocabularySession.getVocabularyDao();

		// Configure the dialog.
		setupDialog();
	}

	/** Configures the translation dialog. */
	private void setupDialog () {
		// Build the language list from the bundled JSON.
		languageItems = new ArrayList<>();
		// Any parse failure is swallowed by the catch, which leaves languageItems with the entries
		// added so far and the remaining languageNames slots null.
		try{
			String jsonlanguages = "[{\"key\":\"en\",\"name\":\"English\"},{\"key\":\"am\",\"name\":\"Amharic\"},{\"key\":\"sq\",\"name\":\"Albanian\"},{\"key\":\"ar\",\"name\":\"Arabic\"},{\"key\":\"hy\",\"name\":\"Armenian\"},{\"key\":\"az\",\"name\":\"Azerbaijani\"},{\"key\":\"xh\",\"name\":\"Bantu\"},{\"key\":\"eu\",\"name\":\"Basque\"},{\"key\":\"be\",\"name\":\"Belarusian\"},{\"key\":\"bn\",\"name\":\"Bengali\"},{\"key\":\"bs\",\"name\":\"Bosnian\"},{\"key\":\"bg\",\"name\":\"Bulgarian\"},{\"key\":\"ca\",\"name\":\"Catalan\"},{\"key\":\"ceb\",\"name\":\"Cebuano\"},{\"key\":\"ny\",\"name\":\"Chichewa\"},{\"key\":\"zh-CN\",\"name\":\"Chinese\"},{\"key\":\"co\",\"name\":\"Corsican\"},{\"key\":\"ht\",\"name\":\"Creole in Haiti\"},{\"key\":\"hr\",\"name\":\"Croatian\"},{\"key\":\"cs\",\"name\":\"Czech\"},{\"key\":\"da\",\"name\":\"Danish\"},{\"key\":\"nl\",\"name\":\"Dutch\"},{\"key\":\"af\",\"name\":\"Dutch (South Africa)\"},{\"key\":\"en\",\"name\":\"English\"},{\"key\":\"et\",\"name\":\"Estonian\"},{\"key\":\"tl\",\"name\":\"Filipino\"},{\"key\":\"fi\",\"name\":\"Finnish\"},{\"key\":\"fr\",\"name\":\"French\"},{\"key\":\"fy\",\"name\":\"Frisian language\"},{\"key\":\"gl\",\"name\":\"Galician\"},{\"key\":\"ka\",\"name\":\"George\"},{\"key\":\"de\",\"name\":\"German\"},{\"key\":\"gu\",\"name\":\"Gujarati Language\"},{\"key\":\"ha\",\"name\":\"Hausa language\"},{\"key\":\"haw\",\"name\":\"Hawaiian\"},{\"key\":\"iw\",\"name\":\"Hebrew\"},{\"key\":\"hi\",\"name\":\"Hindi\"},{\"key\":\"hmn\",\"name\":\"Hmong language\"},{\"key\":\"hu\",\"name\":\"Hungarian\"},{\"key\":\"is\",\"name\":\"Icelandic\"},{\"key\":\"ig\",\"name\":\"Igbo\"},{\"key\":\"id\",\"name\":\"Indonesian language\"},{\"key\":\"ga\",\"name\":\"Irish\"},{\"key\":\"it\",\"name\":\"Italian\"},{\"key\":\"ja\",\"name\":\"Japanese\"},{\"key\":\"jw\",\"name\":\"Javanese\"},{\"key\":\"mn\",\"name\":\"Kalmuck\"},{\"key\":\"kn\",\"name\":\"Kannada\"},{\"key\":\"kk\",\"name\":\"Kazakh\"},{\"key\":\"km\",\"name\":\"Khmer language\"},{\"key\":\"ko\",\"name\":\"Korean\"},{\"key\":\"ku\",\"name\":\"Kurdish language\"},{\"key\":\"ky\",\"name\":\"Kyrgyz\"},{\"key\":\"lo\",\"name\":\"Laos\"},{\"key\":\"la\",\"name\":\"Latin\"},{\"key\":\"lv\",\"name\":\"Latvian\"},{\"key\":\"lt\",\"name\":\"Lithuanian\"},{\"key\":\"lb\",\"name\":\"Luxembourgish\"},{\"key\":\"mk\",\"name\":\"Macedonian\"},{\"key\":\"mg\",\"name\":\"Malagasy\"},{\"key\":\"ms\",\"name\":\"Malay\"},{\"key\":\"ml\",\"name\":\"Malayalam\"},{\"key\":\"mt\",\"name\":\"Maltese\"},{\"key\":\"mi\",\"name\":\"Maori\"},{\"key\":\"mr\",\"name\":\"Marathi\"},{\"key\":\"my\",\"name\":\"Myanmar language\"},{\"key\":\"ne\",\"name\":\"Nepali\"},{\"key\":\"no\",\"name\":\"Norwegian\"},{\"key\":\"ps\",\"name\":\"Pashto\"},{\"key\":\"fa\",\"name\":\"Persian\"},{\"key\":\"pl\",\"name\":\"Polish language\"},{\"key\":\"pt\",\"name\":\"Portuguese\"},{\"key\":\"pa\",\"name\":\"Punjabi\"},{\"key\":\"ro\",\"name\":\"Romanian\"},{\"key\":\"ru\",\"name\":\"Russian\"},{\"key\":\"sm\",\"name\":\"Samoan\"},{\"key\":\"gd\",\"name\":\"Scottish Gaelic\"},{\"key\":\"sr\",\"name\":\"Serbian\"},{\"key\":\"st\",\"name\":\"Sesotho\"},{\"key\":\"sn\",\"name\":\"Shona language\"},{\"key\":\"sd\",\"name\":\"Sindhi language\"},{\"key\":\"si\",\"name\":\"Sinhala\"},{\"key\":\"sk\",\"name\":\"Slovak\"},{\"key\":\"sl\",\"name\":\"Slovenian\"},{\"key\":\"so\",\"name\":\"Somali\"},{\"key\":\"es\",\"name\":\"Spanish\"},{\"key\":\"su\",\"name\":\"Sunda\"},{\"key\":\"sw\",\"name\":\"Swahili\"},{\"key\":\"sv\",\"name\":\"Swedish\"},{\"key\":\"tg\",\"name\":\"Tajik language\"},{\"key\":\"ta\",\"name\":\"Tamil\"},{\"key\":\"te\",\"name\":\"Telugu\"},{\"key\":\"th\",\"name\":\"Thai\"},{\"key\":\"el\",\"name\":\"The Greek language\"},{\"key\":\"tr\",\"name\":\"Turkish\"},{\"key\":\"uk\",\"name\":\"Ukrainian\"},{\"key\":\"ur\",\"name\":\"Urdu\"},{\"key\":\"uz\",\"name\":\"Uzbek\"},{\"key\":\"vi\",\"name\":\"Vietnamese\"},{\"key\":\"cy\",\"name\":\"Welsh\"},{\"key\":\"yi\",\"name\":\"Yiddish\"},{\"key\":\"yo\",\"name\":\"Yoruba language\"},{\"key\":\"zu\",\"name\":\"Zulu language\"}]";

			// Each object has a key and a name. The key becomes the target segment of the
			// translate URL, and the name is what the web spinner shows.
			languages = new JSONArray(jsonlanguages);
			languageNames = new String[languages.length()];
			for (int i = 0; i < languages.length(); i++) {
				JSONObject language = languages.getJSONObject(i);
				LanguageItem languageItem = new LanguageItem();
				languageItem.name = language.getString("name");
				languageItem.key = language.getString("key");
				if (languageItem.name!="" && languageItem.name!=null){
					languageNames[i] = language.getString("name");
					languageItems.add(languageItem);
				}
			}
		}catch(Exception e){ }

		// The null check makes a repeated call rebuild only the language lists, keeping the
		// existing dialog and its listeners.
		if (dialog == null) {
			dialog = new com.rey.material.app.Dialog(activity);
			// Dismissal, including the one that follows each translation, clears the input and
			// lastQuery so the next opening starts blank.
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				public void onDismiss(DialogInterface dialog) {
					wordInput.setText("");
					lastQuery = "";
				}
			});
			// While the dialog is shown, the volume keys adjust the music stream.
			dialog.setVolumeControlStream(AudioManager.STREAM_MUSIC);
			dialog.applyStyle(R.style.CustomeDialog);
			dialog.title("Traduire le français en ...");
			dialog.contentView(R.layout.dialog_translate);
			dialog.cancelable(true);

			// Setup list button.
			dialog.findViewById(R.id.imgWordList).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.startActivity(new Intent(activity,ListVocDicActivity.class));
				}
			});

			// Setup mother tongue language spinner.
			languageSpinner = dialog.findViewById(R.id.chooseLanguage);
			// Restores the position stored by the listener below. The default of -1 means none is
			// stored, so the spinner keeps its initial item. The selection is set before the
			// listener is attached.
			int pos =prefs.getInt("langPos",-1);
			if (pos != -1)
				languageSpinner.setSelection(pos);


			languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, final View view, int position, long id) {
					// The flash runs only while no position is stored. This listener stores one, so it
					// plays once, on the first choice.
					if (prefs.getInt("langPos",-1) == -1){
						// Flash the selected item's background on the first choice.
						ValueAnimator colorAnimation = ValueAnimator.ofInt(Color.parseColor("#00ff00"),
								Color.parseColor("#00fff0"), Color.parseColor("#f0ff0f"),Color.parseColor("#f0af0f"),
								view.getDrawingCacheBackgroundColor());
						// Each animation frame paints the selected row's background with the
						// current value, ending at its drawing cache background color after 800
						// ms.
						colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
							@Override
							public void onAnimationUpdate(ValueAnimator animator) {
								view.setBackgroundColor((Integer) animator.getAnimatedValue());
							}
						});
						colorAnimation.setDuration(800);
						colorAnimation.start();
					}

					// The spinner position indexes R.array.size_values, which must have at least
					// as many entries as the spinner. These values go to the package-named store
					// in AppPreferences.
					prefs.putString("lang",activity.getResources().getStringArray(R.array.size_values)[position]);
					prefs.putInt("langPos", position);
					// With a word already typed, the new language takes effect at once: the
					// translation reopens and the input dialog closes. With an empty input, only
					// the preferences change.
					if (!wordInput.getText().toString().equals("")){
						// showTranslation reads the language from the default preferences, as a key
						// and its position in languageItems.
						String key = activity.getResources().getStringArray(R.array.size_values)[position];
						// Takes the first item whose key matches. The list holds en at index 0 and
						// again at 23, so choosing en stores position 0.
						for (int i = 0; i < languageItems.size(); i++) {
							if (languageItems.get(i).getKey().equals(key)) {
								PreferenceManager.getDefaultSharedPreferences(context).edit().putString("language", key)
										.putString("language_po", i + "").commit();
								break;
							}
						}
						showTranslation(wordInput.getText().toString(), false);
						dialog.dismiss();
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
					/* do nothing */
				}
			});

			// Setup tab layout click listeners.
			dialog.findViewById(R.id.tab1).setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent motionEvent) {
					// Each touch marks this tab pressed and the other not, then shows
					// meaningWrapper. Returning false lets the view handle the touch as usual.
					dialog.findViewById(R.id.tab1).setPressed(true);
					dialog.findViewById(R.id.tab2).setPressed(false);
					dialog.findViewById(R.id.meaningWrapper).setVisibility(View.VISIBLE);
					return false;
				}
			});
			dialog.findViewById(R.id.tab2).setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent motionEvent) {
					// Mirror of the first tab, hiding meaningWrapper instead.
					dialog.findViewById(R.id.tab1).setPressed(false);
					dialog.findViewById(R.id.tab2).setPressed(true);
					dialog.findViewById(R.id.meaningWrapper).setVisibility(View.GONE);

					return false;
				}
			});

			// Get the word input edit text.
			wordInput = dialog.findViewById(R.id.word);

			// Setup translate button.
			dialog.findViewById(R.id.translate).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Show web dialog translate
					showTranslation(wordInput.getText().toString(),true);
					// The input dialog closes after the web dialog opens, and its dismiss listener
					// then clears the input.
					dialog.dismiss();
				}
			});

			// Setup enter/search key listener for edit text.
			wordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
					// Only the search action opens a translation and consumes the event. Any other
					// action returns false so the keyboard handles it as usual.
					switch (actionId) {
						case EditorInfo.IME_ACTION_SEARCH:
							showTranslation(wordInput.getText().toString(),false);

							dialog.dismiss();
							return true;
					}

					return false;
				}
			});

			ImageView playAudio = dialog.findViewById(R.id.playAudio);
			playAudio.setImageResource(R.drawable.ic_sound);

			saveButton = dialog.findViewById(R.id.save);
			saveButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A positive savedId means the shown word was stored by the previous click, so
					// this click removes it.
					if (savedId > 0) {
						// Look up the stored entry for the current word and delete it.
						QueryBuilder<Vocabulary> qb = favoritesStore.queryBuilder();
						// Matches rows whose word equals lastQuery, which the insert branch set to
						// the stored word. get(0) needs at least one match, and only that first
						// row is deleted.
						qb.where(VocabularyDao.Properties.Word.eq(lastQuery));
						favoritesStore.delete(qb.list().get(0));
						saveButton.setImageResource(R.drawable.ic_action_favorite_outline);
						// Resetting savedId makes the next click insert again.
						savedId = 0;
						vocabularySession.clear();
					} else {
						Vocabulary rec = new Vocabulary();
						rec.setWord(wordInput.getText().toString());
						// Lookup fields go to differently named columns: wordType to Mean,
						// phonetic to Examples, example to EnUkPron, definition to EnUkMp3,
						// synonyms to EnUsMp3 and pronunciation to EnUsPron. Anything reading
						// these rows must use the same mapping.
						rec.setMean(wordType);
						rec.setExamples(phonetic);
						rec.setEnUkPron(example);
						rec.setEnUkMp3(definition);
						rec.setEnUsMp3(synonyms);
						rec.setEnUsPron(pronunciation);
						// insert returns the new row id, which flips the next click into the
						// delete branch; lastQuery then holds the stored word for that delete.
						savedId = favoritesStore.insert(rec);
						lastQuery = rec.getWord();
						saveButton.setImageResource(R.drawable.ic_action_favorite);
					}
				}
			});
		}
	}

	public void translateWord (final String text) {
		// lastQuery keeps the untrimmed text, while the input and the translation use the trimmed
		// copy. For example, "  chat " is stored here as is, while "chat" goes into the input and
		// the cursor moves to 4.
		lastQuery = text;
		// Trimmed copy of the text for use on the UI thread.
		final String trimmed = text.trim();
		// Run the translation on UI thread of root activity.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				// Blank text opens the input dialog for typing. Otherwise the word goes straight
				// to the web dialog: the input keeps the text, and the input dialog is not shown.
				if (trimmed.isEmpty()){
					dialog.show();
				}else{
					wordInput.setText(trimmed);
					wordInput.setSelection(trimmed.length());
					showTranslation(wordInput.getText().toString(),false);
				}
			}
		});

	}

	/**
	 * Opens a new web dialog on each call, showing Google Translate for word from French to the
	 * stored target language, with a spinner there to change the target.
	 */
	@SuppressLint("ResourceType")
	public void showTranslation(final String word, boolean local) {
		String lang;
		try {

			final Dialog webDialog = new Dialog(activity);
			webDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			webDialog.setCancelable(true);
			webDialog.setContentView(R.layout.show_dialog_web);
			final WebView webView = webDialog.findViewById(R.id.webtrans);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
			 // Target language key from the default preferences. It is fr when none is stored,
			 // which gives a French-to-French page until a language is chosen.
			 lang =sharedPref.getString("language", "fr");
			// Position saved as a string by the spinner listeners. It must parse as an integer, or
			// Integer.parseInt throws NumberFormatException, which the catch below does not
			// handle.
			String lang_pos = sharedPref.getString("language_po","0");
			// An empty stored key leaves the target segment empty, giving a URL like #fr//word.
			if (lang.equalsIgnoreCase("")){
				lang = "";
			}
			Spinner webLanguageSpinner = webDialog.findViewById(R.id.dynamic_spinner);
			// Spinner positions follow languageNames, and the stored language_po restores the last
			// chosen one.
			ArrayAdapter adapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item,languageNames);
			webLanguageSpinner.setAdapter(adapter);


			webLanguageSpinner.setSelection(Integer.parseInt(lang_pos));
			webLanguageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

					// Writes the key, display name and position to the default preferences with
					// apply(), which saves in the background, then reloads the page for the new
					// target.
					String key = languageItems.get(position).getKey();

					SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
					SharedPreferences.Editor editor = sharedPref.edit();
					editor.putString("language", key);
					editor.putString("language_name", languageItems.get(position).getName());
					editor.putString("language_po",position+"");
					editor.apply();
					// The fragment is source/target/text: key es and the word "pomme de terre"
					// give #fr/es/pomme%20de%20terre after Uri.encode.
					webView.loadUrl("https://translate.google.com/#fr/" + key + "/" + Uri.encode(word));
				}
				@Override
				public void onNothingSelected(AdapterView<?> parentView) {
				}

			});

			// Loads the page for the stored language before the dialog is shown; the spinner
			// listener reloads it on a new choice.
			webView.loadUrl("https://translate.google.com/#fr/" + lang + "/" + Uri.encode(word));
			webDialog.show();
		} catch (ActivityNotFoundException e) {
			Log.d("err", e.getMessage());
		}
	}

}
