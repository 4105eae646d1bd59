/*
 * Shows an "about" screen. It inflates the feedback-form layout into the main layout's stub and
 * sets up a toolbar whose back arrow closes the screen. It then loads a bundled HTML page into a
 * WebView, picked by the device language: English, Arabic and French have their own pages, and any
 * other language gets the French one.
 */
package com.jalsavik.archigenie.ameliorez_francais;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.Locale;

public class AboutProgramActivity extends AppCompatActivity {

    /**
     * Always true as written; if set to false, onCreate loads no page and the WebView stays blank.
     */
    private boolean localizedPageEnabled = true;

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends this activity, so the user returns to whatever screen started it.
                finish();
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ViewStub viewStub;
        viewStub  = findViewById(R.id.layout_stub);
        viewStub.setLayoutResource(R.layout.layout_feedback_form);
        viewStub.inflate();
        // Runs after the stub is inflated, in the same way the list screen finds its own views
        // only after inflating.
        setupToolbar();

        WebView webView = findViewById(R.id.webViewAboutProgram);
        if (localizedPageEnabled) {
            // getLanguage gives only the language part of the locale, so a French-Canadian device
            // yields "fr" and gets the French page.
            String lang = Locale.getDefault().getLanguage();

            switch (lang) {
                case "en":
                    webView.loadUrl("file:///android_asset/about/about_en.html");
                    break;
                case "ar":
                    webView.loadUrl("file:///android_asset/about/about_ar.html");
                    break;
                case "fr":
                    webView.loadUrl("file:///android_asset/about/about_fr.html");
                    break;
                // Any language without its own page, for example "de", falls back to the French
                // page.
                default:
                    webView.loadUrl("file:///android_asset/about/about_fr.html");
                    break;
            }
        }
    }
}
