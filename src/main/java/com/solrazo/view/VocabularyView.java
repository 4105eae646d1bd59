package com.solrazo.view;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.koushikdutta.ion.Ion;

import com.solrazo.AppPreferences;
import com.solrazo.database.Vocabulary;
import com.jalsavik.archigenie.ameliorez_francais.R;

import java.io.File;
import java.io.IOException;
import java.net.URL;

/**
 * One list row showing the title with pronunciation, a favorite icon and a play button.
 */
public class VocabularyView extends RelativeLayout {
	Context context;

	Vocabulary vocabulary;
	MediaPlayer mediaPlayer;

	ImageView favImage, playImage;
	TextView titleText;

	public VocabularyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With attachToRoot true, the layout's children are added to this view itself, so
		// findViewById in setVoc finds them.
		inflater.inflate(R.layout.item_list_voc_dic, this, true);
	}

	/**
	 * The play icon shows as active during playback and is reset when playback completes.
	 */
	public void playSound(View vi) {
		if (vocabulary != null) {
			final ImageView playB = (ImageView) vi;
			playB.setImageResource(R.drawable.ic_sound_active);

			try {
				mediaPlayer = new MediaPlayer();

				// A malformed address throws MalformedURLException, an IOException, which is
				// handled by the catch below.
				URL url = new URL(vocabulary.getEnUsMp3());
				// The local path is the storage path plus the URL's path; getFile keeps the
				// leading slash and any query string.
				File sound = new File(AppPreferences.getStoragePath(context)
						+ "/" + url.getFile());

				if (!sound.exists()) {
					// Not stored locally yet: have it written to the storage path, in the folders of
					// the URL's path, and play from the URL
					sound.getParentFile().mkdirs();
					Ion.with(context).load(vocabulary.getEnUsMp3()).write(sound);
					mediaPlayer.setDataSource(vocabulary.getEnUsMp3());
				}
				else {
					mediaPlayer.setDataSource(AppPreferences
							.getStoragePath(context) + "/" + url.getFile());
				}
				// prepareAsync returns at once, so a remote source buffers without blocking the UI
				// thread; playback starts when the player reports it is prepared.
				mediaPlayer.prepareAsync();
			}
			catch (IOException e) {
				e.printStackTrace();
				// Nothing can play: free the player and show the play icon again.
				mediaPlayer.release();
				mediaPlayer = null;
				playB.setImageResource(R.drawable.ic_sound);
			}

			if (mediaPlayer != null) {
				mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
							@Override
							public void onPrepared(MediaPlayer mp) {
								mp.start();
							}
						});

				mediaPlayer
						.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp) {
								playB.setImageResource(R.drawable.ic_sound);
								// Each playback's player is released here, not a newer click's;
								// the next click creates a new one.
								mp.release();
							}
						});
			}
		}

	}

	/**
	 * Child views are looked up on every bind. The click listener is replaced each time, so play
	 * always uses the latest entry.
	 */
	public void setVoc(Vocabulary voc) {
		favImage = findViewById(R.id.imgFav);
		titleText = findViewById(R.id.tvVocTitle);
		playImage = findViewById(R.id.imgPlay);

		String vocString = voc.getWord();
		String pron = voc.getEnUsPron();

		// Word and pronunciation are parsed as HTML, so any markup in them is rendered rather than
		// shown as text.
		// A NULL pronunciation shows nothing after the word.
		titleText.setText(Html.fromHtml(vocString + " " + (pron == null ? "" : pron)));

		// The view's context must be an Activity; otherwise this cast throws ClassCastException.
		new AppPreferences((Activity) context);
		if (voc.isFavorite())
			favImage.setImageResource(R.drawable.ic_action_favorite);
		else favImage.setImageResource(R.drawable.ic_action_favorite_outline);
		playImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				playSound(v);
			}
		});
		this.vocabulary = voc;
	}
}
