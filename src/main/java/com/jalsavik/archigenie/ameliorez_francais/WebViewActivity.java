/*
 * Displays one article's html in a WebView and routes words to the TranslationController, either
 * from the page's double-tap script through PageTranslator or from the toolbar action with an
 * empty word. Each onCreate also counts one article opening and, unless a timer is already
 * running, starts the shared one-minute countDownTimer. Because timerStarted and countDownTimer
 * are static, there is only one timer per process and it outlives the activity that started it.
 */
package com.jalsavik.archigenie.ameliorez_francais;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.solrazo.TranslationController;

/**
 * Shows one article: the html extra under the lesson_name title. A double tap on a word of the
 * page, or the toolbar's translate action, hands the word to the TranslationController.
 */
public class WebViewActivity extends AppCompatActivity {

    /** Set by ArticleItemClickListener before it opens an article. */
    public static int webViewMode;
    /**
     * 1 while countDownTimer runs. Each run ends by counting one in
     * AllArticlesListViewActivity.adClickCount; InterstitialAdListener cancels it.
     */
    public static int timerStarted = 0;
    public static CountDownTimer countDownTimer;
    /**
     * The total and the tick interval are equal, so the empty onTick adds nothing and only
     * onFinish matters.
     */
    private static final long AD_TIMER_MILLIS = 60000;
    /** Sends the word under a double tap to the page's "translator" interface. */
    private static final String WORD_SCRIPT = "<script>document.ondblclick = function () {"
            + " translator.translate(String(window.getSelection())); };</script>";

    private TranslationController translationController;

    /** The page's way to the translation dialog. */
    public class PageTranslator {
        /**
         * This annotation is what allows the page's script to call the method through the name
         * translator.
         */
        @JavascriptInterface
        public void translate(String word) {
            // The word is passed on unchanged; TranslationTest shows that blank text opens the
            // input dialog and that spaces around a word are dropped.
            translationController.translateWord(word);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ViewStub viewStub = findViewById(R.id.layout_stub);
        viewStub.setLayoutResource(R.layout.layout_web_view);
        viewStub.inflate();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("lesson_name"));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        translationController = new TranslationController(this);
        WebView webView = findViewById(R.id.webViewArticle);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new PageTranslator(), "translator");
        // The script is appended after the article's html, so it runs after the body and replaces
        // any ondblclick handler that the article set.
        webView.loadDataWithBaseURL(null, getIntent().getStringExtra("html") + WORD_SCRIPT,
                "text/html", "UTF-8", null);

        // This counts every onCreate, so an article that is recreated after a configuration change
        // counts again.
        AllArticlesListViewActivity.articleClickCount++;
        // Example: articles opened at 0 s and at 30 s share one timer, which adds one to
        // adClickCount at 60 s; the next opening after that starts a new timer.
        if (timerStarted == 0) {
            timerStarted = 1;
            countDownTimer = new CountDownTimer(AD_TIMER_MILLIS, AD_TIMER_MILLIS) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    AllArticlesListViewActivity.adClickCount++;
                    timerStarted = 0;
                }
            }.start();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.web_view, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_translate) {
            // An empty word makes the controller ask for one in its input dialog.
            translationController.translateWord("");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
