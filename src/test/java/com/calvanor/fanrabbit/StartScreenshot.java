/*
 * Starts the app from StartActivity against the shared backend and waits until that screen has
 * started its next one. It then builds MainActivity from that intent and renders each screen's
 * decor view to a PNG file. The waits mix advancing the main looper's clock with real sleeps. The
 * clock lets timed steps fire, and the sleeps let replies from the backend arrive.
 */
package com.calvanor.fanrabbit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not part of the test suite's name pattern): starts the app from its
 * launcher against the backend stand-in, follows the splash to the main screen and saves what
 * each shows as target/screenshots/start.png and main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreenshot {

    @Test
    public void startTheApp() throws Exception {
        TestBackend.start();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        save(start, "start.png");
        // Each pass advances the main looper by a second, so delayed splash steps fire, until
        // StartActivity has recorded a started activity.
        TestBackend.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            return shadowOf(start).peekNextStartedActivity() != null;
        });
        Intent next = shadowOf(start).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // 20 rounds of 100 ms looper time plus 50 ms sleep give the main screen about 2 s of app
        // time and 1 s of real time to load and draw its replies.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        save(main, "main.png");
    }

    private static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // 720 by 1280 pixels is the configured 360 by 640 dp screen at xhdpi's factor of 2.
        int width = 720;
        int height = 1280;
        // The decor view is measured and laid out to exactly the bitmap's size, so what it draws
        // fills the image.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        // The result of mkdirs is ignored; if the directory cannot be made, opening the file fails
        // instead.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + new File(dir, name).getAbsolutePath());
    }
}
