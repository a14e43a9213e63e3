/*
 * Holds one grid item as three values fixed by the constructor; RecyclerViewAdapter binds the
 * title to a text view and the thumbnail as an image resource id, and opens the link on a tap.
 */
package com.lanrilia.app;

/**
 * One item of the home screen's category grid: its title, the link it opens and its picture.
 */
public class Book {

    private String title;
    private String link;
    private int thumbnail;

    public Book(String title, String link, int thumbnail) {
        this.title = title;
        this.link = link;
        this.thumbnail = thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public int getThumbnail() {
        return thumbnail;
    }
}
