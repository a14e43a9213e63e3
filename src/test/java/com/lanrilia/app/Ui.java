/*
 * Three static helpers used by every test class; openedLink consumes the started-activity record
 * it reads, so each call sees the next one and fails if there is none.
 */
package com.lanrilia.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;

/** What the tests share: finding a view by its text, the link a screen opened, and time passing. */
final class Ui {

    static View find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Matches any view whose text or content description contains the string, ignoring case;
        // only the first match is returned, or null if there is none.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.isEmpty() ? null : found.get(0);
    }

    static String openedLink(Activity activity) {
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), opened.getComponent().getClassName());
        return opened.getStringExtra("PUSH_LINK");
    }

    /** Lets time pass a frame (16 ms) at a time, as on a screen, so animations run. */
    static void idle(long millis) {
        // Whole 16 ms steps, the last one shorter: idle(50) runs 16, 16, 16 and 2, and idle(0)
        // does nothing.
        for (long passed = 0; passed < millis; passed += 16) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Math.min(16, millis - passed)));
        }
    }
}
