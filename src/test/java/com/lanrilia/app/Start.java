/*
 * Walks the app's screens in start order: each pass builds the activity named by the current
 * intent, renders its decor view into a bitmap frame by frame, writes the PNG and takes the next
 * activity that screen started, ending when a screen starts none.
 */
package com.lanrilia.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.daimajia.slider.library.SliderLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start, run only by `mvn test -Dtest=Start`: opens the launcher activity as Android
 * would, with Robolectric as the host, follows each activity it starts and saves a PNG of each
 * screen under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent names the manifest's launcher activity; null there ends the loop
        // before any screen.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            // setup runs create, start and resume and lays out the window, which gives the decor
            // view the size used for the bitmap.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            // The slider cycles on a wall-clock timer: stop it so the screen holds still.
            View slider = activity.findViewById(R.id.imageSlider);
            if (slider != null) {
                ((SliderLayout) slider).stopAutoCycle();
            }
            // Past the splash's 2 s, long enough for the slider's pictures to load, drawing each
            // frame as a screen would, which also lets the slider's scrolling finish.
            View screen = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            // 30 passes of 100 ms give 3 s of simulated time, and the short real sleep between
            // them gives work on other threads a chance to finish.
            for (int i = 0; i < 30; i++) {
                Ui.idle(100);
                screen.draw(new Canvas(bitmap));
                Thread.sleep(20);
            }
            File png = new File("target", activity.getClass().getSimpleName() + ".png").getAbsoluteFile();
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println(activity.getClass().getName() + " -> " + png);
            // Only the first activity this screen started is followed; a screen that starts none
            // ends the walk.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }
}
