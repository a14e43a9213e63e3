/*
 * Robolectric tests of HomeActivity's drawer, toolbar menu, back key and ad banner. The main
 * looper and the choreographer advance only through Ui.idle, so drawer slides and snackbars run
 * frame by frame and the back key's timing is counted exactly, while settle drives the drawer's
 * scroll as drawing would. Every drawer item is reached through choose, which also checks that the
 * drawer closes itself after a selection.
 */
package com.lanrilia.app;

import static com.lanrilia.app.Ui.find;
import static com.lanrilia.app.Ui.idle;
import static com.lanrilia.app.Ui.openedLink;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private HomeActivity home;
    private DrawerLayout drawer;
    private NavigationView nav;
    private Toolbar toolbar;

    @Before
    public void setUp() {
        // Time passes only as the test lets it, a frame at a time, so the 3 s of the back key are exact.
        ShadowChoreographer.setPaused(true);
        home = Robolectric.setupActivity(HomeActivity.class);
        idle(16);
        drawer = home.findViewById(R.id.drawer_layout);
        nav = home.findViewById(R.id.nav_view);
        toolbar = home.findViewById(R.id.toolbar);
    }

    /** Lets the drawer's slide finish, as drawing each frame would. */
    private void settle() {
        // 40 frames of 16 ms make 640 ms; computeScroll is where the drawer's drag helper moves
        // it, which otherwise happens only while drawing.
        for (int frame = 0; frame < 40; frame++) {
            idle(16);
            drawer.computeScroll();
        }
    }

    private void choose(int id) {
        // Opening without animation puts the drawer fully open at once, so the only slide to wait
        // for is the close.
        drawer.openDrawer(GravityCompat.START, false);
        nav.getMenu().performIdentifierAction(id, 0);
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    /**
     * A screen counts as shown when the toolbar title, the fragment in myFrameLayout and the
     * checked drawer item all agree.
     */
    private void assertShows(String title, Class<?> fragment, int checked) {
        assertEquals(title, toolbar.getTitle());
        assertEquals(fragment, home.getSupportFragmentManager().findFragmentById(R.id.myFrameLayout).getClass());
        assertEquals(checked, nav.getCheckedItem().getItemId());
    }

    @Test
    public void opensOnHomeAndTheToggleOpensAndClosesTheDrawer() {
        assertShows("News Portal", FragHome.class, R.id.nav_home);
        // The toggle is found by its content description, which changes with the drawer's state.
        find(toolbar, "Open navigation drawer").performClick();
        settle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        find(toolbar, "Close navigation drawer").performClick();
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void drawerLinksOpenTheirPagesAndHomeComesBack() {
        int[] ids = {R.id.nav_latest, R.id.nav_literature, R.id.nav_movie, R.id.nav_interview, R.id.nav_special,
                R.id.nav_religious, R.id.nav_articles, R.id.nav_death, R.id.nav_job, R.id.nav_technology,
                R.id.nav_education, R.id.nav_politics, R.id.nav_sports, R.id.nav_gallery};
        // Paired by index with ids: the gallery item opens the lowercase label photos and the
        // articles item the label Article.
        String[] labels = {"News", "Literature", "Movie", "Interview", "Special", "Religious", "Article", "Death",
                "Job", "Technology", "Education", "Politics", "Sports", "photos"};
        for (int i = 0; i < ids.length; i++) {
            choose(ids[i]);
            assertEquals("https://www.newsportal.example/search/label/" + labels[i], openedLink(home));
        }
        choose(R.id.nav_about);
        assertEquals("http://www.newsportal.example/p/about-news-portal.html", openedLink(home));
        choose(R.id.nav_advertise);
        assertEquals("https://www.newsportal.example/p/advertiser.html", openedLink(home));
        choose(R.id.nav_need_know);
        assertEquals("https://www.newsportal.example/p/contact-us_14.html", openedLink(home));

        // Going to favourites first proves that nav_home swaps the fragment and title back, rather
        // than finding them unchanged.
        choose(R.id.nav_favourite);
        choose(R.id.nav_home);
        assertEquals("News Portal", toolbar.getTitle());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.myFrameLayout) instanceof FragHome);
    }

    @Test
    public void favouritesOpenFromTheDrawerAndFromTheMenu() {
        choose(R.id.nav_favourite);
        assertShows("Favourites", FragFav.class, R.id.nav_favourite);

        // A fresh HomeActivity, so the second path starts from the home screen and not from
        // favourites already shown.
        setUp();
        toolbar.getMenu().performIdentifierAction(R.id.action_rate, 0);
        idle(16);
        assertShows("Favourites", FragFav.class, R.id.nav_favourite);
    }

    /**
     * Makes a view intent for this link resolve to a made-up activity, so a checked startActivity
     * for it succeeds.
     */
    private void storeHandles(String link) {
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "Store";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), store);
    }

    @Test
    public void rateOpensTheStoreAppOrElseTheStorePage() {
        String market = "market://details?id=com.lanrilia.app";
        String page = "https://play.google.com/store/apps/details?id=com.lanrilia.app";
        // With checking on, starting an intent that nothing resolves throws instead of being
        // recorded. At first only the web page resolves, so the store-app attempt fails and the
        // page is opened; once the market link resolves too, it is chosen.
        shadowOf(home.getApplication()).checkActivities(true);
        storeHandles(page);
        choose(R.id.nav_rate);
        assertEquals(page, shadowOf(home).getNextStartedActivity().getDataString());

        storeHandles(market);
        choose(R.id.nav_rate);
        assertEquals(market, shadowOf(home).getNextStartedActivity().getDataString());
    }

    /**
     * Checks the chooser that wraps a plain-text send of the app's store page, with its title,
     * subject and text.
     */
    private void assertSharedTheApp() {
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share App Via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Hello! Try the News Portal Android App Now:\n", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://play.google.com/store/apps/details?id=com.example.newsportal",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareFromTheDrawerAndFromTheMenu() {
        choose(R.id.nav_share);
        assertSharedTheApp();
        toolbar.getMenu().performIdentifierAction(R.id.action_share, 0);
        assertSharedTheApp();
    }

    @Test
    public void settingsOpensAndExitFinishes() {
        toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0);
        assertEquals(SettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(home.isFinishing());
        toolbar.getMenu().performIdentifierAction(R.id.action_exit, 0);
        // isFinishing turns true as soon as finish is called, so exit needs no further frames.
        assertTrue(home.isFinishing());
    }

    @Test
    public void backClosesTheDrawerThenAsksThenLeavesOnASecondPress() {
        drawer.openDrawer(GravityCompat.START, false);
        home.onBackPressed();
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // Ui.find matches text that contains the search, ignoring case, so this shorter text also
        // rules out the full exit prompt.
        assertEquals(null, find(home.findViewById(android.R.id.content), "Press BACK again"));

        home.onBackPressed();
        // 500 ms lets the snackbar come in before it is searched for.
        idle(500);
        assertNotNull(find(home.findViewById(android.R.id.content), "Press BACK again to exit App"));
        assertFalse(home.isFinishing());
        // 500 and 2400 make 2900 ms since the second press, inside the 3 s window, so the third
        // press finishes.
        idle(2400);
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void backAfterThreeSecondsOnlyAsksAgainAndExitLeaves() {
        home.onBackPressed();
        // Exactly 3000 ms counts as past the window, so the second press only shows the prompt
        // again.
        idle(3000);
        home.onBackPressed();
        idle(500);
        assertFalse(home.isFinishing());
        // The snackbar's action button is the other way out.
        home.findViewById(android.support.design.R.id.snackbar_action).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void theBannerRequestsAnAdAtStart() {
        // Checks only that a request was made, not that an ad arrived.
        assertTrue(((AdView) home.findViewById(R.id.admob_adview)).isLoading());
    }
}
