/*
 * Robolectric tests of the home screen fragment shown by HomeActivity: the search bar, the image
 * slider and the button that follows it, the three-column grid of Book tiles, and the about,
 * disclaimer and social links. Every check reads the "PUSH_LINK" of the BrowserActivity a click
 * starts, through Ui.openedLink, which also consumes that record.
 */
package com.lanrilia.app;

import static com.lanrilia.app.Ui.idle;
import static com.lanrilia.app.Ui.openedLink;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragHomeTest {

    private static final String SITE = "https://www.newsportal.example/";

    private HomeActivity home;
    private EditText searchBar;

    @Before
    public void setUp() {
        home = Robolectric.setupActivity(HomeActivity.class);
        // One frame lets the home fragment's transaction commit, so its views can be found from
        // the activity.
        idle(16);
        searchBar = home.findViewById(R.id.et_search_bar);
    }

    /**
     * Clicks a view and returns the link it opened; fails if the click started nothing or an
     * activity other than BrowserActivity.
     */
    private String linkOnClick(int id) {
        home.findViewById(id).performClick();
        return openedLink(home);
    }

    @Test
    public void searchOpensTheTrimmedTextWithSpacesEncodedAndClearsTheField() {
        searchBar.setText("  job fair ");
        // Leading and trailing spaces are trimmed and the inner one becomes %20, so "  job fair "
        // gives the query job%20fair; the field is then emptied for the next search.
        assertEquals(SITE + "search?q=job%20fair", linkOnClick(R.id.bt_search_bar));
        assertEquals("", searchBar.getText().toString());

        searchBar.setText("exam results");
        // The keyboard's search action takes the same path as the button.
        searchBar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(SITE + "search?q=exam%20results", openedLink(home));
        assertEquals("", searchBar.getText().toString());
    }

    @Test
    public void blankSearchPutsTheErrorOnTheFieldAndOpensNothing() {
        searchBar.setText("   ");
        home.findViewById(R.id.bt_search_bar).performClick();
        assertEquals(home.getString(R.string.no_search_text), searchBar.getError().toString());
        // Null means nothing was started, so a blank query never reaches BrowserActivity.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void eachSlideOpensTheLinkOfItsCaptionAndVisitPostFollowsTheLastOne() {
        // Before any slide is clicked, the button opens the site's home page.
        assertEquals(SITE, linkOnClick(R.id.bt_visitPost));

        SliderLayout slider = home.findViewById(R.id.imageSlider);
        // Without auto cycling, the slide shown is only the one set below, with no animation.
        slider.stopAutoCycle();
        String[] captions = {"Find Jobs", "Technology", "Latest News", "Politics", "Sports", "Education"};
        // Captions and labels differ: "Find Jobs" opens the Job label and "Latest News" the News
        // label.
        String[] labels = {"Job", "Technology", "News", "Politics", "Sports", "Education"};
        for (int position = 0; position < captions.length; position++) {
            slider.setCurrentPosition(position, false);
            BaseSliderView slide = slider.getCurrentSlider();
            assertEquals(captions[position], slide.getDescription());
            slide.getView().performClick();
            assertEquals(SITE + "search/label/" + labels[position], openedLink(home));
            // The button follows whichever slide was clicked last.
            assertEquals(SITE + "search/label/" + labels[position], linkOnClick(R.id.bt_visitPost));
        }
    }

    @Test
    public void gridTilesShowTheirTitlesInThreeColumnsAndOpenTheirLinks() {
        RecyclerView grid = home.findViewById(R.id.recyclerview_id);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        String[] titles = {"Latest News", "Job Alerts", "Education", "Politics", "Tech News", "Sports"};
        // Tile titles differ from labels too: "Tech News" opens Technology.
        String[] labels = {"News", "Job", "Education", "Politics", "Technology", "Sports"};
        assertEquals(titles.length, grid.getAdapter().getItemCount());
        for (int i = 0; i < titles.length; i++) {
            // Non-null only because all six tiles are laid out at once, two rows of three.
            View tile = grid.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(titles[i], ((TextView) tile.findViewById(R.id.book_title_id)).getText().toString());
            tile.performClick();
            assertEquals(SITE + "search/label/" + labels[i], openedLink(home));
        }
    }

    @Test
    public void aboutDisclaimerAndSocialIconsOpenTheirPages() {
        assertEquals("http://www.newsportal.example/p/about-news-portal.html", linkOnClick(R.id.txtMyAbout));
        assertEquals(SITE + "p/contact-us_14.html", linkOnClick(R.id.txtMyDisclaimer));
        assertEquals("https://www.facebook.com/newsportal", linkOnClick(R.id.so_fb));
        assertEquals("https://www.youtube.com/newsportal", linkOnClick(R.id.so_yt));
        assertEquals("https://twitter.com/newsportal", linkOnClick(R.id.so_tw));
        assertEquals("https://plus.google.com/100000000000000000000", linkOnClick(R.id.so_gp));
        assertEquals("https://t.me/newsportal", linkOnClick(R.id.so_tele));
    }
}
