/*
 * Stand-in for the Snacky library, which no registry here serves: only the calls SplashActivity
 * makes, handing on to the design library's real Snackbar.
 */
package de.mateware.snacky;

import android.app.Activity;
import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.widget.TextView;

public class Snacky {

    private Activity activity;
    private CharSequence text;
    private int duration = Snackbar.LENGTH_SHORT;

    public static Snacky builder() {
        return new Snacky();
    }

    public Snacky setActivty(Activity activity) {
        this.activity = activity;
        return this;
    }

    public Snacky setText(CharSequence text) {
        this.text = text;
        return this;
    }

    public Snacky setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    /** A Snackbar on the activity's content view, white text on red. */
    public Snackbar error() {
        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), text, duration);
        snackbar.getView().setBackgroundColor(Color.rgb(0xD3, 0x2F, 0x2F));
        TextView message = snackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
        message.setTextColor(Color.WHITE);
        snackbar.setActionTextColor(Color.WHITE);
        return snackbar;
    }
}
