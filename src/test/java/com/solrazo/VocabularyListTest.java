/*
 * Robolectric tests for the word list that opens from an article's translation dialog. Each test
 * seeds words through store, opens the list with openList, then reads rows by position and checks
 * icons by the drawable resource they were built from. The create listener set before each test
 * records every media player the taps make, in creation order, so players.get(i) is the i-th
 * player made. The first test serves the sound from a local HttpServer and waits for the app to
 * write it to storage; the second writes the file itself and checks overlapping taps and a
 * malformed URL.
 */
package com.solrazo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsavik.archigenie.ameliorez_francais.FromLauncher;
import com.jalsavik.archigenie.ameliorez_francais.R;
import com.jalsavik.archigenie.ameliorez_francais.WebViewActivity;
import com.solrazo.database.DatabaseMaster;
import com.solrazo.database.Vocabulary;
import com.solrazo.database.VocabularyDao;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VocabularyListTest {

    /**
     * Payload both served and stored as the sound; its length ends the download wait and its
     * content must arrive unchanged.
     */
    private static final byte[] SOUND = {'I', 'D', '3', 1, 2, 3, 4};

    /** The players that the taps created, in order. */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void playersThrowOnCallsInAWrongState() {
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            // ASSERT makes any call in a wrong player state throw, so a misordered start or
            // prepare fails the test instead of passing silently.
            shadow.setInvalidStateBehavior(InvalidStateBehavior.ASSERT);
            players.add(shadow);
        });
    }

    @Test
    public void theListShowsTheStoredWordsAndPlaysAServedSound() throws Exception {
        // Port 0 lets the system pick a free port, which is read back to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/sons/maison.mp3", exchange -> {
            exchange.sendResponseHeaders(200, SOUND.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(SOUND);
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/sons/maison.mp3";
            store("maison", "/mɛzɔ̃/", url, true);
            store("chat", "/ʃa/", null, false);
            // Duration 500 ms, preparation delay 300 ms, so the sound ends 800 ms after prepare.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(500, 300));

            ListView list = openList();
            assertEquals(2, list.getCount());
            // Rows come in the order stored, so "chat" is at position 1; the title joins word and
            // pronunciation with a space.
            assertEquals("chat /ʃa/", row(list, 1, R.id.tvVocTitle, TextView.class).getText().toString());
            assertEquals(R.drawable.ic_action_favorite_outline, icon(row(list, 1, R.id.imgFav, ImageView.class)));
            assertEquals(R.drawable.ic_action_favorite, icon(row(list, 0, R.id.imgFav, ImageView.class)));

            ImageView play = row(list, 0, R.id.imgPlay, ImageView.class);
            play.performClick();
            // Still PREPARING because the 300 ms preparation delay has not run on the paused main
            // looper.
            assertEquals(State.PREPARING, players.get(0).getState());
            assertEquals(R.drawable.ic_sound_active, icon(play));
            File written = new File(AppPreferences.getStoragePath(list.getContext()) + "/sons/maison.mp3");
            // The write happens off the test thread, so poll up to 100 times 100 ms, that is 10 s,
            // until the file holds every byte.
            for (int wait = 0; wait < 100 && written.length() < SOUND.length; wait++) {
                Thread.sleep(100);
            }
            assertEquals(new String(SOUND), new String(Files.readAllBytes(written.toPath())));
            // One second covers 300 ms of preparation plus 500 ms of playback, so completion
            // restores the idle icon.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(R.drawable.ic_sound, icon(play));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aStoredSoundPlaysFromItsFileEvenTwiceAtOnceAndAMalformedUrlIsCaught() throws Exception {
        // No server runs for this URL; the file written below is what must play.
        store("rue", "/ʁy/", "http://127.0.0.1:9/sons/rue.mp3", false);
        store("eau", "/o/", "pas une adresse", false);
        ListView list = openList();
        // The media info below is keyed by this exact string, double slash included, so it must
        // equal the data source the app sets.
        String path = AppPreferences.getStoragePath(list.getContext()) + "/" + "/sons/rue.mp3";
        File stored = new File(path);
        // Asserted because the directory must not exist yet in the fresh storage.
        assertTrue(stored.getParentFile().mkdirs());
        Files.write(stored.toPath(), SOUND);
        // No preparation delay, so playback starts as soon as the looper runs.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(500, 0));

        ImageView play = row(list, 0, R.id.imgPlay, ImageView.class);
        play.performClick();
        assertEquals(R.drawable.ic_sound_active, icon(play));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(R.drawable.ic_sound, icon(play));

        play.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        play.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        // At 600 ms after the second tap, player 1's 500 ms sound is past and it is in END; player
        // 2, tapped at 300 ms, has played only 300 ms and is still STARTED, so each tap got its
        // own player.
        assertEquals(State.END, players.get(1).getState());
        assertEquals(State.STARTED, players.get(2).getState());

        ImageView broken = row(list, 1, R.id.imgPlay, ImageView.class);
        broken.performClick();
        // The tap must return without throwing and leave the idle icon.
        assertEquals(R.drawable.ic_sound, icon(broken));
    }

    /** Opens the word list from the translation dialog's list button. */
    private static ListView openList() {
        WebViewActivity article = FromLauncher.openArticle();
        TranslationTest.openInputDialog(article).findViewById(R.id.imgWordList).performClick();
        Activity words = FromLauncher.next(article, ListVocDicActivity.class);
        ListView list = words.findViewById(R.id.listVocDic);
        // Runs posted work so the list has laid out its rows before getChildAt reads them.
        shadowOf(getMainLooper()).idle();
        return list;
    }

    private static void store(String word, String pronunciation, String soundUrl, boolean favorite) {
        // Writes through a session on the app's own database name, so the activity reads these
        // rows.
        VocabularyDao dao = DatabaseMaster.newDevSession(RuntimeEnvironment.getApplication(),
                DatabaseMaster.DATABASE_NAME).getVocabularyDao();
        dao.insert(new Vocabulary(null, word, pronunciation, soundUrl, null, null, null, null, null, 0, null, favorite));
    }

    private static <T> T row(ListView list, int position, int id, Class<T> type) {
        // getChildAt indexes visible children, which match adapter positions only while the list
        // is scrolled to the top.
        return type.cast(list.getChildAt(position).findViewById(id));
    }

    private static int icon(ImageView view) {
        // Compares the resource id the drawable was created from, not its pixels.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
