/*
 * Exercises word storage both in the translation input dialog and in VocabularyDao. Every read
 * goes through reopenedDao, a new session on DatabaseMaster.DATABASE_NAME, so the asserts see what
 * was stored rather than whatever the dialog's own session holds. The star toggles: the first tap
 * stores the typed word and shows the filled icon, and the second deletes it and shows the
 * outline.
 */
package com.solrazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.jalsavik.archigenie.ameliorez_francais.FromLauncher;
import com.jalsavik.archigenie.ameliorez_francais.R;
import com.rey.material.widget.EditText;
import com.solrazo.database.DatabaseMaster;
import com.solrazo.database.Vocabulary;
import com.solrazo.database.VocabularyDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SaveWordTest {

    @Test
    public void theStarStoresTheTypedWordAndASecondTapDeletesIt() {
        Dialog input = TranslationTest.openInputDialog(FromLauncher.openArticle());
        ImageView star = input.findViewById(R.id.save);
        input.<EditText>findViewById(R.id.word).setText("bonjour");

        star.performClick();
        List<Vocabulary> stored = reopenedDao().loadAll();
        assertEquals(1, stored.size());
        // Only the typed word is checked; the other columns of the stored row are not.
        assertEquals("bonjour", stored.get(0).getWord());
        assertEquals(R.drawable.ic_action_favorite, shadowOf(star.getDrawable()).getCreatedFromResId());

        star.performClick();
        assertTrue(reopenedDao().loadAll().isEmpty());
        assertEquals(R.drawable.ic_action_favorite_outline, shadowOf(star.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void everyColumnRoundTripsAndNullsStayNull() {
        VocabularyDao dao = reopenedDao();
        // The constructor order, as the getters below confirm, is id, word, US and UK
        // pronunciation each with its mp3 link, meaning, examples, image, stars, note and
        // favourite; a null id lets insert assign one, and insert returns that id.
        long full = dao.insert(new Vocabulary(null, "chat", "ʃa", "http://a/chat.mp3", "ʃa.", "http://b/chat.mp3",
                "cat", "le chat dort", "chat.png", 4, "animal", true));
        // The blank row uses null for every string, 0 stars and false, to show that nulls are kept
        // rather than turned into empty strings.
        long empty = dao.insert(new Vocabulary(null, null, null, null, null, null, null, null, null, 0, null, false));

        Vocabulary read = reopenedDao().load(full);
        assertEquals(Long.valueOf(full), read.getId());
        assertEquals("chat", read.getWord());
        assertEquals("ʃa", read.getEnUsPron());
        assertEquals("http://a/chat.mp3", read.getEnUsMp3());
        assertEquals("ʃa.", read.getEnUkPron());
        assertEquals("http://b/chat.mp3", read.getEnUkMp3());
        assertEquals("cat", read.getMean());
        assertEquals("le chat dort", read.getExamples());
        assertEquals("chat.png", read.getImg());
        assertEquals(4, read.getStars());
        assertEquals("animal", read.getNote());
        assertTrue(read.isFavorite());

        Vocabulary blank = reopenedDao().load(empty);
        assertNull(blank.getWord());
        assertNull(blank.getEnUsPron());
        assertNull(blank.getEnUsMp3());
        assertNull(blank.getEnUkPron());
        assertNull(blank.getEnUkMp3());
        assertNull(blank.getMean());
        assertNull(blank.getExamples());
        assertNull(blank.getImg());
        assertNull(blank.getNote());
        assertEquals(false, blank.isFavorite());
    }

    /** The stored words as a new session on the app's database sees them. */
    private static VocabularyDao reopenedDao() {
        Context app = RuntimeEnvironment.getApplication();
        return DatabaseMaster.newDevSession(app, DatabaseMaster.DATABASE_NAME).getVocabularyDao();
    }
}
