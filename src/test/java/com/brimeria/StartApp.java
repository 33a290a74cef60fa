package com.brimeria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start command (README): Robolectric is the app's host here. This starts Neev_Splash as the
 * launcher intent would, lets the 2000 ms splash delay pass, builds the activity that the splash
 * started, draws its window into target/start-screen.png and prints that activity's class name.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.brimeria");
        Activity splash = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher)
                .setup().get();
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);

        Intent started = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(
                Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started)
                .setup().get();
        View window = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(screen.getClass().getName());
    }
}
