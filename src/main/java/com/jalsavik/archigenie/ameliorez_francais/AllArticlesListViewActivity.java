/*
 * Lists articles from ArticleDatabase in a ListView, either all articles or one group's, using an
 * adapter type chosen by the static adapterMode (1 to 4). onCreate opens the database, starts the
 * ad SDKs and a banner, reads the intent extras, and then builds the cursor and the adapter. The
 * search field's watcher swaps filtered cursors into that adapter, and onDestroy closes whatever
 * cursor the adapter holds before closing the database. Row taps go to ArticleItemClickListener,
 * which reads the static click counters and the interstitialAd field and calls isNetworkConnected,
 * showInterstitialAd and loadInterstitialAd. onStart and onResume each create a fresh
 * interstitial.
 */
package com.jalsavik.archigenie.ameliorez_francais;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.adcolony.sdk.AdColony;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.melnykov.fab.FloatingActionButton;

public class AllArticlesListViewActivity extends AppCompatActivity implements c.c.b.b.v.a_2 {

    private AdView adView;
    InterstitialAd interstitialAd;      //Interstitial Ad
    /**
     * Picks the row adapter: 1 article, 2 theme, 3 group, 4 exercise. Any other value leaves the
     * list without an adapter, so onDestroy skips its cursor close. Being static, the value is
     * shared by every instance.
     */
    public static int adapterMode;
    private ListView listView;
    private ArticleDatabase articleDatabase;
    private Cursor articleCursor;
    /**
     * Stays null for the all-articles list; set only when a group id is given. searchArticles
     * receives it, so searches stay inside that group.
     */
    private String groupName = null;
    private ArticleListAdapter articleListAdapter;
    private ThemeListAdapter themeListAdapter;
    private GroupListAdapter groupListAdapter;
    private ExerciseListAdapter exerciseListAdapter;
    private c.b.a.a.a.a_2 adManager;


    /**
     * Static counters shared with ArticleItemClickListener, which decides from them whether to
     * show an ad. InterstitialAdListener.onAdLoaded resets both to 0.
     */
    public static int articleClickCount = 0;
    public static int adClickCount = 0;
    /**
     * Read from the "status_what_show" extra. When it is non-null, Back opens
     * UserGroupLessonsActivity instead of finishing.
     */
    private ListMode statusFilter;    //For filter status

