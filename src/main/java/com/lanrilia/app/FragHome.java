/*
 * Builds the home screen: a three-column grid of category links, an auto-cycling slideshow, a
 * search box, and footer and social icons. Each of these leads to BrowserActivity with a URL under
 * the "PUSH_LINK" extra. onCreateView only inflates the layout, and onViewCreated then finds and
 * wires every view. A slide click stores its category URL in thumbLink before opening it, and the
 * visit-post button later opens whatever thumbLink holds, so that field is state shared between
 * the two listeners. Search text from the button or the keyboard's search key goes through
 * doSearchProcess, which rejects blank input and appends the encoded text to searchedLink.
 */
package com.lanrilia.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragHome extends Fragment {

    public FragHome() {
        // Required empty public constructor
    }

    //create references
    String searchString, searchedLink = "https://www.newsportal.example/search?q=";
    String finalSearchLink;
    /**
     * Starts as the site root, so the visit-post button opens that root until a slide click
     * overwrites it with a category link.
     */
    String thumbLink = "https://www.newsportal.example/";

    ImageButton bt_searchButton;
    EditText et_searchBar;
    Button bt_visitPost;

    ImageView so_fb, so_yt, so_tw, so_gp, so_tele;

    TextSliderView textSliderView;
    SliderLayout mySliderLayout;

    /**
     * Category entries of title, link and icon, handed to RecyclerViewAdapter; the list is rebuilt
     * on every onViewCreated.
     */
    List<Book> lstBook;

    TextView txtAbout, txtDisclaimer;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             Bundle savedInstanceState)
    {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.frag_home, container, false);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens, so the search field does not raise
        // it on its own.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        //linking
        mySliderLayout = getActivity().findViewById(R.id.imageSlider);

        et_searchBar = getActivity().findViewById(R.id.et_search_bar);
        bt_searchButton = getActivity().findViewById(R.id.bt_search_bar);

        bt_visitPost = getActivity().findViewById(R.id.bt_visitPost);

        so_fb = getActivity().findViewById(R.id. so_fb);
        so_yt = getActivity().findViewById(R.id. so_yt);
        so_tw = getActivity().findViewById(R.id. so_tw);
        so_gp = getActivity().findViewById(R.id. so_gp);
        so_tele = getActivity().findViewById(R.id.so_tele);


        txtAbout = getActivity().findViewById(R.id.txtMyAbout);
        txtDisclaimer = getActivity().findViewById(R.id.txtMyDisclaimer);





        /////////--------Recylerview Initialization
        lstBook = new ArrayList<>();
        // Six entries in a three-column grid give two rows, shown in the order they are added
        // here.
        lstBook.add(new Book("Latest News", "https://www.newsportal.example/search/label/News", R.drawable.ic_latest));
        lstBook.add(new Book("Job Alerts", "https://www.newsportal.example/search/label/Job",R.drawable.ic_job));
        lstBook.add(new Book("Education", "https://www.newsportal.example/search/label/Education",R.drawable.ic_education));
        lstBook.add(new Book("Politics", "https://www.newsportal.example/search/label/Politics",R.drawable.ic_politics));
        lstBook.add(new Book("Tech News","https://www.newsportal.example/search/label/Technology",R.drawable.ic_tech));
        lstBook.add(new Book("Sports","https://www.newsportal.example/search/label/Sports",R.drawable.ic_sports));

        RecyclerView myrv= getActivity().findViewById(R.id.recyclerview_id);
        RecyclerViewAdapter myAdapter = new RecyclerViewAdapter(getActivity(),lstBook);
        myrv.setLayoutManager(new GridLayoutManager(getActivity(),3));
        // Lets the RecyclerView skip resizing itself when adapter contents change, as the list is
        // fixed once set.
        myrv.setHasFixedSize(true);
        myrv.setAdapter(myAdapter);



        /////////-------Calling for Slideshow
        // Linked, so the slides keep the order they are put in, which the click's switch follows.
        HashMap<String, Integer> file_maps = new LinkedHashMap<String, Integer>();
        file_maps.put("Find Jobs",R.drawable.th_zero);
        file_maps.put("Technology",R.drawable.th_one);
        file_maps.put("Latest News",R.drawable.th_two);
        file_maps.put("Politics",R.drawable.th_three);
        file_maps.put("Sports",R.drawable.th_four);
        file_maps.put("Education",R.drawable.th_five);


        // Iterates in insertion order, one slide per entry, so slide positions 0 to 5 match the
        // cases of the click switch below.
        for(String name : file_maps.keySet())
        {
            textSliderView = new TextSliderView(getActivity());
            // configure the slide
            textSliderView
                    .description(name)
                    .image(file_maps.get(name))
                    .setScaleType(BaseSliderView.ScaleType.Fit);

            //add your extra information
            textSliderView.bundle(new Bundle());
            // The slide's name is stored under "extra", but the click handler reads the slider's
            // current position instead of this bundle.
            textSliderView.getBundle()
                    .putString("extra",name);
            mySliderLayout.addSlider(textSliderView);

            textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(BaseSliderView slider) {

                    // Picks the link from the slider's current position, not from the slide object
                    // passed in; for example position 0, the "Find Jobs" slide, gives the Job
                    // label page. A position outside 0 to 5 leaves thumbLink at its previous
                    // value.
                    switch (mySliderLayout.getCurrentPosition()) {
                        case 0:
                            thumbLink = "https://www.newsportal.example/search/label/Job";
                            break;

                        case 1:
                            thumbLink = "https://www.newsportal.example/search/label/Technology";
                            break;

                        case 2:
                            thumbLink = "https://www.newsportal.example/search/label/News";
                            break;

                        case 3:
                            thumbLink = "https://www.newsportal.example/search/label/Politics";
                            break;

                        case 4:
                            thumbLink = "https://www.newsportal.example/search/label/Sports";
                            break;

                        case 5:
                            thumbLink = "https://www.newsportal.example/search/label/Education";
                            break;

                    }

                    // The chosen link also stays in thumbLink, so a later visit-post click opens
                    // the same page.
                    Intent openBrowser = new Intent(getActivity(), BrowserActivity.class);
                    openBrowser.putExtra("PUSH_LINK", thumbLink);
                    startActivity(openBrowser);

                }
            });


        }


        mySliderLayout.setPresetTransformer(SliderLayout.Transformer.Accordion);
        mySliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mySliderLayout.setCustomAnimation(new DescriptionAnimation());
        // Each slide stays up 4000 ms before the Accordion transition moves to the next one.
        mySliderLayout.setDuration(4000);



        bt_searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                doSearchProcess();


            }
        });



        bt_visitPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the link of the last slide clicked, or the site root if no slide has been
                // clicked yet.
                OpenBrowser(thumbLink);

            }
        });


        //init of keyboard search button press
        et_searchBar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; other actions, such as done,
                // do nothing here.
                if(actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    doSearchProcess();
                }
                // Returning false leaves the action unhandled, so the editor's default handling
                // still runs after a search.
                return false;
            }
        });



        txtAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenBrowser("http://www.newsportal.example/p/about-news-portal.html");
            }
        });


        txtDisclaimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenBrowser("https://www.newsportal.example/p/contact-us_14.html");
            }
        });


        so_fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenBrowser("https://www.facebook.com/newsportal");
            }
        });


        so_tw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenBrowser("https://twitter.com/newsportal");
            }
        });


        so_yt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenBrowser("https://www.youtube.com/newsportal");
            }
        });


        so_tele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenBrowser("https://t.me/newsportal");
            }
        });

        so_gp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenBrowser("https://plus.google.com/100000000000000000000");
            }
        });

    }



    private void doSearchProcess() {
        // Trimmed first, so input of only spaces counts as empty and "  sports " searches for
        // "sports".
        searchString = et_searchBar.getText().toString().trim();

        if(searchString.isEmpty())
        {
            // Shows the error on the field itself and opens nothing.
            et_searchBar.setError(getString(R.string.no_search_text));
        }
        else
        {
            // Encoded as a query value. For example, "job fair" becomes "job%20fair", giving
            // ".../search?q=job%20fair", and "&", "#" and "+" become "%26", "%23" and "%2B".
            searchString = Uri.encode(searchString);
            finalSearchLink = searchedLink + searchString;

            //now start browser with this link
            OpenBrowser(finalSearchLink);
            // Cleared only after a search is launched, so rejected input stays in the field for
            // editing.
            et_searchBar.setText("");

        }
    }




    //This method is for opening links in Browser Activity
    private void OpenBrowser(String urlToOpen)
    {
        // Passes the link under the "PUSH_LINK" extra, the key used by every browser launch in
        // the app.
        Intent openBrowser = new Intent(getActivity(), BrowserActivity.class);
        openBrowser.putExtra("PUSH_LINK", urlToOpen);
        startActivity(openBrowser);
    }


}
