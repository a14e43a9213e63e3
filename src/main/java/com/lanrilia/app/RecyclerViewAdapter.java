/*
 * Adapts a list of Book items for a RecyclerView: onCreateViewHolder inflates item_book once per
 * holder, onBindViewHolder fills a holder for a position and sets its click listener, and
 * getItemCount sizes the list from the same list. The list is kept by reference, so later changes
 * to it show only after the RecyclerView rebinds.
 */
package com.lanrilia.app;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each Book as its picture over its title; a tap opens the book's link in BrowserActivity.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder> {

    private Context mContext;
    private List<Book> mData;

    public RecyclerViewAdapter(Context mContext, List<Book> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // false leaves attaching to the RecyclerView, which adds item views itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_book, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.book_title.setText(mData.get(position).getTitle());
        holder.book_img.setImageResource(mData.get(position).getThumbnail());

        // Set on every bind, not once per holder, because a recycled holder shows a new position
        // and must open that position's link.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same "PUSH_LINK" extra key as every other browser launch in the app.
                Intent openBrowser = new Intent(mContext, BrowserActivity.class);
                openBrowser.putExtra("PUSH_LINK", mData.get(position).getLink());
                mContext.startActivity(openBrowser);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView book_title;
        ImageView book_img;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binding needs no findViewById.
            book_title = itemView.findViewById(R.id.book_title_id);
            book_img = itemView.findViewById(R.id.book_img_id);
        }
    }
}
