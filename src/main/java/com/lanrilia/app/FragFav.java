/*
 * Builds its list afresh on every resume from the favourites file, showing titles while keeping
 * the matching links in a field so a tap can start BrowserActivity with the right one.
 */
package com.lanrilia.app;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lists the favourite posts by title; a tap opens one in BrowserActivity.
 */
public class FragFav extends ListFragment {

    /**
     * Parallel to the adapter's titles: index i here is the link of row i, so both lists are
     * filled in the same pass over the map.
     */
    private final List<String> links = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
        // Read afresh each time, so posts added or cleared elsewhere show here.
        Map<String, ?> favourites = getActivity()
                .getSharedPreferences(BrowserActivity.FAVOURITES, Context.MODE_PRIVATE).getAll();
        links.clear();
        links.addAll(favourites.keySet());
        List<String> titles = new ArrayList<>();
        for (String link : links) {
            // Every value is a String, since BrowserActivity stores them with putString.
            titles.add((String) favourites.get(link));
        }
        // With no favourites the adapter is empty and the list shows this text instead.
        setEmptyText("No favourite posts yet");
        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, titles));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Intent openBrowser = new Intent(getActivity(), BrowserActivity.class);
        openBrowser.putExtra("PUSH_LINK", links.get(position));
        startActivity(openBrowser);
    }
}
