/*
 * Hosts the navigation drawer, toolbar, options menu and banner ad around a frame that shows
 * either the home or the favourites fragment. Drawer and menu picks go through changeFragments.
 * The home entry swaps in a FragHome, the favourites entry swaps in FragFav through
 * openFavouriteTab, and the other entries open a site page in BrowserActivity under "PUSH_LINK" or
 * start share or rating intents. onCreate must set up toolbar and navigationView before the first
 * changeFragments call, because that path sets the toolbar title and can check a drawer item. Back
 * closes an open drawer first, then asks for a second press within three seconds to leave.
 */
package com.lanrilia.app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class HomeActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    //init Ad
    AdView mAdMobAdView;

    //double exit trigger
    boolean doubleBackToExitPressedOnce =  false;

    Toolbar toolbar;

    NavigationView navigationView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);


        toolbar = findViewById(R.id.toolbar);
        // Made the action bar before the drawer toggle is built on it, so the toggle icon sits in
        // this toolbar.
        setSupportActionBar(toolbar);

        //Toolbar linked

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Aligns the toggle icon with the drawer's current open or closed state.
        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Shows the home fragment at start and marks its drawer item, since nothing has been
        // picked yet.
        changeFragments(R.id.nav_home);
        navigationView.setCheckedItem(R.id.nav_home);

        runBannerAd();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // An open drawer takes the back press; only with it closed does back count toward exiting.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            ShowExitDialog();
        }
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            Intent openSettings = new Intent(HomeActivity.this, SettingsActivity.class);
            startActivity(openSettings);
            // Settings returns true here; every other item falls through to the superclass call at
            // the end.
            return true;
        }

        if(id == R.id.action_exit)
        {
            // finish ends the activity, but the method still goes on to the superclass call below.
            finish();
        }

        if(id == R.id.action_rate)
        {
            // The rate menu item opens the favourites fragment, the same as the drawer's
            // favourites entry.
            toolbar.setTitle("Favourites");
            openFavouriteTab();
        }

        if(id == R.id.action_share)
        {
            ShareTheApp();
        }

        return super.onOptionsItemSelected(item);
    }

    private void changeFragments(int id) {

        // Stays null for every case except home, so only that case reaches the transaction below;
        // favourites runs its own transaction.
        Fragment fragment = null;

        switch (id)
        {

            case R.id.nav_about:
                OpenBrowserWithUrl("http://www.newsportal.example/p/about-news-portal.html");
                break;

            case R.id.nav_gallery:
                OpenBrowserWithUrl("https://www.newsportal.example/search/label/photos");
                break;

            case R.id.nav_home:
                toolbar.setTitle("News Portal");
                fragment = new FragHome();
                break;

            case R.id.nav_favourite:
                toolbar.setTitle("Favourites");
                openFavouriteTab();
                break;

            case R.id.nav_rate:
                RateMyAppOnPlayStore();
                break;

            case R.id.nav_advertise:
                OpenBrowserWithUrl("https://www.newsportal.example/p/advertiser.html");
                break;

            case R.id.nav_need_know:
                OpenBrowserWithUrl("https://www.newsportal.example/p/contact-us_14.html");
                break;

            case  R.id.nav_share:
                ShareTheApp();
                break;

            case R.id.nav_latest:
                OpenBrowserWithUrl("https://www.newsportal.example/search/label/News");
                break;

            case R.id.nav_literature:
                OpenBrowserWithUrl("https://www.newsportal.example/search/label/Literature");
                break;

            case R.id.nav_movie:
                OpenBrowserWithUrl("https://www.newsportal.example/search/label/Movie");
                break;

            case R.id.nav_interview:
                OpenBrowserWithUrl("https://www.newsportal.example/search/label/Interview");
                break;

            case R.id.nav_special:
                OpenBrowserWithUrl("https://www.newsportal.example/search/label/Special");
                break;

            case R.id.nav_religious:
                OpenBrowserWithUrl("https://www.newsportal.example/search/label/Religious");
                break;

            case R.id.nav_articles:
                OpenBrowserWithUrl("https://www.newsportal.example/search/label/Article");
                break;

            case R.id.nav_death:
                OpenBrowserWithUrl("https://www.newsportal.example/search/label/Death");
                break;

            case R.id.nav_job:
                OpenBrowserWithUrl("https://www.newsportal.example/search/label/Job");
                break;

            case R.id.nav_technology:
                OpenBrowserWithUrl("https://www.newsportal.example/search/label/Technology");
                break;

            case R.id.nav_education:
                OpenBrowserWithUrl("https://www.newsportal.example/search/label/Education");
                break;

            case R.id.nav_politics:
                OpenBrowserWithUrl("https://www.newsportal.example/search/label/Politics");
                break;

            case R.id.nav_sports:
                OpenBrowserWithUrl("https://www.newsportal.example/search/label/Sports");
                break;


            default:
                break;

        }

        if(fragment != null)
        {
            FragmentManager myFragManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = myFragManager.beginTransaction();
            // replace removes whatever fragment is in myFrameLayout, so only one of home or
            // favourites is shown at a time.
            fragmentTransaction.replace(R.id.myFrameLayout, fragment);
            fragmentTransaction.commit();

        }

        // Runs for every id, including unknown ones that hit default, so any drawer pick closes
        // the drawer.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
    }



    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int navid = item.getItemId();
        changeFragments(navid);
        // Returning true shows the tapped item as selected in the drawer.
        return true;
    }



    private void ShowExitDialog() {

        // Second press within the window: the superclass back handling closes the activity.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        // The EXIT action finishes the activity at once, without a second back press.
        Snackbar
                .make(findViewById(android.R.id.content), "Press BACK again to exit App", Snackbar.LENGTH_LONG)
                .setAction("EXIT", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        finish();

                    }
                }).show();

        // Example: back at 0 s shows the bar and back at 2 s leaves; with no second press the flag
        // clears at 3 s, and the next back shows the bar again.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 3000);


    }

    private void ShareTheApp() {
        Intent i=new Intent(android.content.Intent.ACTION_SEND);
        i.setType("text/plain");
        // Keeps the chosen share app from staying in this task when the task is reset from the
        // launcher.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        i.putExtra(Intent.EXTRA_SUBJECT, "Hello! Try the News Portal Android App Now:\n");
        i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.newsportal");
        // The chooser asks which app to share with every time, even if a default is set.
        startActivity(Intent.createChooser(i, "Share App Via"));
    }

    private void RateMyAppOnPlayStore() {

        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" +  getPackageName())));
        }

    }


    //This method is for opening favourite posts in Fragment
    private void openFavouriteTab()
    {
        Fragment fragment = new FragFav();

        FragmentManager FavManager = getSupportFragmentManager();
        FragmentTransaction FavTransaction = FavManager.beginTransaction();
        FavTransaction.replace(R.id.myFrameLayout, fragment);
        FavTransaction.commit();


        // Marks the favourites item in the drawer, including when it is reached from the menu's
        // rate item rather than the drawer.
        navigationView.setCheckedItem(R.id.nav_favourite);
    }




    //This method is for opening links in Browser Activity
    private void OpenBrowserWithUrl(String urlToOpen)
    {
        Intent openBrowser = new Intent(HomeActivity.this, BrowserActivity.class);
        openBrowser.putExtra("PUSH_LINK", urlToOpen);
        startActivity(openBrowser);
    }



    //Code for Ad Banner
    private void runBannerAd () {
        mAdMobAdView = findViewById(R.id.admob_adview);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Builds a default request and loads the banner into admob_adview from the layout.
        mAdMobAdView.loadAd(adRequest);
    }


}