    /**
     * Used for a single group's list. A null title falls back to the all-articles title, and the
     * back arrow finishes the activity.
     */
    private void setupToolbarWithTitle(final String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        if (title != null) {
            getSupportActionBar().setTitle(title);
        } else {
            getSupportActionBar().setTitle(getString(R.string.all_articles_menu_title));
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Used only for the all-articles list. syncState makes the drawer icon match the drawer's
     * current open or closed state.
     */
    private void setupDrawer() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
    }

    /**
     * Returns true only when an active network exists and is connected; with no network,
     * getActiveNetworkInfo is null and the result is false.
     */
    final boolean isNetworkConnected() {
        ConnectivityManager conManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conManager.getActiveNetworkInfo();

        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Shows the ad only when interstitialAd.isLoaded() returns true; otherwise a call does nothing.
     */
    public void showInterstitialAd() {
        // interstitialAd must be non-null here; onStart sets it before any row can be tapped.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * The checks run in order: an open drawer is closed first, then a set status filter redirects,
     * and only otherwise does the default Back run. The redirect starts a new activity without
     * finishing this one.
     */
    @Override
    public void onBackPressed() {
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (statusFilter != null) {
            Log.w("true", statusFilter.toString());
            startActivity(new Intent(this, UserGroupLessonsActivity.class));
        } else {
            Log.w("false", "false");
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list layout must be inflated into the stub before listViewArticles and the other
        // views can be found.
        setContentView(R.layout.activity_main);

        ViewStub viewStub;
        viewStub  = findViewById(R.id.layout_stub);
        viewStub.setLayoutResource(R.layout.layout_all_articles_list_view);
        viewStub.inflate();

        listView = findViewById(R.id.listViewArticles);
        // createDatabase runs before openDatabase. The database stays open until onDestroy closes
        // it.
        articleDatabase = new ArticleDatabase(getApplicationContext());
        articleDatabase.createDatabase();
        articleDatabase.openDatabase();

        MobileAds.initialize(this, getString(R.string.admob_api));
        adManager = new c.b.a.a.a.a_2(this);

        AdColony.configure(this, getString(R.string.adcolony_app_id), getString(R.string.adcolony_zone_id));
        AppLovinSdk.initializeSdk(this);


        adView = findViewById(R.id.adView);
        AdRequest.Builder adBuilder = new AdRequest.Builder();
        adBuilder.setRequestAgent("android_studio:ad_template");
        AdRequest adRequest = adBuilder.build();
        adView.loadAd(adRequest);

        // A missing extra gives -1, and both 0 and -1 mean "no group". For example, group_id 5
        // shows group 5's articles under the group_name title, while a missing extra shows every
        // article with the drawer.
        long groupId = getIntent().getLongExtra("group_id", -1L);
        statusFilter = (ListMode) getIntent().getSerializableExtra("status_what_show");
        String groupTitle = getIntent().getStringExtra("group_name");
        // Sets a default bar and title first. The group or drawer branch below then calls
        // setSupportActionBar again and may replace the title.
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(getString(R.string.all_articles_menu_title));

        if (groupId != 0 && groupId != -1) {
            setupToolbarWithTitle(groupTitle);
            articleCursor = articleDatabase.getArticlesByGroup(groupId);
            groupName = articleDatabase.getGroupName(groupId);
        } else {
            setupDrawer();
            articleCursor = articleDatabase.getAllArticles();
        }

        // itemClickListener is a field initialised when the object is built, so it is non-null by
        // the time onCreate runs.
        listView.setOnItemClickListener(itemClickListener);
        // On a new instance all four adapters are null, so the constructor branch runs.
        // changeCursor would instead swap in the new cursor and close the old one.
        if (adapterMode == 1) {
            if (articleListAdapter == null) {
                articleListAdapter = new ArticleListAdapter(this, articleCursor, 0);
            } else {
                articleListAdapter.changeCursor(articleCursor);
            }
            listView.setAdapter(articleListAdapter);
        }
        if (adapterMode == 2) {
            if (themeListAdapter == null) {
                themeListAdapter = new ThemeListAdapter(this, articleCursor, 0);
            } else {
                themeListAdapter.changeCursor(articleCursor);
            }
            listView.setAdapter(themeListAdapter);
        }
        if (adapterMode == 3) {
            if (groupListAdapter == null) {
                groupListAdapter = new GroupListAdapter(this, articleCursor, 0);
            } else {
                groupListAdapter.changeCursor(articleCursor);
            }
            listView.setAdapter(groupListAdapter);
        }
        if (adapterMode == 4) {
            if (exerciseListAdapter == null) {
                exerciseListAdapter = new ExerciseListAdapter(this, articleCursor, 0);
            } else {
                exerciseListAdapter.changeCursor(articleCursor);
            }
            listView.setAdapter(exerciseListAdapter);
        }

        FloatingActionButton fab = findViewById(R.id.fab);
        // Counted after the adapter is set. For example, 11 rows show the scroll-to-top button and
        // 10 rows hide it. INVISIBLE still keeps its space in the layout.
        int listViewItemsCount = listView.getCount();
        if (listViewItemsCount > 10) {
            fab.attachToListView(listView);
            fab.setVisibility(View.VISIBLE);
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Scrolls the list back to its first item.
                    listView.setSelectionAfterHeaderView();
                }
            });
        } else {
            fab.setVisibility(View.INVISIBLE);
        }
        String text = String.valueOf(articleClickCount);
        Log.d("TAG_Compteir3",text);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The same menu serves both the group list and the all-articles list.
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the adapter's cursor, the list's or the last search's.
        if (listView.getAdapter() != null) {
            ((CursorAdapter) listView.getAdapter()).changeCursor(null);
        }
        // Runs after the adapter's cursor is closed, so no open cursor outlives the database.
        articleDatabase.close();
    }

    //Controls what is displayed when typing in the search bar
    private final TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        // Runs a new query on every text change, using the current text and groupName. For
        // example, typing "ver" in the all-articles list searches every article. An empty result
        // hides the list and shows the empty-list text. Otherwise the cursor goes to the adapter
        // matching adapterMode, whose changeCursor closes the previous one.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int emptySearchResult = 0;
            TextView emptyListTextView;
            emptyListTextView = findViewById(R.id.emptyListTextView);
            Cursor filterCursor;
            filterCursor = articleDatabase.searchArticles(s.toString(), groupName);

            if (filterCursor.getCount() == emptySearchResult) {
                // Not handed to an adapter, so closed here.
                filterCursor.close();
                listView.setVisibility(View.GONE);
                emptyListTextView.setVisibility(View.VISIBLE);
            } else {
                // These mode numbers match the ones onCreate uses to pick the adapter.
                int articleListMode = 1;
                if (adapterMode == articleListMode) {
                    articleListAdapter.changeCursor(filterCursor);
                }

                int themeListMode = 2;
                if (adapterMode == themeListMode) {
                    themeListAdapter.changeCursor(filterCursor);
                }

                int groupListMode = 3;
                if (adapterMode == groupListMode) {
                    groupListAdapter.changeCursor(filterCursor);
                }

                int exerciseListMode = 4;
                if (adapterMode == exerciseListMode) {
                    exerciseListAdapter.changeCursor(filterCursor);
                }
                listView.setVisibility(View.VISIBLE);
                emptyListTextView.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    /**
     * The search item toggles the field by its width: width 0 means collapsed, so the field is
     * expanded to fill the toolbar and the keyboard is shown; otherwise it is collapsed and the
     * keyboard hidden. The other items each build an intent that the shared startActivity call at
     * the end launches.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        int menuItemId;
        menuItemId = item.getItemId();
        if( menuItemId == R.id.action_show_search_field) {      //show the search action bar
            EditText searchFilterField;
            searchFilterField = findViewById(R.id.editTextSearchField);
            searchFilterField.addTextChangedListener(searchTextWatcher);
            InputMethodManager imm;
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (searchFilterField.getLayout().getWidth() == 0) {
                searchFilterField.setLayoutParams(new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                searchFilterField.requestFocus();
                imm.showSoftInput(searchFilterField, InputMethodManager.SHOW_IMPLICIT);
            } else {
                // While the field holds text it stays open and the event is consumed without
                // collapsing it.
                if(searchFilterField.getText().toString().length() > 0) {
                    return true;
                }
                searchFilterField.setLayoutParams(new Toolbar.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
                imm.hideSoftInputFromWindow(searchFilterField.getWindowToken(), 0);
            }

            return true;    //consume the event
        }
        // These branches only build the intent; the shared startActivity at the end starts it.
        if (menuItemId == R.id.about_program_menu_item) {
            intent = new Intent(getApplicationContext(), AboutProgramActivity.class);
        }
        else if (menuItemId == R.id.menu_moreapp) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.play_more_apps)));
        }
        else if (menuItemId == R.id.menu_rateapp) {
            // Tries the store app's market URI first and falls back to the web page when no app
            // handles it. This branch starts its own activity, so it returns early.
            final String appPackageName = getApplicationContext().getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
            }
            return true;
        }
        else if (menuItemId == R.id.menu_share){
            // Wrapped in a chooser so the user picks the app that shares the title and the store
            // link.
            intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            String shareLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
            String shareText = getString(R.string.share_text) + "\n" + shareLink;
            intent.putExtra(Intent.EXTRA_TEXT, shareText);
            intent.setType("text/plain");
            intent = Intent.createChooser(intent, "Share");
        } else {
            // Unknown items go to the default handling, which returns false.
            return super.onOptionsItemSelected(item);
        }

        startActivity(intent);
        return true;
    }

    //open the clicked article
    private final AdapterView.OnItemClickListener itemClickListener = new ArticleItemClickListener(this);

    /**
     * On a fresh launch onStart and onResume both run, so interstitialAd ends up as the instance
     * created here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        adManager.h();
        loadInterstitialAd();     //for interstitial Ad
    }

    @Override
    protected void onStart() {
        super.onStart();
        adManager.e();
        loadInterstitialAd();
    }

    /**
     * Each call replaces the activity's interstitialAd with a new, unloaded instance. isLoaded
     * stays false until loading completes, so showInterstitialAd does nothing before that.
     */
    public void loadInterstitialAd(){
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
}
