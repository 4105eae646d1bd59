/*
 * Drives the two translation dialogs opened from an article. The input dialog is exactly the
 * com.rey.material Dialog class and the web dialog is a plain Dialog, which is how openInputDialog
 * and webDialog tell the latest dialog apart. Web URLs are TRANSLATE followed by the target
 * language and the word, for example fr/maison before any language has been chosen. The input
 * dialog stores lang and langPos in preferences named after the package; the web dialog stores
 * language, language_name and language_po in the default preferences.
 */
package com.solrazo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.Spinner;

import com.jalsavik.archigenie.ameliorez_francais.FromLauncher;
import com.jalsavik.archigenie.ameliorez_francais.R;
import com.jalsavik.archigenie.ameliorez_francais.WebViewActivity;
import com.rey.material.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TranslationTest {

    private static final String TRANSLATE = "https://translate.google.com/#fr/";

    @Test
    public void theToolbarActionOpensTheInputDialogWhoseWordOpensTheWebDialog() {
        Dialog input = openInputDialog(FromLauncher.openArticle());
        assertTrue(input.isShowing());
        View meaning = input.findViewById(R.id.meaningWrapper);
        // A touch on tab2 hides the meaning field and a touch on tab1 shows it again; the tabs
        // react to the press alone.
        touch(input.findViewById(R.id.tab2));
        assertEquals(View.GONE, meaning.getVisibility());
        touch(input.findViewById(R.id.tab1));
        assertEquals(View.VISIBLE, meaning.getVisibility());

        EditText word = input.findViewById(R.id.word);
        word.setText("maison");
        input.findViewById(R.id.translate).performClick();
        assertEquals(TRANSLATE + "fr/maison", lastUrl(webDialog()));
        // The input dialog closing and the word being cleared are checked only after the looper
        // has run, so both happen after the web dialog is shown.
        shadowOf(getMainLooper()).idle();
        assertFalse(input.isShowing());
        assertEquals("", word.getText().toString());

        Dialog web = webDialog();
        input.show();
        word.setText("jardin");
        // The keyboard's search action translates just like the button, and each translation
        // builds a new web dialog rather than reloading the previous one.
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNotSame(web, webDialog());
        assertTrue(lastUrl(webDialog()).endsWith("/jardin"));
    }

    @Test
    public void blankTextOpensTheInputDialogAndAWordOfThePageGoesStraightToTheWebDialog() throws Exception {
        WebViewActivity article = FromLauncher.openArticle();
        // Blank text from the page opens the input dialog instead of translating.
        pageWord(article, "   ");
        Dialog input = ShadowDialog.getLatestDialog();
        assertTrue(input instanceof com.rey.material.app.Dialog);
        assertTrue(input.isShowing());
        input.dismiss();
        shadowOf(getMainLooper()).idle();

        // Surrounding spaces are dropped, and the input dialog is not reopened for a real word.
        pageWord(article, " parlons ");
        assertFalse(input.isShowing());
        assertTrue(lastUrl(webDialog()).endsWith("/parlons"));
    }

    @Test
    public void thePickedLanguagesAreStoredAndTheNextWebDialogOpensOnIt() throws Exception {
        WebViewActivity article = FromLauncher.openArticle();
        Dialog input = openInputDialog(article);
        input.<EditText>findViewById(R.id.word).setText("chat");
        ((Spinner) input.findViewById(R.id.chooseLanguage)).setSelection(2);
        // Picking position 2 of the input dialog's spinner takes effect after the idle: it stores
        // es with its position, closes the dialog and translates into es.
        shadowOf(getMainLooper()).idle();
        SharedPreferences motherTongue = article.getSharedPreferences(article.getPackageName(), Context.MODE_PRIVATE);
        assertEquals("es", motherTongue.getString("lang", null));
        assertEquals(2, motherTongue.getInt("langPos", -1));
        assertFalse(input.isShowing());

        Dialog web = webDialog();
        assertEquals(TRANSLATE + "es/chat", lastUrl(web));
        ((Spinner) web.findViewById(R.id.dynamic_spinner)).setSelection(3);
        // Position 3 of the web dialog's spinner stores ar, Arabic and the position as the string
        // 3, and reloads the same dialog's page in ar.
        shadowOf(getMainLooper()).idle();
        SharedPreferences stored = PreferenceManager.getDefaultSharedPreferences(article);
        assertEquals("ar", stored.getString("language", null));
        assertEquals("Arabic", stored.getString("language_name", null));
        assertEquals("3", stored.getString("language_po", null));
        assertEquals(TRANSLATE + "ar/chat", lastUrl(web));

        // A later word from the page uses the stored ar, and the new web dialog's spinner starts
        // at position 3.
        pageWord(article, "chien");
        assertEquals(TRANSLATE + "ar/chien", lastUrl(webDialog()));
        assertEquals(3, ((Spinner) webDialog().findViewById(R.id.dynamic_spinner)).getSelectedItemPosition());
    }

    static Dialog openInputDialog(WebViewActivity article) {
        shadowOf(article).clickMenuItem(R.id.action_translate);
        shadowOf(getMainLooper()).idle();
        Dialog input = ShadowDialog.getLatestDialog();
        assertSame(com.rey.material.app.Dialog.class, input.getClass());
        return input;
    }

    /** Hands a word to the translator interface, as the article's page script does. */
    private static void pageWord(WebViewActivity article, String word) throws Exception {
        Object page = shadowOf((WebView) article.findViewById(R.id.webViewArticle)).getJavascriptInterface("translator");
        // The object registered as translator is invoked by reflection through its public
        // translate method, the same way the page script reaches it.
        page.getClass().getMethod("translate", String.class).invoke(page, word);
        shadowOf(getMainLooper()).idle();
    }

    private static Dialog webDialog() {
        Dialog web = ShadowDialog.getLatestDialog();
        assertSame(Dialog.class, web.getClass());
        return web;
    }

    private static String lastUrl(Dialog web) {
        return shadowOf((WebView) web.findViewById(R.id.webtrans)).getLastLoadedUrl();
    }

    private static void touch(View view) {
        // Only an ACTION_DOWN at 0,0 is sent, with no matching up event.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }
}
