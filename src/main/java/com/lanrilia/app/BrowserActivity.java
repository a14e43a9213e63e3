/*
 * Loads the link passed in the "PUSH_LINK" extra into a WebView with JavaScript on, and lets the
 * menu save the page now shown as a favourite. Favourites go to a private SharedPreferences file
 * keyed by link, which FragFav reads and SettingsActivity clears.
 */
package com.lanrilia.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

/**
 * Shows the link that came in the "PUSH_LINK" extra and keeps following links inside itself.
 */
public class BrowserActivity extends AppCompatActivity {

    // The SharedPreferences file that holds the favourites, link -> title.
    static final String FAVOURITES = "favourites";

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);

        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient loads every clicked link here instead of in another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("PUSH_LINK"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.browser, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add_favourite) {
            // getUrl gives the page now shown, which may be a followed link rather than the one
            // pushed, so that is what gets saved.
            String link = webView.getUrl();
            String title = webView.getTitle();
            // Keyed by link: saving the same page twice keeps one entry with the latest title, and
            // a page with no title is listed under its own link.
            getSharedPreferences(FAVOURITES, MODE_PRIVATE).edit()
                    .putString(link, TextUtils.isEmpty(title) ? link : title)
                    .apply();
            Toast.makeText(this, "Added to Favourites", Toast.LENGTH_SHORT).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
