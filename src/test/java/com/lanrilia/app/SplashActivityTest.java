/*
 * Robolectric tests of SplashActivity's timing: online it fills its progress bar and starts
 * HomeActivity after 2 s, leaving cancels the pending launch, and offline it stops and offers a
 * retry. Time passes through Ui.idle in 16 ms frames, so each asserted window is a whole number of
 * frames.
 */
package com.lanrilia.app;

import static com.lanrilia.app.Ui.find;
import static com.lanrilia.app.Ui.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static void assertOpenedHome(SplashActivity splash) {
        assertEquals(HomeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    private static int progress(SplashActivity splash) {
        return ((ProgressBar) splash.findViewById(R.id.splashProgress)).getProgress();
    }

    @Test
    public void onlineFillsTheBarAndOpensHomeAfterTwoSeconds() {
        ShadowChoreographer.setPaused(true);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // 1984 ms is 124 frames with no launch yet, and 32 ms more reaches 2016, so the launch
        // comes between the two.
        idle(1984);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(32);
        assertEquals(100, progress(splash));
        assertOpenedHome(splash);
    }

    @Test
    public void leavingWithinTheDelayCancelsTheLaunchAndComingBackOpensHomeOnce() {
        ShadowChoreographer.setPaused(true);
        ActivityController<SplashActivity> controller =
                Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        idle(1000);
        // Pausing at 1 s must drop the pending launch; the 3 s that follow would pass the original
        // 2 s mark.
        controller.pause();
        idle(3000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        controller.resume();
        // After resuming, the launch comes within 2016 ms; the second read finding nothing shows
        // the cancelled one never fired as well.
        idle(2016);
        assertOpenedHome(splash);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void offlineStopsAtSeventyFiveUntilRetryFindsTheConnection() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be given back before Retry.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        idle(10000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        // Offline the bar holds at 75 and never reaches the launch, even after 10 s.
        assertEquals(75, progress(splash));
        View content = splash.findViewById(android.R.id.content);
        assertNotNull(find(content, "Internet not found!"));

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Retry checks the connection again and, now online, runs the 2 s launch.
        find(content, "RETRY").performClick();
        idle(2000);
        assertOpenedHome(splash);
    }
}
