/*
 * Robolectric tests of the favourites round trip: BrowserActivity loads a pushed link and saves
 * it, HomeActivity's drawer opens FragFav listing it, a tap opens it again, and SettingsActivity's
 * button empties the list. The helpers build activities with the same extra the app uses and reach
 * the favourites as a user would.
 */
package com.lanrilia.app;

import static com.lanrilia.app.Ui.idle;
import static com.lanrilia.app.Ui.openedLink;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    private static final String POST = "https://www.newsportal.example/2026/12/post.html";

    /**
     * setup runs create, start and resume, so the WebView has been given the link before it is
     * returned; callers reach the activity through the view's context.
     */
    private static WebView browse(String link) {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class).putExtra("PUSH_LINK", link);
        return Robolectric.buildActivity(BrowserActivity.class, push).setup().get().findViewById(R.id.webView);
    }

    private static void addFavourite(String link) {
        WebView page = browse(link);
        shadowOf((BrowserActivity) page.getContext()).clickMenuItem(R.id.action_add_favourite);
        assertEquals("Added to Favourites", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the favourites from the drawer, as a user would, and returns their list. */
    private static ListView favourites(HomeActivity home) {
        ((android.support.design.widget.NavigationView) home.findViewById(R.id.nav_view)).getMenu()
                .performIdentifierAction(R.id.nav_favourite, 0);
        // One frame lets the fragment transaction from the drawer commit, so the FragFav is found
        // in the frame layout.
        idle(16);
        return ((FragFav) home.getSupportFragmentManager().findFragmentById(R.id.myFrameLayout)).getListView();
    }

    @Test
    public void loadsThePushedLinkAndKeepsItsLinksInside() {
        WebView page = browse(POST);
        assertEquals(POST, shadowOf(page).getLastLoadedUrl());
        // Any client being set means clicked links stay in this WebView.
        assertNotNull(shadowOf(page).getWebViewClient());
    }

    @Test
    public void aPageAddedInTheBrowserIsListedInFavouritesAndOpensFromThere() {
        addFavourite(POST);
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        ListView list = favourites(home);
        assertEquals(1, list.getCount());
        // The row shows the link itself, which by BrowserActivity's fallback means the page gave
        // no title; the count of 1 holds because each test starts with a fresh application and
        // empty preferences.
        assertEquals(POST, list.getItemAtPosition(0));
        shadowOf(list).performItemClick(0);
        assertEquals(POST, openedLink(home));
    }

    @Test
    public void clearingInTheSettingsEmptiesTheFavourites() {
        addFavourite(POST);
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        settings.findViewById(R.id.bt_clear_favourites).performClick();
        assertEquals("Favourites cleared", ShadowToast.getTextOfLatestToast());

        ListView list = favourites(Robolectric.setupActivity(HomeActivity.class));
        assertEquals(0, list.getCount());
        assertEquals(View.VISIBLE, list.getEmptyView().getVisibility());
        assertEquals("No favourite posts yet", ((TextView) list.getEmptyView()).getText().toString());
    }
}
