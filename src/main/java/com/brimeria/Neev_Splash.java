/*
 * Shows a splash layout, records the screen size in static fields, and after SPLASH_TIME_OUT
 * milliseconds opens Neev_StartPip and closes itself. The delayed start runs through the
 * activity's own Handler, which onDestroy clears.
 */
package com.brimeria;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;

public class Neev_Splash extends Activity {
    public static int CAMERA_WIDTH;
    public static int CAMERA_HEIGHT;
    private static int SPLASH_TIME_OUT = 2000;
    private final Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_neev__splash);


        Display display = getWindowManager().getDefaultDisplay();
        CAMERA_WIDTH = display.getWidth();
        CAMERA_HEIGHT = display.getHeight();
        // Runs StartPipRunnable once after 2000 ms, unless onDestroy has removed it first.
        handler.postDelayed(new StartPipRunnable(), SPLASH_TIME_OUT);

    }

    @Override
    protected void onDestroy() {
        // A splash left within the delay opens nothing.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    class StartPipRunnable implements Runnable {

        @Override
        public void run() {
            Intent i = new Intent(Neev_Splash.this, Neev_StartPip.class);
            startActivity(i);
            // Finishing removes the splash from the back stack, so Back from Neev_StartPip does
            // not return to it.
            finish();
        }
    }
}
