/*
 * One button empties the whole favourites file that BrowserActivity fills, then confirms with a
 * toast.
 */
package com.lanrilia.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

/**
 * The app's one setting: clearing the favourite posts.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        findViewById(R.id.bt_clear_favourites).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // apply changes the in-memory preferences at once and writes to disk later, so
                // FragFav's next onResume already sees no entries.
                getSharedPreferences(BrowserActivity.FAVOURITES, MODE_PRIVATE).edit().clear().apply();
                Toast.makeText(SettingsActivity.this, "Favourites cleared", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
